/*
 * Runs UninstallFragment's delayed setup: builds the list from mView, sets the empty-state button
 * text, then attaches listeners, which need those views.
 */
package app.clean.finish.anim;

public class AppListLoader implements Runnable {
    private final UninstallFragment fragment;

    public AppListLoader(UninstallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.initViews(fragment.mView);
        fragment.showEmptyState();
        fragment.bindListeners();
    }

}
