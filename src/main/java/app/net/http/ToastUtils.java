/*
 * Shows short toasts using one stored application context.
 */
package app.net.http;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具类
 */
public class ToastUtils {
    public static Context appContext;
    public static Toast lastToast;

    /**
     * 初始化Toast工具类，只需调用一次
     */
    public static void init(Context context) {
        // Only the first context is kept; later calls are ignored.
        if (appContext == null) {
            appContext = context;
            lastToast = new Toast(appContext);
        }

    }

    /**
     * 显示Toast
     */
    public static void showToast(String msg) {
        try {
            // Each call creates a new toast and stores it in lastToast. Any exception is printed
            // instead of thrown.
            lastToast = Toast.makeText(appContext, msg, Toast.LENGTH_SHORT);
            lastToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
