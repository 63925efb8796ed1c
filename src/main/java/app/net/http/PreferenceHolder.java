/*
 * Process-wide holder for a SharedPreferences and a Context. getInstance leaves both public fields
 * null, so setup code must assign preferences before CommonUtils or JsonResponseCallback use it.
 */
package app.net.http;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHolder {

    public SharedPreferences preferences;
    public Context context;

    public static volatile PreferenceHolder instance;

    public PreferenceHolder() {

    }

    /**
     * 单例模式获取本类对象
     */
    public static PreferenceHolder getInstance() {
        // 两次判空,避免不必要的同步
        if (instance == null) {
            // 同步代码块,保证了只有一个线程运行
            // 保证不会有两个线程进入if语句块
            synchronized (PreferenceHolder.class) {
                // 可能有N多个线程进入了,为什么只需要new一次了?因为进入的单个线程,当新线程运行这里时,发现instance已经不为空了
                if (instance == null) {
                    instance = new PreferenceHolder();
                }
            }
        }
        return instance;
    }

}
