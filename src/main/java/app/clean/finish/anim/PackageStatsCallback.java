/*
 * Binder observer that UninstallFragment.onAttach passes, one per app, to the reflected
 * getPackageSizeInfo call; it holds the fragment and the app whose stats the system reports to
 * onGetStatsCompleted.
 */
package app.clean.finish.anim;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;
import android.os.RemoteException;

import app.model.AppInfo;

public class PackageStatsCallback extends IPackageStatsObserver.Stub {
    private final UninstallFragment fragment;
    private final AppInfo item;

    public PackageStatsCallback(UninstallFragment fragment, AppInfo item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onGetStatsCompleted(PackageStats stats, boolean succeeded) throws RemoteException {
    }
}
