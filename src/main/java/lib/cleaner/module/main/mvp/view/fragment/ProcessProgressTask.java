/*
 * A Timer calls run on its own thread, and run then posts this same task to the activity's UI
 * thread and returns. Each tick therefore runs run twice, and only the main-thread pass touches
 * the view. The arc and the timer are read through overridable methods so StorageProgressTask can
 * reuse the stepping.
 */
package lib.cleaner.module.main.mvp.view.fragment;

import android.os.Looper;

import com.weltenex.sd.jy.mvp.view.fragment.CleanFragment;
import com.weltenex.sd.jy.widget.customview.ArcProgress;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Tick of the RAM gauge. Each tick is handed to the main thread, where the arc goes up by 1 while
 * it stays within the aim; once it can't, the fragment's process timer is cancelled. For example,
 * an aim of 37.5 stops the arc at 37.
 */
public class ProcessProgressTask extends TimerTask {

    public final CleanFragment fragment;

    public final double aim;

    public ProcessProgressTask(CleanFragment fragment, double aim) {
        this.fragment = fragment;
        this.aim = aim;
    }

    @Override
    public void run() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            fragment.activity.runOnUiThread(this);
            return;
        }
        ArcProgress arc = arc();
        // The view is gone once the fragment is unbound. An aim that is not a number also stops.
        if (arc != null && arc.getProgress() + 1 <= aim) {
            arc.setProgress(arc.getProgress() + 1);
        } else {
            // Timer.cancel may be called more than once, so a tick that was posted before the
            // cancel only cancels again.
            timer().cancel();
        }
    }

    public ArcProgress arc() {
        return fragment.arcProcess;
    }

    public Timer timer() {
        return CleanFragment.getProcessTimer(fragment);
    }

}
