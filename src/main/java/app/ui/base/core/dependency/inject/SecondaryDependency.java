/*
 * Carries a context for presenters beside the data source; the field is set once in the
 * constructor.
 */
package app.ui.base.core.dependency.inject;

import android.content.Context;

/**
 * Application-level objects that the presenters use beside the data source.
 */
public class SecondaryDependency {
    public final Context context;

    public SecondaryDependency(Context context) {
        this.context = context;
    }
}
