/*
 * Forwards each message to LogWriter.printer at INFO level, with no tag and an empty argument
 * array, but only while the static enabled flag is true.
 */
package app.net.http;

import android.util.Log;

import app.logger.core.LogWriter;

public class DebugLog {
    public static boolean enabled = true;

    public static void print(String msg) {
        if (enabled) {
            Object[] args = new Object[0];
            LogWriter.printer.log(Log.INFO, null, msg, args);
        }
    }

}
