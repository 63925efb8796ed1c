/*
 * Click handler for the login button. It reads account and password from the activity's fields and
 * shows a toast and stops if either is empty. Otherwise it posts both as username and password to
 * the login endpoint. The reply goes to a LoginResultCallback, which receives this listener and
 * the account.
 */
package app.ui.base.core.listener.click.fragment;

import android.text.TextUtils;
import android.view.View;

import com.weltenex.sd.jy.mvp.view.activity.LoginActivity;

import java.util.HashMap;
import java.util.Map;

import app.net.http.HttpClient;
import app.net.http.ToastUtils;

public class LoginClickListener implements View.OnClickListener {

    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        String account = activity.accountEdit.getText().toString();
        String password = activity.passwordEdit.getText().toString();
        // ToastUtils is set up with the activity before the checks below, which may show toasts.
        ToastUtils.init(activity);
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showToast("请输入邮箱号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast("请输入密码");
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("username", account);
        params.put("password", password);

        String url = "https://api.cleaner.example/client/user/login.do";
        // The account is handed to the callback, which saves it as the logged-in value on success.
        HttpClient.getInstance().postJson(url, params, new LoginResultCallback(this, account), "");
    }


}
