/*
 * Click handler for the register button. It reads account, password and confirmation, and stops
 * with a toast at the first empty field or a mismatch. It then posts account and password to the
 * register endpoint, with a RegisterResultCallback for the reply.
 */
package app.ui.base.core.listener.click.fragment;

import android.text.TextUtils;
import android.view.View;

import com.weltenex.sd.jy.mvp.view.activity.RegisterActivity;

import java.util.HashMap;
import java.util.Map;

import app.net.http.HttpClient;
import app.net.http.ToastUtils;

public class RegisterClickListener implements View.OnClickListener {

    public final RegisterActivity activity;

    public RegisterClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        String account = activity.accountEdit.getText().toString();
        String password = activity.passwordEdit.getText().toString();
        String passwordConfirm = activity.passwordConfirmEdit.getText().toString();
        ToastUtils.init(activity);
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showToast("请输入邮箱号");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast("请输入密码");
            return;
        }

        if (TextUtils.isEmpty(passwordConfirm)) {
            ToastUtils.showToast("请输入确认密码");
            return;
        }

        // Checks run in order, so with an empty account and mismatched passwords only the account
        // prompt appears; equals compares exact text, so a trailing space makes the two differ.
        if (!password.equals(passwordConfirm)) {
            ToastUtils.showToast("两次密码输入不一致");
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("username", account);
        // Only the password is sent; the confirmation serves only the local check above.
        params.put("password", password);

        String url = "https://api.cleaner.example/client/user/register.do";
        HttpClient.getInstance().postJson(url, params, new RegisterResultCallback(this), "");
    }


}
