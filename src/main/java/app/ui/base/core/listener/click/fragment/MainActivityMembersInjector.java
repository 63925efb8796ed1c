/*
 * Dagger MembersInjector for MainActivity that passes each instance and the PermissionPresenter
 * provider to MvpActivityInjector.injectPresenter.
 */
package app.ui.base.core.listener.click.fragment;

import com.weltenex.sd.jy.mvp.view.activity.MainActivity;

import javax.inject.Provider;

import dagger.MembersInjector;

import app.base.ui.MvpActivityInjector;
import app.permission.inject.PermissionPresenter;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
    public final Provider<PermissionPresenter> provider;

    public MainActivityMembersInjector(Provider<PermissionPresenter> permissionPresenterProvider) {
        this.provider = permissionPresenterProvider;
    }

    @Override
    public void injectMembers(MainActivity instance) {
        // A null instance is rejected with NullPointerException before any injection runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            MvpActivityInjector.injectPresenter(instance, this.provider);
        }
    }
}
