/*
 * Click handler that closes the login screen by finishing its LoginActivity; no other state is
 * touched.
 */
package app.ui.base.core.listener.click.fragment;

import android.view.View;

import com.weltenex.sd.jy.mvp.view.activity.LoginActivity;

public class LoginCloseListener implements View.OnClickListener {

    public final LoginActivity activity;

    public LoginCloseListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.finish();
    }

}
