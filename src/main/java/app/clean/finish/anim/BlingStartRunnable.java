/*
 * Wraps CleanFinishFragment.startBlingAnimation in a Runnable so that the sparkle can be started
 * later by posting it.
 */
package app.clean.finish.anim;

public class BlingStartRunnable implements Runnable {

    public final CleanFinishFragment fragment;

    public BlingStartRunnable(CleanFinishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        CleanFinishFragment.startBlingAnimation(fragment);
    }
}
