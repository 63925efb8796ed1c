/*
 * Extends BaseView with tag bookkeeping: callers keep currentTag and previousTag up to date, and
 * saveState copies them into BaseView's tag and name. Nothing here clears stateSaved once it is
 * set.
 */
package app.clean.core.common.ui.view.fragment.helper;

import android.support.v4.app.FragmentManager;

import app.clean.core.base.ui.view.fragment.manager.BaseView;

/**
 * Shows one fragment at a time in a container and remembers which tag is shown. saveState keeps
 * the current and previous tags in BaseView's tag and name.
 */
public class FragmentHelper extends BaseView {

    public boolean committed;

    public String currentTag;

    public String previousTag;

    public boolean stateSaved;

    public FragmentHelper(FragmentManager fragmentManager, int containerId) {
        super(fragmentManager, containerId);
    }

    public boolean hasSavedState() {
        return stateSaved;
    }

    public void saveState() {
        // Each call overwrites both copies with the latest tags.
        tag = currentTag;
        name = previousTag;
        stateSaved = true;
    }
}
