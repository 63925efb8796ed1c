/*
 * Holds the MyApp instance that AppFactory, DataSourceFactory and SecondaryDependencyFactory read.
 */
package app.di.module;

import com.weltenex.sd.jy.app.MyApp;

/**
 * Application-wide objects: the application itself and what is made from it.
 */
public class AppModule {
    public final MyApp app;

    public AppModule(MyApp app) {
        this.app = app;
    }
}
