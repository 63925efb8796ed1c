/*
 * Runs on an executor thread to list the installed user apps, leaving out system apps and this
 * app, and then posts ShowAppListTask to the main handler. It assigns fragment.appInfoList before
 * posting, so the task always finds the complete list.
 */
package app.clean.core.common.ui.view.fragment;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.clean.finish.anim.AppListHost;
import app.clean.finish.anim.ShowAppListTask;
import app.model.AppInfo;
import app.net.http.ExecutorHolder;
import common.util.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs off the main thread: lists the installed apps that are neither system apps nor this app,
 * then hands the list to ShowAppListTask on the main thread.
 */
public class InstalledAppsLoader implements Runnable {
    private final AppListHelper fragment;

    public InstalledAppsLoader(AppListHelper fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        PackageManager packageManager = AppContext.context.getPackageManager();
        List<AppInfo> apps = new ArrayList<>();
        // Flags 0 asks only for basic package data, which still includes applicationInfo.
        for (PackageInfo packageInfo : packageManager.getInstalledPackages(0)) {
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            // Updated system apps keep the system flag, so they are skipped as well.
            if (applicationInfo == null || (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                    || packageInfo.packageName.equals(AppContext.context.getPackageName())) {
                continue;
            }
            AppInfo app = new AppInfo();
            app.packageName = packageInfo.packageName;
            // Label and icon are loaded here, away from the main thread, because both read from
            // the package.
            app.name = applicationInfo.loadLabel(packageManager).toString();
            app.icon = applicationInfo.loadIcon(packageManager);
            apps.add(app);
        }
        // Assigned only after the loop ends, so the fragment never holds a half-built list.
        fragment.appInfoList = apps;
        ExecutorHolder.mainHandler.post(new ShowAppListTask(new AppListHost(fragment)));
    }
}
