/*
 * Dagger factory for the MyApis interface, for which Retrofit builds an implementation from the
 * interface's annotations.
 */
package app.di.module;

import com.weltenex.sd.jy.mvp.model.http.api.MyApis;
import retrofit2.Retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyApisFactory implements Factory<MyApis> {
    public final NetworkProvidesModule module;
    public final Provider<Retrofit> retrofitProvider;

    public MyApisFactory(NetworkProvidesModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public MyApis get() {
        // A Retrofit is taken from the provider on each call, and create makes a new proxy each
        // time.
        return retrofitProvider.get().create(MyApis.class);
    }
}
