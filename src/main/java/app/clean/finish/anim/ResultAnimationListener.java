/*
 * Each time a view animation ends, moves the controller's first queued entry into the current
 * slot, refreshes the adapter and schedules message 17 on the controller's handler after the
 * controller's delay.
 */
package app.clean.finish.anim;

import android.view.animation.Animation;

import app.clean.core.common.junk.AppEntry;
import app.clean.core.common.ui.view.fragment.ResultAnimationController;

public class ResultAnimationListener implements Animation.AnimationListener {

    public final ResultAnimationController host;

    public ResultAnimationListener(ResultAnimationController in) {
        host = in;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The entry list must be non-empty at this point, or get(0) throws.
        AppEntry appEntry = ResultAnimationController.getEntries(host).get(0);
        ResultAnimationController.setCurrentEntry(host, appEntry);
        ResultAnimationController.getEntries(host).remove(0);
        ResultAnimationController.getAdapter(host).notifyDataSetChanged();
        host.handler.sendEmptyMessageDelayed(17, ResultAnimationController.getDelay(host));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        ResultAnimationController.handleAnimationStart(host);
    }
}
