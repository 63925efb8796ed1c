/*
 * Dagger factory for DataSource: each call builds a new one from the application held by AppModule
 * and an ApiService taken from its provider.
 */
package app.di.module;

import app.ui.base.core.dependency.data.DataSource;
import app.ui.base.core.dependency.data.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataSourceFactory implements Factory<DataSource> {
    public final AppModule module;
    public final Provider<ApiService> apiProvider;

    public DataSourceFactory(AppModule module, Provider<ApiService> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    @Override
    public DataSource get() {
        // The ApiService is resolved at call time, not when the factory is made.
        return new DataSource(module.app, apiProvider.get());
    }
}
