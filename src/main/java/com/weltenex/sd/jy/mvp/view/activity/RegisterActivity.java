/*
 * Shows the registration screen from activity_register and sets its title text in code. The left
 * title icon is wired to RegisterCloseListener and the register button to RegisterClickListener.
 * Account, password, confirm-password, title, icon and button are kept in public fields. The
 * constraint layout and verification button are only looked up locally.
 */
package com.weltenex.sd.jy.mvp.view.activity;

import app.ui.base.core.listener.click.fragment.RegisterClickListener;
import app.ui.base.core.listener.click.fragment.RegisterCloseListener;

import android.app.Activity;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltenex.sd.jy.R;

public class RegisterActivity extends Activity implements View.OnClickListener {

    public TextView titleText;
    public ImageView leftIcon;
    public EditText passwordConfirmEdit;
    public EditText accountEdit;
    public EditText passwordEdit;
    public Button registerButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        titleText = (TextView) findViewById(R.id.tv_title_text);
        leftIcon = (ImageView) findViewById(R.id.iv_title_left);
        ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(R.id.constraintLayout);
        accountEdit = (EditText) findViewById(R.id.et_phone);
        passwordEdit = (EditText) findViewById(R.id.et_verification_code);
        Button verificationButton = (Button) findViewById(R.id.bt_verification_code);
        // Uses the same ids as LoginActivity: the register button is bt_login, the account is
        // et_phone and the password is et_verification_code. The confirmation field et_pwd2 is
        // extra.
        registerButton = (Button) findViewById(R.id.bt_login);
        passwordConfirmEdit = (EditText) findViewById(R.id.et_pwd2);

        titleText.setText("注册");

        // Both listeners receive this activity.
        leftIcon.setOnClickListener(new RegisterCloseListener(this));
        registerButton.setOnClickListener(new RegisterClickListener(this));
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
