/*
 * Dagger factory returning AppModule's MyApp; every call yields the same application instance.
 */
package app.di.module;

import com.weltenex.sd.jy.app.MyApp;

import dagger.internal.Factory;

public final class AppFactory implements Factory<MyApp> {
    public final AppModule module;

    public AppFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public MyApp get() {
        return module.app;
    }
}
