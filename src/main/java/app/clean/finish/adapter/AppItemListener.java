/*
 * Callback for a row tap, given the live selected map; the tapped row redraws after it returns.
 */
package app.clean.finish.adapter;

import java.util.Map;

import app.model.AppInfo;

/**
 * A tap on a row, with the adapter's map of selected rows.
 */
public interface AppItemListener {
    void onItemClick(Map<Integer, AppInfo> selected, int position, AppInfo app);
}
