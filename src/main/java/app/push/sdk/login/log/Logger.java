/*
 * Thin wrapper that writes a message to the debug log under the given tag.
 */
package app.push.sdk.login.log;

import android.util.Log;

public class Logger {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
