/*
 * Dagger factory for OkHttpClient: it takes a builder from its provider and lets
 * NetworkProvidesModule apply the timeouts and build.
 */
package app.di.module;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
    public final NetworkProvidesModule module;
    public final Provider<OkHttpClient.Builder> builderProvider;

    public OkHttpClientFactory(NetworkProvidesModule module, Provider<OkHttpClient.Builder> builderProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
    }

    @Override
    public OkHttpClient get() {
        // The builder provider runs first, so each call configures whatever builder it returns.
        return module.provideClient(builderProvider.get());
    }
}
