/*
 * Handles the login reply. On code "0" it saves the account under login_phone, shows a success
 * toast, opens MainActivity and finishes the login screen. Otherwise it shows the server's
 * message. The start, failure and error callbacks do nothing.
 */
package app.ui.base.core.listener.click.fragment;

import android.content.Intent;
import android.content.SharedPreferences;

import com.weltenex.sd.jy.bean.ResultBean;
import com.weltenex.sd.jy.mvp.view.activity.MainActivity;

import okhttp3.Request;
import okhttp3.Response;

import app.base.ui.ResponseCallback;
import app.net.http.PreferenceHolder;
import app.net.http.ToastUtils;

public class LoginResultCallback extends ResponseCallback<ResultBean> {

    public final LoginClickListener owner;

    /**
     * The account typed on the login screen; WelcomeNavigateTask reads the same login_phone key to
     * decide whether to skip login.
     */
    public final String phone;

    public LoginResultCallback(LoginClickListener owner, String phone) {
        this.owner = owner;
        this.phone = phone;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(Request request, Exception e) {
    }

    @Override
    public void onError(Response response, int errorCode, Exception e) {
    }

    @Override
    public void onSuccess(Response response, ResultBean bean) {

        if (bean.getCode().equals("0")) {
            SharedPreferences.Editor editor = PreferenceHolder.getInstance().preferences.edit();
            editor.putString("login_phone", phone);
            // commit writes synchronously, so the account is stored before MainActivity starts.
            editor.commit();
            ToastUtils.showToast("登录成功");
            owner.activity.startActivity(new Intent(owner.activity, MainActivity.class));
            owner.activity.finish();
        } else {
            ToastUtils.showToast(bean.getMsg());
        }
    }


}
