/*
 * Shows the login screen from activity_login using plain findViewById lookups. Clicks go to three
 * listener objects, each constructed with this activity: LoginCloseListener on the back icon,
 * LoginToRegisterListener on the register text and LoginClickListener on the login button. The
 * account and password inputs, the buttons and the icon are kept in public fields. The title,
 * verification-code button and constraint layout are only looked up locally.
 */
package com.weltenex.sd.jy.mvp.view.activity;

import app.ui.base.core.listener.click.fragment.LoginClickListener;
import app.ui.base.core.listener.click.fragment.LoginCloseListener;
import app.ui.base.core.listener.click.fragment.LoginToRegisterListener;

import android.app.Activity;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltenex.sd.jy.R;

public class LoginActivity extends Activity {

    public EditText accountEdit;
    public EditText passwordEdit;
    public Button loginButton;
    public TextView registerText;
    public ImageView backIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        TextView titleText = (TextView) findViewById(R.id.tv_title_text);
        backIcon = (ImageView) findViewById(R.id.iv_title_left);
        Button verificationCodeButton = (Button) findViewById(R.id.bt_verification_code);

        ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(R.id.constraintLayout);
        // The account input is the view with id et_phone, and the password input is the one with
        // id et_verification_code.
        accountEdit = (EditText) findViewById(R.id.et_phone);
        passwordEdit = (EditText) findViewById(R.id.et_verification_code);
        loginButton = (Button) findViewById(R.id.bt_login);
        registerText = (TextView) findViewById(R.id.tv_register);

        // Listeners are attached only after setContentView and the lookups, because findViewById
        // returns null before the layout is set.
        backIcon.setOnClickListener(new LoginCloseListener(this));
        registerText.setOnClickListener(new LoginToRegisterListener(this));
        loginButton.setOnClickListener(new LoginClickListener(this));
    }
}
