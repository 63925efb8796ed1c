/*
 * Dagger factory that returns the Activity stored in ActivityPresenterBinder. It creates nothing,
 * so every call yields the same instance.
 */
package app.di.module;

import android.app.Activity;

import app.core.mvp.base.di.module.ActivityPresenterBinder;

import dagger.internal.Factory;

public final class ActivityFactory implements Factory<Activity> {
    public final ActivityPresenterBinder module;

    public ActivityFactory(ActivityPresenterBinder module) {
        this.module = module;
    }

    @Override
    public Activity get() {
        return module.activity;
    }
}
