/*
 * Stand-in for com.baidu.android.pushservice.i.u of the push vendor's SDK, which is not served here.
 * Only the member that app.push.login.LoginTask calls: its report, which the vendor's server would
 * take, is written to Android's log instead.
 */
package com.baidu.android.pushservice.i;

import android.content.Context;
import android.util.Log;

public class u {
    public static final String TAG = "PushSdkReport";

    public static void O000000o(Context context, String action, int status, String value) {
        Log.i(TAG, "report " + action + " status=" + status + " value=" + value + " from " + context.getPackageName());
    }
}
