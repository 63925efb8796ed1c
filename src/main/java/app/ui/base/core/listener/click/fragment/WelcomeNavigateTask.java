/*
 * Runnable that picks the next screen from the stored login_phone value: LoginActivity when it is
 * missing or empty, MainActivity otherwise. It then finishes the welcome activity so Back does not
 * return to it.
 */
package app.ui.base.core.listener.click.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.weltenex.sd.jy.mvp.view.activity.LoginActivity;
import com.weltenex.sd.jy.mvp.view.activity.MainActivity;
import com.weltenex.sd.jy.mvp.view.activity.WelcomeActivity;

import app.net.http.PreferenceHolder;

public class WelcomeNavigateTask implements Runnable {

    public final WelcomeActivity activity;

    public WelcomeNavigateTask(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // LoginResultCallback writes this key after a successful login; the empty default sends a
        // first run to the login screen.
        String account = PreferenceHolder.getInstance().preferences.getString("login_phone", "");
        if (TextUtils.isEmpty(account)) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        } else {
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
        activity.finish();
    }

}
