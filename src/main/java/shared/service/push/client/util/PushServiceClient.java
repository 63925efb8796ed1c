/*
 * Settings go to the shared "pst" preferences through apply, which writes to disk in the
 * background. The service calls all build the same package-scoped Intent and differ only in
 * stopping first or adding bind extras. Logging goes straight to android.util.Log under the
 * caller's tag.
 */
package shared.service.push.client.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * The push client's stored settings (the "pst" preferences), its log, and the push service, which
 * is started, restarted and bound through the Context with Intents addressed to this app's package.
 */
public class PushServiceClient {
    public static final String ACTION_PUSH_SERVICE = "shared.service.push.action.PUSH_SERVICE";

    public static void putInt(Context context, String key, int value) {
        // MODE_MULTI_PROCESS makes getSharedPreferences reload the file when another process has
        // changed it, so the service's process sees these writes.
        context.getSharedPreferences("pst", Context.MODE_MULTI_PROCESS).edit().putInt(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences("pst", Context.MODE_MULTI_PROCESS).edit().putString(key, value).apply();
    }

    public static void log(String tag, String message, Context context) {
        Log.d(tag, message);
    }

    public static void logError(String tag, String message, Context context) {
        Log.e(tag, message);
    }

    /** Restarts the service and stores the SDK version (54) it was restarted at, read back as nd_restart. */
    public static void resetService(Context context) {
        // Stopping first means the following start creates a new service instance, unless a client
        // still binds it.
        context.stopService(serviceIntent(context));
        context.startService(serviceIntent(context));
        context.getSharedPreferences("pst", Context.MODE_MULTI_PROCESS).edit().putInt("com.baidu.push.nd_restart", 54).apply();
    }

    public static void startService(Context context) {
        context.startService(serviceIntent(context));
    }

    public static void startBind(Context context, int bindStatus) {
        Intent intent = serviceIntent(context);
        // The bind request travels as extras on a plain start rather than through bindService.
        intent.putExtra("method", "method_bind");
        intent.putExtra("bind_status", bindStatus);
        context.startService(intent);
    }

    private static Intent serviceIntent(Context context) {
        // setPackage keeps the action from resolving to another app's service and makes the Intent
        // explicit enough for startService from API 21 on, which rejects fully implicit service
        // Intents.
        return new Intent(ACTION_PUSH_SERVICE).setPackage(context.getPackageName());
    }
}
