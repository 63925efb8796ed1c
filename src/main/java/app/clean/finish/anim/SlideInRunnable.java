/*
 * Wraps CleanFinishFragment.slideInIdleView in a Runnable so the idle view's slide-in can be
 * posted and run later.
 */
package app.clean.finish.anim;

public class SlideInRunnable implements Runnable {

    public final CleanFinishFragment fragment;

    public SlideInRunnable(CleanFinishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        CleanFinishFragment.slideInIdleView(fragment);
    }
}
