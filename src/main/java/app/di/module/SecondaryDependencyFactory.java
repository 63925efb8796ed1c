/*
 * Dagger factory for SecondaryDependency; each call builds a new one from the application held by
 * AppModule.
 */
package app.di.module;

import app.ui.base.core.dependency.inject.NoDependency;
import app.ui.base.core.dependency.inject.SecondaryDependency;

import dagger.internal.Factory;

public final class SecondaryDependencyFactory implements Factory<SecondaryDependency> {
    public final AppModule module;
    public final NoDependency noDependency;

    public SecondaryDependencyFactory(AppModule module, NoDependency noDependency) {
        this.module = module;
        this.noDependency = noDependency;
    }

    @Override
    public SecondaryDependency get() {
        return new SecondaryDependency(module.app);
    }
}
