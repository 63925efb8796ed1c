/*
 * Draws a copy of the current expanded group's header row over the list after the children are
 * drawn, so it stays at the top while that group's children scroll. On each frame dispatchDraw
 * asks the kept adapter to refill the copy, measures it, works out how far the next group's row
 * pushes it up, reports that offset and paints it.
 */
package com.weltenex.sd.jy.widget.customlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView that keeps the row of the expanded group at the top drawn over the list
 * while its children scroll under it. The next group's row pushes it up; the listener gets the
 * floating row and that push as a negative offset.
 */
public class FloatingGroupExpandableListView extends ExpandableListView {

    /**
     * Null until setAdapter runs, and while it is null no floating row is drawn.
     */
    public ExpandableListAdapter floatingAdapter;
    public OnScrollFloatingGroupListener onScrollFloatingGroupListener;
    public View floatingGroupView;

    public FloatingGroupExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        floatingAdapter = adapter;
    }

    public void setOnScrollFloatingGroupListener(OnScrollFloatingGroupListener listener) {
        onScrollFloatingGroupListener = listener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int first = getFirstVisiblePosition();
        // A negative group means the first visible row belongs to no group, such as a list header.
        int group = getPackedPositionGroup(getExpandableListPosition(first));
        if (floatingAdapter == null || group < 0 || !isGroupExpanded(group) || getChildCount() == 0) {
            return;
        }
        // The group's own row in full view needs no copy.
        if (getPackedPositionType(getExpandableListPosition(first)) == PACKED_POSITION_TYPE_GROUP
                && getChildAt(0).getTop() >= 0) {
            return;
        }
        // The previous copy goes in as convertView so the adapter can refill it instead of
        // inflating a new row on every frame.
        floatingGroupView = floatingAdapter.getGroupView(group, true, floatingGroupView, this);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The unspecified height lets the row take its natural height, which getHeight returns
        // once it is laid out.
        floatingGroupView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        floatingGroupView.layout(0, 0, width, floatingGroupView.getMeasuredHeight());

        int scrollY = 0;
        if (group + 1 < floatingAdapter.getGroupCount()) {
            // This is the child index of the next group's row, and it is valid only while that row
            // is on screen.
            int next = getFlatListPosition(getPackedPositionForGroup(group + 1)) - first;
            if (next >= 0 && next < getChildCount()) {
                // Example: a 48 px copy with the next group row at top 30 gives -18, so the copy
                // is drawn 18 px higher; at top 100 the result 52 is clamped to 0.
                scrollY = Math.min(0, getChildAt(next).getTop() - floatingGroupView.getHeight());
            }
        }
        if (onScrollFloatingGroupListener != null) {
            onScrollFloatingGroupListener.onScrollFloatingGroupListener(floatingGroupView, scrollY);
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), scrollY);
        floatingGroupView.draw(canvas);
        canvas.restore();
    }

    public interface OnScrollFloatingGroupListener {
        void onScrollFloatingGroupListener(View floatingGroupView, int scrollY);
    }
}
