/*
 * Runs a push login: it saves the login type and secret key for types 0 and 1, then takes one of
 * two paths. If Huawei or Xiaomi mode is on, it marks the service disabled through PushCounter,
 * updates PushLog and hands the context to g. Otherwise it starts or resets the push service and
 * binds. Types 3 and 4 send a bind intent built by g, types 0 and 1 call startBind after the
 * service step, type 2 calls startBind alone, and any other type is logged as an error.
 */
package app.push.login;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.baidu.android.pushservice.g;
import com.baidu.android.pushservice.i.u;

import app.push.sdk.login.log.Logger;
import app.push.sdk.login.mode.ModeConfig;
import app.push.sdk.login.trace.PushLog;
import shared.service.push.client.util.PushServiceClient;

public final class LoginTask implements ModeConfig.Action {
    public final Context context;
    public final int loginType;
    public final String secretKey;

    @Override
    public void execute() {
        // Only types 1 and 0 write the stored type and key, and both use the same two keys. For
        // types 2, 3, 4 or any other value, the earlier stored values stay as they were.
        if (this.loginType == 1) {
            PushServiceClient.putInt(this.context, "com.baidu.android.pushservice.PushManager.LOGIN_TYPE", 1);
            PushServiceClient.putString(this.context, "com.baidu.android.pushservice.PushManager.LONGIN_VALUE", this.secretKey);
        } else if (this.loginType == 0) {
            PushServiceClient.putInt(this.context, "com.baidu.android.pushservice.PushManager.LOGIN_TYPE", 0);
            PushServiceClient.putString(this.context, "com.baidu.android.pushservice.PushManager.LONGIN_VALUE", this.secretKey);
        }
        boolean huaweiMode = ModeConfig.isHuaweiMode(this.context);
        boolean xiaomiMode = ModeConfig.isXiaomiMode(this.context);
        // Huawei mode is checked first, so when both modes report true only the Huawei branch
        // runs.
        if (huaweiMode) {
            Logger.debug("PushManagerHandler", "****curMode == ModeConfig.MODE_I_HW****");
            PushCounter.setServiceEnabled(this.context, false);
            PushLog.update(this.context, true, false);
            g.O00000Oo(this.context);
        } else if (xiaomiMode) {
            Logger.debug("PushManagerHandler", "****curMode == ModeConfig.MODE_I_XM****");
            PushCounter.setServiceEnabled(this.context, false);
            PushLog.update(this.context, true, false);
            g.O000000o(this.context);
        } else {
            PushServiceClient.log("PushManagerHandler", new StringBuilder("login type = ").append(this.loginType).toString(), this.context.getApplicationContext());
            // Types 0, 1, 3 and 4 go through the service start or reset before binding.
            if (this.loginType == 3 || this.loginType == 4 || this.loginType == 1 || this.loginType == 0) {
                Logger.debug("PushManagerHandler", new StringBuilder("loginType=").append(this.loginType).toString());
                // The report goes out only when the counter is positive. It carries status 2 and
                // the secret key.
                if (PushCounter.count() > 0) {
                    u.O000000o(this.context, "039901", 2, this.secretKey);
                }
                PushLog.record(new StringBuilder("startWork at time of ").append(System.currentTimeMillis()).toString(), this.context);
                PushServiceClient.log("ServiceUtils", "--- Start Service from " + this.context.getPackageName(), this.context.getApplicationContext());
                // 54 is the push SDK version also sent with the bind intents below
                if (this.context.getSharedPreferences("pst", Context.MODE_MULTI_PROCESS).getInt("com.baidu.push.nd_restart", 0) < 54) {
                    // The reset path also records state false. This path runs when the stored
                    // restart value is below 54, including the default 0 when the key is absent.
                    PushServiceClient.resetService(this.context);
                    PushCounter.updateState(this.context, false);
                } else {
                    PushServiceClient.startService(this.context);
                }
                // Types 4 and 3 build the same bind intent and differ only in the "method" extra.
                if (this.loginType == 4) {
                    Intent intent = g.O00000oO(this.context);
                    // When g returns no intent, nothing is sent for this type, and there is no
                    // fallback to startBind.
                    if (intent != null) {
                        intent.putExtra("method", "method_deal_lapp_bind_intent");
                        intent.putExtra("bind_name", Build.MODEL);
                        intent.putExtra("bind_status", 0);
                        intent.putExtra("push_sdk_version", 54);
                        intent.putExtra("secret_key", this.secretKey);
                        // Packages in the stopped state can still receive this intent.
                        intent.setFlags(intent.getFlags() | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                        g.O00000Oo(this.context, intent);
                    }
                } else if (this.loginType == 3) {
                    Intent intent = g.O00000oO(this.context);
                    if (intent != null) {
                        intent.putExtra("method", "method_deal_webapp_bind_intent");
                        intent.putExtra("bind_name", Build.MODEL);
                        intent.putExtra("bind_status", 0);
                        intent.putExtra("push_sdk_version", 54);
                        intent.putExtra("secret_key", this.secretKey);
                        intent.setFlags(intent.getFlags() | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                        g.O00000Oo(this.context, intent);
                    }
                } else {
                    // Only types 0 and 1 reach this branch.
                    PushServiceClient.startBind(this.context, 0);
                }
            } else if (this.loginType == 2) {
                // Type 2 binds without the service start or reset step and without the startWork
                // record.
                PushServiceClient.startBind(this.context, 0);
            } else {
                // Any other type lands here, for example 5 or -1. When the counter is positive,
                // the report uses status -1 and an empty string.
                PushServiceClient.logError("PushManagerHandler", "Wrong login type, please check!", this.context.getApplicationContext());
                if (PushCounter.count() > 0) {
                    u.O000000o(this.context, "039901", -1, "");
                }
            }
        }
    }

    /**
     * The parameter order (loginType, context, secretKey) differs from the field order, so callers
     * must pass the type first.
     */
    public LoginTask(int loginType, Context context, String secretKey) {
        this.loginType = loginType;
        this.context = context;
        this.secretKey = secretKey;
    }
}
