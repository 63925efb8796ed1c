/*
 * Static helpers that store two flags in the "pst" preferences and keep a per-process update
 * counter alongside them.
 */
package app.push.login;

import android.content.Context;

/**
 * State of the app's own push service, kept in the "pst" preferences, and the count of its state
 * updates in this process: reports are sent only while the count is positive, that is once the
 * service has been reset since it was last disabled.
 */
public class PushCounter {
    public static final String KEY_SERVICE_ENABLED = "com.baidu.push.service_enabled";
    public static final String KEY_SERVICE_STATE = "com.baidu.push.service_state";
    /**
     * Static and not saved, so it starts at 0 in each new process and is not shared with other
     * processes that read "pst".
     */
    private static int count;

    public static void setServiceEnabled(Context context, boolean enabled) {
        context.getSharedPreferences("pst", Context.MODE_MULTI_PROCESS).edit().putBoolean(KEY_SERVICE_ENABLED, enabled).apply();
        if (!enabled) {
            // Only disabling resets the count; enabling leaves it as it was.
            count = 0;
        }
    }

    public static void updateState(Context context, boolean state) {
        context.getSharedPreferences("pst", Context.MODE_MULTI_PROCESS).edit().putBoolean(KEY_SERVICE_STATE, state).apply();
        // Counts every call, whatever the state value, after queuing the write.
        count++;
    }

    public static int count() {
        return count;
    }
}
