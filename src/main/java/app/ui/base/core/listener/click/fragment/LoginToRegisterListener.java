/*
 * Click handler on the login screen that opens RegisterActivity on top of it. The login activity
 * is not finished, so closing registration returns to it.
 */
package app.ui.base.core.listener.click.fragment;

import android.content.Intent;
import android.view.View;

import com.weltenex.sd.jy.mvp.view.activity.LoginActivity;
import com.weltenex.sd.jy.mvp.view.activity.RegisterActivity;

public class LoginToRegisterListener implements View.OnClickListener {

    public final LoginActivity activity;

    public LoginToRegisterListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.startActivity(new Intent(activity, RegisterActivity.class));
    }

}
