/*
 * Reads the current push mode integer from the "pst" preferences and answers whether it is
 * MODE_I_HW or MODE_I_XM.
 */
package app.push.sdk.login.mode;

import android.content.Context;

/**
 * The push mode stored in the "pst" preferences: with a vendor mode on, the vendor's channel
 * carries the pushes instead of the app's own push service.
 */
public class ModeConfig {
    public static final String KEY_CUR_MODE = "com.baidu.push.cur_mode";
    public static final int MODE_I_HW = 1;
    public static final int MODE_I_XM = 2;

    /**
     * A callback that takes no argument and returns no result.
     */
    public interface Action {
        void execute();
    }

    public static boolean isHuaweiMode(Context context) {
        return curMode(context) == MODE_I_HW;
    }

    public static boolean isXiaomiMode(Context context) {
        return curMode(context) == MODE_I_XM;
    }

    private static int curMode(Context context) {
        // A missing key reads as 0, which matches neither mode, so both checks return false.
        return context.getSharedPreferences("pst", Context.MODE_MULTI_PROCESS).getInt(KEY_CUR_MODE, 0);
    }
}
