package app.ui.base.core.listener.click.fragment;

import com.weltenex.sd.jy.mvp.view.activity.SilverActivity;

/**
 * 显示结果任务
 */

public class SilverStartTask implements Runnable {

    public final SilverActivity activity;

    public SilverStartTask(SilverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The selected size is set to -1 before openResultPage runs, so the result sees that value.
        SilverActivity.setSelectedSize(activity, -1L);
        SilverActivity.openResultPage(activity);
    }

}
