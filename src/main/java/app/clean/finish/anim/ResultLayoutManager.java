/*
 * Layout manager for the clean result list that keeps LinearLayoutManager's vertical layout but
 * turns off its own vertical scrolling.
 */
package app.clean.finish.anim;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical list that does not scroll by itself: the page's BottomScrollView scrolls it.
 */
public class ResultLayoutManager extends LinearLayoutManager {

    public final CleanFinishFragment fragment;

    public ResultLayoutManager(CleanFinishFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public boolean canScrollVertically() {
        // With false, the RecyclerView does not consume vertical drags, so they reach the
        // enclosing scroll view.
        return false;
    }
}
