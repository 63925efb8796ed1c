/*
 * Handles taps on the group rows of the scan result list by toggling that group's expansion
 * itself.
 */
package app.clean.finish.anim;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * A group row click collapses an open group, or opens a closed one and scrolls it into view.
 */
public class GroupClickListener implements ExpandableListView.OnGroupClickListener {

    public final ScanFinishFragment fragment;

    public GroupClickListener(ScanFinishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        if (parent.isGroupExpanded(groupPosition)) {
            parent.collapseGroup(groupPosition);
        } else {
            // The second argument animates the expansion.
            parent.expandGroup(groupPosition, true);
        }
        // Returning true consumes the click, so ExpandableListView does not run its own toggle,
        // which would undo the one above.
        return true;
    }
}
