/*
 * Static holders for the app Context and the screen size, plus helpers that join a size into one
 * string, build a key for each day and read the device id without throwing.
 */
package common.utils.system.core.base;

import android.content.Context;
import android.telephony.TelephonyManager;

import app.net.http.TelephonyHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppContext {
    public static Context context;
    public static int screenWidth;
    public static int screenHeight;

    public static String formatSize(long size) {
        String[] parts = common.util.AppContext.formatSize(size);
        // Number and unit are joined with no space, so 1536 gives "1.50KB".
        return parts[0] + parts[1];
    }

    /**
     * Today's clean total is kept under a key of its own for each day.
     */
    public static String getTodayCleanSizeKey() {
        // The date uses the device's default time zone, so the key changes at local midnight, and
        // Locale.US keeps the digits ASCII.
        return "clean_size_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /**
     * The device id of slot 0, or "" when it is not allowed or not there.
     */
    public static String getImei(Context context) {
        try {
            String imei = TelephonyHelper.invokeTelephony(context, "getImei", 0);
            return imei == null ? "" : imei;
        } catch (TelephonyHelper.ReflectionException e) {
            return "";
        }
    }
}
