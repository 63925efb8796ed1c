/*
 * One shared instance that writes each message to logcat at debug level.
 */
package lib.log.writer;

import android.util.Log;

public class LogWriter {
    public static final LogWriter logger = new LogWriter();

    public void log(String msg) {
        Log.d("LogWriter", msg);
    }
}
