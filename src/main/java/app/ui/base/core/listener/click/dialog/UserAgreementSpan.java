/*
 * Clickable text span in the privacy dialog that starts WebActivity for the user agreement page
 * from the dialog's context, with its text drawn without an underline.
 */
package app.ui.base.core.listener.click.dialog;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.weltenex.sd.jy.mvp.view.activity.WebActivity;
import com.weltenex.sd.jy.mvp.view.dialog.PrivacyPolicyDialog;

public class UserAgreementSpan extends ClickableSpan {

    public final PrivacyPolicyDialog dialog;

    public UserAgreementSpan(PrivacyPolicyDialog privacyPolicyDialog) {
        this.dialog = privacyPolicyDialog;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(PrivacyPolicyDialog.getContext(dialog), WebActivity.class);
        // The extra key pass_data carries the page address and pass_name carries the title string.
        intent.putExtra("pass_data", "https://cdn.example/docs/user_agreemen.html");
        intent.putExtra("pass_name", "\u7528\u6237\u534f\u8bae");
        PrivacyPolicyDialog.getContext(dialog).startActivity(intent);



    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Without a super call, the default link color is not applied; only the underline is
        // turned off.
        ds.setUnderlineText(false);
    }
}
