/*
 * Runnable that removes the fragment's bling view from the screen when it runs, reaching the view
 * through CleanFinishFragment's static accessor.
 */
package app.clean.finish.anim;

import android.view.View;

/**
 * Hides the sparkle once its frames have played.
 */
public class BlingHideRunnable implements Runnable {

    public final CleanFinishFragment fragment;

    public BlingHideRunnable(CleanFinishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // GONE rather than INVISIBLE, so the view also gives up its layout space.
        CleanFinishFragment.getBlingView(fragment).setVisibility(View.GONE);
    }
}
