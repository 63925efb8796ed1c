/*
 * A fragment that shows a loading layout while the installed apps load on a pool thread. Loading
 * starts in onCreate, before any view exists, so it may finish before or after onCreateView.
 * InstalledAppsLoader fills appInfoList and then hands over to the main thread.
 */
package app.clean.core.common.ui.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltenex.sd.jy.R;

import app.model.AppInfo;
import app.net.http.ExecutorHolder;
import app.ui.base.core.uninstall.UninstallCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a loading page in fl_uninstall while InstalledAppsLoader collects the installed user apps
 * on a pool thread; ShowAppListTask then replaces this page with UninstallFragment.
 */
public class AppListHelper extends Fragment {
    public UninstallCallback callback;
    /**
     * Replaced as a whole from the pool thread by InstalledAppsLoader; empty until then.
     */
    public List<AppInfo> appInfoList = new ArrayList<>();

    /**
     * Must be set before loading ends, since the list page reads it back through getCallback.
     */
    public void setCallback(UninstallCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs every time the fragment is created, so a recreated fragment loads the list again.
        ExecutorHolder.executor.execute(new InstalledAppsLoader(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_app_loading, container, false);
    }

    public static UninstallCallback getCallback(AppListHelper fragment) {
        return fragment.callback;
    }

    /**
     * Returns the field's own list as a raw List, not a copy.
     */
    public static List getAppInfoList(AppListHelper fragment) {
        return fragment.appInfoList;
    }
}
