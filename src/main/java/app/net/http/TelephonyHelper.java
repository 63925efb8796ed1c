/*
 * Calls a named TelephonyManager method that takes one int slot argument by reflection and returns
 * the result as text, or null when the call returns null.
 */
package app.net.http;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

public final class TelephonyHelper {

    public String primaryValue;
    public String secondaryValue;
    public static TelephonyHelper instance;

    public static String invokeTelephony(Context context, final String methodName, final int slotId) throws ReflectionException {
        final TelephonyManager manager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Class.forName on the runtime class name gives the concrete manager class. getMethod
            // finds only public methods, inherited ones included, that take exactly one int.
            final Class<?> telephony = Class.forName(manager.getClass().getName());
            final Method telephonyMethod = telephony.getMethod(methodName, int.class);
            final Object response = telephonyMethod.invoke(manager, slotId);
            return (response != null) ? response.toString() : null;
        } catch (Exception e) {
            // Any failure, such as an unknown method name or an exception inside the call, becomes
            // a ReflectionException carrying only the method name. The original cause is not kept.
            throw new ReflectionException(methodName);
        }
    }

    public static class ReflectionException extends Exception {
        public ReflectionException(String detailMessage) {
            super(detailMessage);
        }
    }
}
