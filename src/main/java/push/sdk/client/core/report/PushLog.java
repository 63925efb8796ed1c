/*
 * reportIntent writes an info line with the code, the intent's message_id extra and the package,
 * and log writes a debug line. Both use the PushReport tag, so one filter shows all message
 * reports.
 */
package push.sdk.client.core.report;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/** Message reports; the push server can't be had, so they go to Android's log. */
public class PushLog {
    public static final String TAG = "PushReport";

    public static void reportIntent(Context context, Intent intent, String code) {
        Log.i(TAG, "code=" + code + " message_id=" + intent.getStringExtra("message_id") + " from " + context.getPackageName());
    }

    public static void log(String message, Context context) {
        Log.d(TAG, message);
    }
}
