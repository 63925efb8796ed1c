/*
 * One-shot layout listener that parks the idle view off screen once sizes are known, so its later
 * slide-in starts from the right edge.
 */
package app.clean.finish.anim;

import android.view.ViewTreeObserver;

/**
 * After the first layout, moves the idle view one screen width to the right, from where
 * SlideInRunnable brings it back.
 */
public class ScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final CleanFinishFragment fragment;

    public ScrollLayoutListener(CleanFinishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistering first makes this run only once; otherwise every later layout pass would
        // push the view back off screen after it has slid in.
        CleanFinishFragment.getIdleView(fragment).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        CleanFinishFragment.getIdleView(fragment).setTranslationX(CleanFinishFragment.getScreenWidth(fragment));
    }
}
