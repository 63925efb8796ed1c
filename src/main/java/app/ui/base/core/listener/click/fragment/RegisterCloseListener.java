/*
 * Click handler that closes the registration screen by finishing its RegisterActivity.
 */
package app.ui.base.core.listener.click.fragment;

import android.view.View;

import com.weltenex.sd.jy.mvp.view.activity.RegisterActivity;

public class RegisterCloseListener implements View.OnClickListener {

    public final RegisterActivity activity;

    public RegisterCloseListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.finish();
    }

}
