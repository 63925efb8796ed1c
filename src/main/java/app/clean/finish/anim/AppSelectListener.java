package app.clean.finish.anim;

import app.clean.finish.adapter.AppItemListener;

/**
 * Item listener that bindListeners installs on the adapter. It holds its fragment.
 */
public class AppSelectListener implements AppItemListener {
    private final UninstallFragment fragment;

    public AppSelectListener(UninstallFragment fragment) {
        this.fragment = fragment;
    }

}
