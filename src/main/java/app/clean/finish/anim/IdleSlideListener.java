/*
 * Chains the finish page's animations: when the idle view's slide ends, the completion animator
 * starts.
 */
package app.clean.finish.anim;

import android.view.View;

import app.ui.base.core.listener.click.animation.ViewAnimatorAdapter;

/**
 * Once the idle view has slid in, plays the completion animation.
 */
public class IdleSlideListener extends ViewAnimatorAdapter {

    public final CleanFinishFragment fragment;

    public IdleSlideListener(CleanFinishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(View view) {
        // The fragment builds a fresh animator, and it is started on every slide end.
        CleanFinishFragment.createCompleteAnimator(fragment).start();
    }
}
