/*
 * Eager singleton that lists the package names of everything installed, read fresh from
 * PackageManager on each call.
 */
package app.model;

import android.content.pm.PackageInfo;

import common.util.AppContext;

import java.util.ArrayList;
import java.util.List;

public class AppDataManager {
    private static final AppDataManager instance = new AppDataManager();

    public static AppDataManager getInstance() {
        return instance;
    }

    /**
     * Package names of all installed packages.
     */
    public List<String> getPackageNames() {
        List<String> packageNames = new ArrayList<>();
        // Flags 0 asks for basic package info only, and AppContext.context must be set before the
        // first call.
        for (PackageInfo packageInfo : AppContext.context.getPackageManager().getInstalledPackages(0)) {
            packageNames.add(packageInfo.packageName);
        }
        // A new list is returned on each call, so callers may change it freely.
        return packageNames;
    }
}
