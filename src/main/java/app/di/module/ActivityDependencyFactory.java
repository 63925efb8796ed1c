/*
 * Dagger factory for ActivityDependency: each get pulls a DataSource and a SecondaryDependency
 * from their providers and builds a new ActivityDependency from the two.
 */
package app.di.module;

import app.ui.base.core.dependency.ActivityDependency;
import app.ui.base.core.dependency.data.DataSource;
import app.ui.base.core.dependency.inject.SecondaryDependency;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityDependencyFactory implements Factory<ActivityDependency> {
    public final AppModule module;
    public final Provider<DataSource> dataSourceProvider;
    public final Provider<SecondaryDependency> secondaryProvider;

    public ActivityDependencyFactory(AppModule module, Provider<DataSource> dataSourceProvider, Provider<SecondaryDependency> secondaryProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
        this.secondaryProvider = secondaryProvider;
    }

    @Override
    public ActivityDependency get() {
        // Both providers are resolved at call time, in this order; whether they return shared or
        // new objects is up to the providers.
        return new ActivityDependency(dataSourceProvider.get(), secondaryProvider.get());
    }
}
