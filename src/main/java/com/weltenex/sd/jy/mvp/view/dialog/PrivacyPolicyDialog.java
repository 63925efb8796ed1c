/*
 * Builds the consent text with two tappable ranges, the user agreement and privacy policy names
 * found inside the content string, each given its own span and the app colour. The agree and
 * disagree clicks go to their own click listeners, which can reach the caller's
 * DialogClickListener and context through the static getters. The constructor stores the newest
 * dialog in the static instance, which keeps it referenced until a later dialog replaces it.
 */
package com.weltenex.sd.jy.mvp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.weltenex.sd.jy.R;

import app.ui.base.core.listener.click.dialog.PrivacyAgreeClickListener;
import app.ui.base.core.listener.click.dialog.PrivacyDisagreeClickListener;
import app.ui.base.core.listener.click.dialog.PrivacyPolicySpan;
import app.ui.base.core.listener.click.dialog.UserAgreementSpan;

/**
 * Privacy consent dialog: agree/disagree buttons and links to the user agreement and the privacy
 * policy. The last one made is kept in instance.
 */
public class PrivacyPolicyDialog extends Dialog {

    /**
     * Overwritten by each new dialog; it also keeps that dialog's context reachable.
     */
    public static PrivacyPolicyDialog instance;

    public Context context;
    public DialogClickListener clickListener;

    public PrivacyPolicyDialog(Context context) {
        super(context);
        this.context = context;
        instance = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_privacy_policy);

        TextView contentText = (TextView) findViewById(R.id.sa_content);
        String content = context.getString(R.string.welcome_privacy_content);
        String agreement = context.getString(R.string.welcome_user_agreement);
        String policy = context.getString(R.string.welcome_privacy_policy);
        SpannableString text = new SpannableString(content);
        // indexOf finds only the first occurrence and gives -1 if the name is absent, so both
        // names must appear verbatim in the content; e.g. content "Read the User Agreement" with
        // agreement "User Agreement" gives start 9 and end 23.
        setLink(text, content.indexOf(agreement), agreement.length(), new UserAgreementSpan(this));
        setLink(text, content.indexOf(policy), policy.length(), new PrivacyPolicySpan(this));
        contentText.setText(text);
        // Without LinkMovementMethod the clickable spans would not receive taps.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());

        TextView agreeText = (TextView) findViewById(R.id.sa_agree);
        TextView disagreeText = (TextView) findViewById(R.id.sa_disagree);
        agreeText.setOnClickListener(new PrivacyAgreeClickListener(this, agreeText));
        disagreeText.setOnClickListener(new PrivacyDisagreeClickListener(this, disagreeText));
    }

    /**
     * Puts two spans over the same range, the caller's clickable span and the colour; the end is
     * start plus length and is exclusive.
     */
    public void setLink(SpannableString text, int start, int length, Object span) {
        text.setSpan(span, start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_color)), start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void setOnDialogClickListener(DialogClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Null until setOnDialogClickListener has run.
     */
    public static DialogClickListener getClickListener(PrivacyPolicyDialog dialog) {
        return dialog.clickListener;
    }

    public static Context getContext(PrivacyPolicyDialog dialog) {
        return dialog.context;
    }

    public interface DialogClickListener {
        void onDialogButtonClick(PrivacyPolicyDialog dialog, View view);
    }
}
