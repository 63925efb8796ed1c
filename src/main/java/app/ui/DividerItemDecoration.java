/*
 * Draws a divider under every row of a RecyclerView. getItemOffsets reserves a strip of divider
 * height below each row, and onDraw paints that strip from the inset to the right padding.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltenex.sd.jy.R;

/**
 * A one-dp gray line under each row of a vertical list, starting inset pixels from the left.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height;
    private final int inset;

    public DividerItemDecoration(Context context, int inset) {
        this.inset = inset;
        // This is one dp rounded to pixels and never below 1: density 2.75 gives 3 px, and density
        // 0.75 gives 1.
        height = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        paint.setColor(ContextCompat.getColor(context, R.color.gray));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Space goes below every row, the last one included, so the divider never overlaps row
        // content.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // inset is in pixels and counts from the left padding.
        int left = parent.getPaddingLeft() + inset;
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            // Only the children currently attached are walked, so only visible rows get a divider.
            int top = parent.getChildAt(i).getBottom();
            canvas.drawRect(left, top, right, top + height, paint);
        }
    }
}
