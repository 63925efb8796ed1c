/*
 * Holds the AppListHelper that InstalledAppsLoader hands to ShowAppListTask on the main thread.
 */
package app.clean.finish.anim;

import app.clean.core.common.ui.view.fragment.AppListHelper;

/**
 * Carries the AppListHelper whose loaded list ShowAppListTask shows.
 */
public class AppListHost {
    public final AppListHelper fragment;

    public AppListHost(AppListHelper fragment) {
        this.fragment = fragment;
    }
}
