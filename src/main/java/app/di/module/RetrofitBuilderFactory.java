/*
 * Dagger factory that asks NetworkProvidesModule for a Retrofit.Builder; each call gets a new,
 * unconfigured builder.
 */
package app.di.module;

import retrofit2.Retrofit;

import dagger.internal.Factory;

public final class RetrofitBuilderFactory implements Factory<Retrofit.Builder> {
    public final NetworkProvidesModule module;

    public RetrofitBuilderFactory(NetworkProvidesModule module) {
        this.module = module;
    }

    @Override
    public Retrofit.Builder get() {
        return module.provideRetrofitBuilder();
    }
}
