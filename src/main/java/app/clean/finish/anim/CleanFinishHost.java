package app.clean.finish.anim;

import app.clean.core.common.ui.view.fragment.AppListHelper;

/**
 * Carries the AppListHelper whose loaded list ShowAppListTask shows.
 */
public class CleanFinishHost {
    public final AppListHelper fragment;

    public CleanFinishHost(AppListHelper fragment) {
        this.fragment = fragment;
    }
}
