/*
 * Dagger factory for SecondaryPermissionPresenter, built the same two-step way: a constructor with
 * an ActivityDependency, then member injection.
 */
package app.permission.inject;

import app.ui.base.core.dependency.ActivityDependency;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecondaryPermissionPresenterFactory implements Factory<SecondaryPermissionPresenter> {
    public final MembersInjector<SecondaryPermissionPresenter> membersInjector;
    public final Provider<ActivityDependency> dependencyProvider;

    public SecondaryPermissionPresenterFactory(MembersInjector<SecondaryPermissionPresenter> membersInjector, Provider<ActivityDependency> dependencyProvider) {
        this.membersInjector = membersInjector;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public SecondaryPermissionPresenter get() {
        // Each call creates a new presenter with a freshly resolved dependency.
        SecondaryPermissionPresenter presenter = new SecondaryPermissionPresenter(dependencyProvider.get());
        // Member injection runs after construction, so injected fields are not yet set inside the
        // constructor.
        membersInjector.injectMembers(presenter);
        return presenter;
    }
}
