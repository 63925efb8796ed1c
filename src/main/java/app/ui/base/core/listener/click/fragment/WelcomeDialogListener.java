/*
 * Handles the two buttons of the welcome screen's CenterDialog. Back dismisses the dialog and
 * finishes the activity; agree saves the agreement and dismisses the dialog.
 */
package app.ui.base.core.listener.click.fragment;

import android.view.View;

import com.weltenex.sd.jy.R;
import com.weltenex.sd.jy.mvp.view.activity.WelcomeActivity;
import com.weltenex.sd.jy.mvp.view.dialog.CenterDialog;

public class WelcomeDialogListener implements CenterDialog.CenterDialogClickListener {

    public final WelcomeActivity activity;

    public WelcomeDialogListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(final CenterDialog dialog, final View view) {
        switch (view.getId()) {
            case R.id.dialog_tv_back:
                // The dialog is dismissed only while the activity is not finishing, so its window
                // is not dismissed during teardown.
                if (!activity.isFinishing()) {
                    dialog.dismiss();
                }
                activity.finish();
                break;
            case R.id.dialog_tv_agree:
                WelcomeActivity.saveAgreement(activity);
                if (!activity.isFinishing()) {
                    dialog.dismiss();
                }
                break;
            default:
                // Other view ids leave the dialog open and change nothing.
                break;
        }
    }

}
