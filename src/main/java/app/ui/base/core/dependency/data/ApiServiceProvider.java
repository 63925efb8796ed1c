/*
 * Defers building the api holder: each get asks the wrapped provider for the api and wraps it in a
 * fresh ApiService, so nothing is cached here.
 */
package app.ui.base.core.dependency.data;

import com.weltenex.sd.jy.mvp.model.http.api.MyApis;

import javax.inject.Provider;

/**
 * Makes a new ApiService on each call.
 */
public final class ApiServiceProvider implements Provider<ApiService> {
    public final Provider<MyApis> apisProvider;

    public ApiServiceProvider(Provider<MyApis> apisProvider) {
        this.apisProvider = apisProvider;
    }

    @Override
    public ApiService get() {
        return new ApiService(apisProvider.get());
    }
}
