/*
 * On start, hands the application object to two static context holders and to the shared
 * preference holder, together with the private app_preferences store, then builds the application
 * component from an app module and a network module. Later code reaches the component through the
 * static appComponent accessor and the default event bus through eventBus. The component accessor
 * returns null until onCreate has run.
 */
package com.weltenex.sd.jy.app;

import android.app.Application;
import android.content.Context;

import org.greenrobot.eventbus.EventBus;

import app.di.component.AppComponent;
import app.di.component.AppComponentImpl;
import app.di.module.AppModule;
import app.di.module.NetworkProvidesModule;
import app.net.http.PreferenceHolder;

/**
 * Builds the application component and gives the shared helpers the application context.
 */
public class MyApp extends Application {

    private static AppComponent appComponent;

    public static AppComponent appComponent() {
        return appComponent;
    }

    public static EventBus eventBus() {
        return EventBus.getDefault();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        common.util.AppContext.context = this;
        common.utils.system.core.base.AppContext.context = this;
        PreferenceHolder.getInstance().context = this;
        // Private mode keeps the store to this app; WelcomeActivity reads its agreement flag from
        // here.
        PreferenceHolder.getInstance().preferences = getSharedPreferences("app_preferences", Context.MODE_PRIVATE);

        // appModule and networkModule are set before the component reads them.
        AppComponentImpl.Builder builder = new AppComponentImpl.Builder(null);
        builder.appModule = new AppModule(this);
        builder.networkModule = new NetworkProvidesModule();
        appComponent = new AppComponentImpl(builder, null);
    }
}
