/*
 * Provides a shared main-thread Handler and a bounded thread pool whose overflow goes to
 * RejectedTaskHandler.
 */
package app.net.http;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorHolder {
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * Clamps cpuCount - 1 into the range 2 to 4: 8 CPUs give 4, and 2 CPUs give 2.
     */
    public static final int corePoolSize = Math.max(2, Math.min(cpuCount - 1, 4));
    public static final int maxPoolSize = cpuCount * 2 + 1;
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A SynchronousQueue holds no tasks, so once maxPoolSize threads (17 on 8 CPUs) are busy, a
     * new task is rejected at once. Threads above the core count stop after 10 idle seconds.
     */
    public static Executor executor =  new ThreadPoolExecutor(ExecutorHolder.corePoolSize, ExecutorHolder.maxPoolSize, 10L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), new RejectedTaskHandler());
}
