/*
 * Holds the Activity given at construction, and ActivityFactory returns this same instance for
 * every request.
 */
package app.core.mvp.base.di.module;

import android.app.Activity;

/**
 * Gives the activity component the activity it serves.
 */
public class ActivityPresenterBinder {
    public final Activity activity;

    public ActivityPresenterBinder(Activity activity) {
        this.activity = activity;
    }
}
