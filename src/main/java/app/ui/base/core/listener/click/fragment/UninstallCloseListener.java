/*
 * Click handler that closes the uninstall screen by finishing its UninstallActivity.
 */
package app.ui.base.core.listener.click.fragment;

import android.view.View;

import com.weltenex.sd.jy.mvp.view.activity.UninstallActivity;

public class UninstallCloseListener implements View.OnClickListener {

    public final UninstallActivity activity;

    public UninstallCloseListener(UninstallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.finish();
    }

}
