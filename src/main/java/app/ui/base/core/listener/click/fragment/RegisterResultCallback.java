/*
 * Handles the register reply. Code "0" shows a success toast and finishes RegisterActivity;
 * otherwise the server's message is shown. The start, failure and error callbacks do nothing.
 */
package app.ui.base.core.listener.click.fragment;

import com.weltenex.sd.jy.bean.ResultBean;

import okhttp3.Request;
import okhttp3.Response;

import app.base.ui.ResponseCallback;
import app.net.http.ToastUtils;

public class RegisterResultCallback extends ResponseCallback<ResultBean> {

    public final RegisterClickListener owner;

    public RegisterResultCallback(RegisterClickListener owner) {
        this.owner = owner;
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
            ToastUtils.showToast("注册成功");
            owner.activity.finish();
        } else {
            ToastUtils.showToast(bean.getMsg());
        }
    }

}
