/*
 * Dagger factory for PermissionPresenter, which injects in two steps: constructor injection with
 * an ActivityDependency, then member injection on the new instance.
 */
package app.permission.inject;

import app.ui.base.core.dependency.ActivityDependency;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionPresenterFactory implements Factory<PermissionPresenter> {
    public final MembersInjector<PermissionPresenter> membersInjector;
    public final Provider<ActivityDependency> dependencyProvider;

    public PermissionPresenterFactory(MembersInjector<PermissionPresenter> membersInjector, Provider<ActivityDependency> dependencyProvider) {
        this.membersInjector = membersInjector;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public PermissionPresenter get() {
        PermissionPresenter presenter = new PermissionPresenter(dependencyProvider.get());
        // Members are injected after the constructor returns, so the constructor cannot use
        // injected fields; each call gives a new presenter.
        membersInjector.injectMembers(presenter);
        return presenter;
    }
}
