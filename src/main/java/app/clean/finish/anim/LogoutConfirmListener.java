/*
 * Handles the two buttons of a logout confirmation CenterDialog shown from MineFragment. Cancel
 * only dismisses the dialog. Confirm dismisses it, blanks the stored login phone in shared
 * preferences, opens LoginActivity and finishes the host activity when that host is MainActivity.
 */
package app.clean.finish.anim;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.weltenex.sd.jy.R;
import com.weltenex.sd.jy.mvp.view.activity.LoginActivity;
import com.weltenex.sd.jy.mvp.view.activity.MainActivity;
import com.weltenex.sd.jy.mvp.view.dialog.CenterDialog;
import com.weltenex.sd.jy.mvp.view.fragment.MineFragment;

import app.net.http.PreferenceHolder;

/**
 * 用户点击退出登录
 */
public class LogoutConfirmListener implements  CenterDialog.CenterDialogClickListener {

    public final MineFragment fragment;

    public final CenterDialog dialog;

    public LogoutConfirmListener(MineFragment fragment, CenterDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onButtonClick(CenterDialog dialog, View view) {
        // Ids other than the two buttons do nothing, and both branches dismiss the dialog given to
        // the constructor, not the callback argument.
        switch (view.getId()) {
            case R.id.tv_cancel:
                this.dialog.dismiss();
                break;
            case R.id.tv_determine:
                //用户点击确定
                this.dialog.dismiss();
                SharedPreferences.Editor editor = PreferenceHolder.getInstance().preferences.edit();
                // The key is overwritten with an empty string instead of being removed; commit()
                // writes synchronously, so the value is stored before LoginActivity starts.
                editor.putString("login_phone", "");
                editor.commit();
                Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
                fragment.startActivity(intent);
                // Finishing MainActivity takes it off the back stack, so Back from the login
                // screen does not return to it; any other host activity stays open.
                if (fragment.getActivity() instanceof MainActivity) {
                    fragment.getActivity().finish();
                }
                break;
        }

    }
}
