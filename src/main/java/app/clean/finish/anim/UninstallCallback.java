/*
 * Forwards a row's uninstall action from the adapter to UninstallFragment.uninstallAt, which
 * records the row and opens the system uninstall screen.
 */
package app.clean.finish.anim;

import app.model.AppActionCallback;

public class UninstallCallback implements AppActionCallback {
    private final UninstallFragment fragment;

    public UninstallCallback(UninstallFragment f) {
        this.fragment = f;
    }

    @Override
    public void onAction(int position) {
        fragment.uninstallAt(position);
    }

}
