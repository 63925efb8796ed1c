/*
 * Shared printer for log lines at any priority: a null tag becomes "DebugLog", and String.format
 * runs only when arguments are given.
 */
package app.logger.core;

import android.util.Log;

public class LogWriter {
    public static final LogWriter printer = new LogWriter();

    public void log(int priority, String tag, String msg, Object... args) {
        // Skipping format when there are no arguments keeps a '%' in a plain message from being
        // read as a format specifier.
        Log.println(priority, tag == null ? "DebugLog" : tag, args.length == 0 ? msg : String.format(msg, args));
    }
}
