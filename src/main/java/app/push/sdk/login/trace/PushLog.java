/*
 * Writes push-login trace lines at debug level under the PushTrace tag. Each line is prefixed with
 * the given context's package name, so lines from several apps can be told apart.
 */
package app.push.sdk.login.trace;

import android.content.Context;
import android.util.Log;

/** Trace of the push login, written to Android's log. */
public class PushLog {
    public static final String TAG = "PushTrace";

    public static void update(Context context, boolean vendorMode, boolean serviceEnabled) {
        Log.d(TAG, context.getPackageName() + " vendorMode=" + vendorMode + " serviceEnabled=" + serviceEnabled);
    }

    public static void record(String message, Context context) {
        Log.d(TAG, context.getPackageName() + " " + message);
    }
}
