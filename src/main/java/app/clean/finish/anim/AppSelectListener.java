/*
 * Toggles a clicked row in the selection map the adapter shares, keyed by position, then refreshes
 * the delete button count; clicking position 2 twice adds it, then removes it.
 */
package app.clean.finish.anim;

import app.clean.finish.adapter.AppItemListener;
import app.model.AppInfo;

import java.util.Map;

public class AppSelectListener implements AppItemListener {
    private final UninstallFragment fragment;

    public AppSelectListener(UninstallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Map<Integer, AppInfo> selected, int position, AppInfo app) {
        if (selected.containsKey(position)) {
            selected.remove(position);
        } else {
            selected.put(position, app);
        }
        fragment.updateDeleteButton();
    }

}
