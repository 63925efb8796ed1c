/*
 * Dagger factory that asks NetworkProvidesModule for an OkHttpClient.Builder. The module makes a
 * new builder per call, so built clients never share one.
 */
package app.di.module;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;

public final class OkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
    public final NetworkProvidesModule module;

    public OkHttpBuilderFactory(NetworkProvidesModule module) {
        this.module = module;
    }

    @Override
    public OkHttpClient.Builder get() {
        return module.provideOkHttpBuilder();
    }
}
