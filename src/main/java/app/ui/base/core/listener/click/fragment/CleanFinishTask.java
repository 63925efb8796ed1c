package app.ui.base.core.listener.click.fragment;

import android.os.SystemClock;
import android.util.Log;

import com.weltenex.sd.jy.mvp.view.activity.CleanActivity;

/**
 * 清理完成任务
 */
public class CleanFinishTask implements Runnable {

    public final CleanActivity activity;

    public final boolean enabled;

    public CleanFinishTask(CleanActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        // currentThreadTimeMillis is this thread's CPU time, not wall-clock time.
        Log.i("CleanActivity", new StringBuilder("run: ").append(SystemClock.currentThreadTimeMillis()).toString());

        // Sets whether a clean is in progress to enabled.
        CleanActivity.setCleaning(activity, enabled);
    }

}
