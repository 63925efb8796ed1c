/*
 * Bundles a context and the remote api holder in final fields set once by the constructor, so
 * presenters read both from one object.
 */
package app.ui.base.core.dependency.data;

import android.content.Context;

/**
 * Where the presenters' data comes from: the app's own storage and the remote api.
 */
public class DataSource {
    public final Context context;
    public final ApiService api;

    public DataSource(Context context, ApiService api) {
        this.context = context;
        this.api = api;
    }
}
