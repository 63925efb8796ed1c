/*
 * Each report is one info line under the PushClickReport tag, carrying the code, the click address
 * and the reporting app's package name.
 */
package push.sdk.client.core.report;

import android.content.Context;
import android.util.Log;

/** Click reports; the push server can't be had, so they go to Android's log. */
public class ClickReporter {
    public static final String TAG = "PushClickReport";

    public static void report(Context context, String clickUrl, String code) {
        Log.i(TAG, "code=" + code + " click_url=" + clickUrl + " from " + context.getPackageName());
    }
}
