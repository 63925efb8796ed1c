/*
 * Plugs AgentWebFragment into Dagger's member-injection step. The only work is a null check
 * followed by delegation to the shared MVP injector.
 */
package app.clean.finish.anim;

import com.weltenex.sd.jy.mvp.view.fragment.AgentWebFragment;

import javax.inject.Provider;

import dagger.MembersInjector;

import app.base.ui.MvpFragmentInjector;
import app.permission.inject.SecondaryPermissionPresenter;

/**
 * Dagger member injector for AgentWebFragment. It hands the presenter provider to the shared MVP
 * presenter injection.
 */
public final class FragmentMembersInjector implements MembersInjector<AgentWebFragment> {
    public final Provider<SecondaryPermissionPresenter> provider;

    public FragmentMembersInjector(Provider<SecondaryPermissionPresenter> presenterProvider) {
        this.provider = presenterProvider;
    }

    @Override
    public void injectMembers(AgentWebFragment instance) {
        // Dagger's MembersInjector contract rejects null, and failing here gives a clear message
        // before MvpFragmentInjector touches the instance.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is passed rather than a presenter, so the presenter is obtained inside the
        // shared injector.
        MvpFragmentInjector.injectPresenter(instance, this.provider);
    }
}
