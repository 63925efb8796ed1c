/*
 * Handles the privacy dialog buttons. Agree stores agreement=true and schedules WelcomeActivity's
 * navigation; disagree calls exitApp and stores agreement=false. After either button the
 * activity's dialog reference is cleared, while any other view id returns early and leaves it set.
 */
package app.ui.base.core.listener.click.fragment;

import android.content.SharedPreferences;
import android.view.View;

import com.weltenex.sd.jy.R;
import com.weltenex.sd.jy.mvp.view.activity.WelcomeActivity;
import com.weltenex.sd.jy.mvp.view.dialog.PrivacyPolicyDialog;

import app.net.http.PreferenceHolder;

public class WelcomeAgreeListener implements PrivacyPolicyDialog.DialogClickListener {

    public final WelcomeActivity activity;

    public WelcomeAgreeListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    public void onDialogButtonClick(final PrivacyPolicyDialog dialog, final View view) {
        switch (view.getId()) {
            case R.id.sa_agree: {
                //点击同意协议，设置状态为true
                SharedPreferences.Editor editor = PreferenceHolder.getInstance().preferences.edit();
                editor.putBoolean("agreement", true);
                // commit writes synchronously, so the flag is stored before navigation is
                // scheduled.
                editor.commit();
                WelcomeActivity.scheduleNavigation(activity);
                break;
            }
            case R.id.sa_disagree: {
                //点击未同意协议，设置状态为false
                WelcomeActivity.exitApp(activity);
                SharedPreferences.Editor editor = PreferenceHolder.getInstance().preferences.edit();
                editor.putBoolean("agreement", false);
                editor.commit();
                break;
            }
            // Returning instead of breaking skips the dialog reset below.
            default:
                return;
        }
        WelcomeActivity.setPrivacyDialog(activity, null);
    }

}
