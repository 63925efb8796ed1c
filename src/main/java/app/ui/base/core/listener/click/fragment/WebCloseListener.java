/*
 * Click handler that closes the web page screen by finishing its WebActivity.
 */
package app.ui.base.core.listener.click.fragment;

import android.view.View;

import com.weltenex.sd.jy.mvp.view.activity.WebActivity;

/**
 * web页面关闭事件
 */
public class WebCloseListener implements View.OnClickListener {

    public final WebActivity activity;

    public WebCloseListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
