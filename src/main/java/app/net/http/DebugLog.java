package app.net.http;

import app.logger.core.LogWriter;

public class DebugLog {
    public static boolean enabled = true;

    public static void print(String msg) {
        if (enabled) {
            Object[] args = new Object[0];
            // priority 4 is Log.INFO
            LogWriter.printer.log(4, null, msg, args);
        }
    }

}
