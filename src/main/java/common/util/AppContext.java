/*
 * Holds a static application Context and two helpers: one formats a size, the other writes a flag
 * to the clean_setting_preference file.
 */
package common.util;

import android.content.Context;

import java.text.DecimalFormat;

public class AppContext {
    public static Context context;

    /**
     * Splits a byte count into {number, unit}, e.g. 1572864 gives {"1.50", "MB"}.
     */
    public static String[] formatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int unit = 0;
        // The loop stops at TB, so 2^50 bytes gives {"1024.00", "TB"}; sizes under 1024 bytes get
        // no decimals, so 500 gives {"500", "B"}.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new String[]{new DecimalFormat(unit == 0 ? "0" : "0.00").format(value), units[unit]};
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply writes to disk in the background, but the new value can be read at once.
        context.getSharedPreferences("clean_setting_preference", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
