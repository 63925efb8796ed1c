/*
 * UninstallCallback implementation that only keeps a reference to its UninstallActivity and
 * declares no methods of its own.
 */
package app.ui.base.core.listener.click.fragment;

import com.weltenex.sd.jy.mvp.view.activity.UninstallActivity;

import app.ui.base.core.uninstall.UninstallCallback;

/**
 * 卸载任务回调
 */
public class UninstallCallbackImpl implements UninstallCallback {

    public final UninstallActivity activity;

    public UninstallCallbackImpl(UninstallActivity activity) {
        this.activity = activity;
    }

}
