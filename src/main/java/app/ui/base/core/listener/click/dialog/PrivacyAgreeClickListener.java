/*
 * Click handler for the privacy dialog's agree button. It stores the agreement flag as true,
 * notifies the dialog's registered button listener if there is one, and then dismisses the dialog.
 */
package app.ui.base.core.listener.click.dialog;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.weltenex.sd.jy.mvp.view.dialog.PrivacyPolicyDialog;

import app.net.http.PreferenceHolder;

//同意使用应用
public class PrivacyAgreeClickListener implements View.OnClickListener {
    public final PrivacyPolicyDialog dialog;
    public final TextView textView;

    public PrivacyAgreeClickListener(PrivacyPolicyDialog privacyPolicyDialog, TextView textView) {
        this.dialog = privacyPolicyDialog;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences.Editor editor = PreferenceHolder.getInstance().preferences.edit();
        editor.putBoolean("agreement", true);
        // commit() writes synchronously, so the listener notified below already reads the new flag
        // value.
        editor.commit();

        // When no listener is registered, the flag is still saved and the dialog still closes.
        if (PrivacyPolicyDialog.getClickListener(dialog) != null) {
            PrivacyPolicyDialog.getClickListener(dialog).onDialogButtonClick(this.dialog, this.textView);
        }

        // The dialog closed is the one in the static PrivacyPolicyDialog.instance field.
        PrivacyPolicyDialog.instance.dismiss();

    }


}
