/*
 * Runnable that sets the page title layout of SilverActivity to the app color resource when it
 * runs.
 */
package app.ui.base.core.listener.click.fragment;

import com.weltenex.sd.jy.R;
import com.weltenex.sd.jy.mvp.view.activity.SilverActivity;

public class SilverBackgroundTask implements Runnable {

    public final SilverActivity activity;

    public SilverBackgroundTask(SilverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SilverActivity.getPageTitleLayout(activity).setBackgroundResource(R.color.app_color);
    }

}
