/*
 * Stand-in for com.baidu.android.pushservice.g of the push vendor's SDK, which is not served here.
 * Only the members that app.push.login.LoginTask calls, written from its use of them: the two
 * vendor-mode calls and the bind Intent for login types 3 and 4, sent as a broadcast through the
 * Context given, so that the host records it.
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

public class g {
    public static final String ACTION_BIND = "com.baidu.android.pushservice.g.BIND";

    /** Huawei mode: the bind goes out through the vendor channel. */
    public static void O00000Oo(Context context) {
        Intent intent = O00000oO(context);
        if (intent != null) {
            intent.putExtra("vendor_mode", "huawei");
            O00000Oo(context, intent);
        }
    }

    /** Xiaomi mode: the bind goes out through the vendor channel. */
    public static void O000000o(Context context) {
        Intent intent = O00000oO(context);
        if (intent != null) {
            intent.putExtra("vendor_mode", "xiaomi");
            O00000Oo(context, intent);
        }
    }

    /** The bind Intent for this app, or null when the Context names no package. */
    public static Intent O00000oO(Context context) {
        String packageName = context.getPackageName();
        if (packageName == null) {
            return null;
        }
        Intent intent = new Intent(ACTION_BIND);
        intent.setPackage(packageName);
        return intent;
    }

    /** Sends the bind Intent. */
    public static void O00000Oo(Context context, Intent intent) {
        context.sendBroadcast(intent);
    }
}
