/*
 * Dagger factory for Retrofit: it gathers a builder and a client from their providers, and then
 * NetworkProvidesModule sets the base URL and client and builds.
 */
package app.di.module;

import retrofit2.Retrofit;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrofitFactory implements Factory<Retrofit> {
    public final NetworkProvidesModule module;
    public final Provider<Retrofit.Builder> builderProvider;
    public final Provider<OkHttpClient> clientProvider;

    public RetrofitFactory(NetworkProvidesModule module, Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public Retrofit get() {
        // Arguments are evaluated left to right, so the builder is fetched before the client, and
        // both are resolved again on every call.
        return module.provideRetrofit(builderProvider.get(), clientProvider.get());
    }
}
