/*
 * Runnable that animates the activity's animation view back to full scale over 500 ms, then hands
 * the animator a CleanAnimationListener built from this task, which can reach the activity and the
 * cleaning flag.
 */
package app.ui.base.core.listener.click.fragment;

import android.support.v4.view.ViewCompat;

import com.weltenex.sd.jy.mvp.view.activity.CleanActivity;

/**
 * 清理内存图标动画
 */
public class CleanAnimationTask implements Runnable {

    public final CleanActivity activity;

    public final Boolean cleaning;

    public CleanAnimationTask(CleanActivity activity, Boolean cleaning) {
        this.activity = activity;
        this.cleaning = cleaning;
    }

    @Override
    public void run() {
        ViewCompat.animate(CleanActivity.getAniView(activity)).scaleX(1f).scaleY(1f).setDuration(500).setListener(new CleanAnimationListener(this)).start();
    }

}
