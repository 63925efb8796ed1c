/*
 * Runnable that logs a timing value and then stores the given cleaning flag on the activity
 * through its static setter.
 */
package app.ui.base.core.listener.click.fragment;

import android.os.SystemClock;
import android.util.Log;

import com.weltenex.sd.jy.mvp.view.activity.CleanActivity;

/**
 * 清理完成任务
 */
public class CleanFinishTask implements Runnable {

    public final CleanActivity activity;

    public final boolean cleaning;

    public CleanFinishTask(CleanActivity activity, boolean cleaning) {
        this.activity = activity;
        this.cleaning = cleaning;
    }

    @Override
    public void run() {
        // currentThreadTimeMillis is the calling thread's running time in milliseconds, not
        // wall-clock time, so the logged values only compare runs on the same thread.
        Log.i("CleanActivity", new StringBuilder("run: ").append(SystemClock.currentThreadTimeMillis()).toString());

        // Sets whether a clean is in progress.
        CleanActivity.setCleaning(activity, cleaning);
    }

}
