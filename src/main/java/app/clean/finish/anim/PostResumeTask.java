/*
 * Runnable that reveals the fragment's proposal text with a half-second fade from transparent to
 * opaque.
 */
package app.clean.finish.anim;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Fades in the clean proposal under the scan result's size.
 */
public class PostResumeTask implements Runnable {

    public final ScanFinishFragment fragment;

    public PostResumeTask(ScanFinishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(500);
        // The view is made visible before the animation starts, because a GONE or INVISIBLE view
        // would not show the fade.
        fragment.getProposalText().setVisibility(View.VISIBLE);
        fragment.getProposalText().startAnimation(fadeIn);
    }
}
