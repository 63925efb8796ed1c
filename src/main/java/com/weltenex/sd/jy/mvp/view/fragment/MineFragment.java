/*
 * Shows the profile page: the app's version name, the masked login phone number read from
 * preferences, and entries for the user agreement, privacy policy, login and logout. The phone
 * number is read again on every resume and on each relevant click, so a login made elsewhere shows
 * up when the page returns. The agreement and policy entries open WebActivity with the URL and a
 * title as extras. Logout is confirmed through a dialog.
 */
package com.weltenex.sd.jy.mvp.view.fragment;

import app.base.ui.BaseFragment;
import app.clean.finish.anim.LogoutConfirmListener;
import app.net.http.PreferenceHolder;
import app.net.http.ToastUtils;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltenex.sd.jy.R;
import com.weltenex.sd.jy.mvp.view.activity.LoginActivity;
import com.weltenex.sd.jy.mvp.view.activity.WebActivity;
import com.weltenex.sd.jy.mvp.view.dialog.CenterDialog;
import com.weltenex.sd.jy.widget.customtextview.CustomTextView;

public class MineFragment extends BaseFragment {


    @BindView(R.id.tv_version_code)
    public CustomTextView tvVersionCode;
    @BindView(R.id.tv_user_name)
    public TextView tv_user_name;
    @BindView(R.id.title)
    public TextView title;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }


    @Override
    public void initData() {
        title.setText("我的");
        ToastUtils.init(requireContext());
        tvVersionCode.setTextWithColor(getVersionCode(), "#333333");
    }


    /**
     * Returns the installed versionName, or an empty string when the package lookup fails.
     */
    private String getVersionCode() {

        PackageManager manager = this.context.getPackageManager();
        String name = "";
        try {
            PackageInfo info = manager.getPackageInfo(this.context.getPackageName(), 0);
            name = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.onFragmentShown(this);
        // An empty login_phone means nobody is logged in, and the label keeps the text it already
        // has.
        String phone = PreferenceHolder.getInstance().preferences.getString("login_phone", "");
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        // Masks the characters at indexes 3 to 6, e.g. "12345678901" becomes "123****8901"; the
        // value needs at least seven characters or substring throws.
        tv_user_name.setText(phone.substring(0, 3) + "****" + phone.substring(7));
    }

    @OnClick({R.id.tv_mine_service, R.id.tv_mine_policy, R.id.tv_version_code, R.id.tv_user_name,R.id.personal_login_out})
    public void onViewClicked(View view) {
        Intent serviceIntent;
        String passName;
        switch (view.getId()) {
            case R.id.tv_mine_service:
                // Both document entries open WebActivity with pass_data as the URL and pass_name
                // as its label.
                serviceIntent = new Intent(context, WebActivity.class);
                serviceIntent.putExtra("pass_data", "https://cdn.example/app/user_agreemen.html");
                passName = "用户协议";
                serviceIntent.putExtra("pass_name", passName);
                context.startActivity(serviceIntent);
                break;
            case R.id.tv_mine_policy:
                serviceIntent = new Intent(context, WebActivity.class);
                serviceIntent.putExtra("pass_data", "https://cdn.example/app/privacy_policy.html");
                passName = "隐私政策";
                serviceIntent.putExtra("pass_name", passName);
                context.startActivity(serviceIntent);
                break;
            case R.id.tv_version_code:
                // Shows a fixed message; no version check is made.
                Toast.makeText(activity, "已经是最新版本了", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_user_name:
                String phone = PreferenceHolder.getInstance().preferences.getString("login_phone", "");
                // Tapping the name opens login only when no phone is stored; a tap while logged in
                // does nothing.
                if (TextUtils.isEmpty(phone)) {
                    startActivity(new Intent(requireContext(), LoginActivity.class));
                }
                break;
            case R.id.personal_login_out:
                // Reuses the phone variable declared in the tv_user_name case, since Java switch
                // cases share one scope.
                phone = PreferenceHolder.getInstance().preferences.getString("login_phone", "");
                if (TextUtils.isEmpty(phone)) {
                    try {
                        // The toast is kept in ToastUtils.lastToast; a failure to show it is
                        // printed and ignored, and the method returns either way.
                        ToastUtils.lastToast = Toast.makeText(ToastUtils.appContext, "您还未登录哦~", Toast.LENGTH_LONG);
                        ToastUtils.lastToast.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                // The confirmation dialog is wired to its cancel and confirm button ids, and
                // LogoutConfirmListener receives this fragment and the dialog to act on the
                // choice.
                CenterDialog dialog = new CenterDialog(requireContext(), R.layout.dialog_log_out, new int[]{R.id.tv_cancel, R.id.tv_determine}, false);
                dialog.setOnDialogClickListener(new LogoutConfirmListener(this,dialog));
                dialog.show();
                break;
        }
    }


}
