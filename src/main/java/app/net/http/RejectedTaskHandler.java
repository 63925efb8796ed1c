/*
 * The ExecutorHolder pool calls this when it can take no more tasks. It shows a short toast and
 * drops the task, which never runs.
 */
package app.net.http;

import android.widget.Toast;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

import common.utils.system.core.base.AppContext;

public final class RejectedTaskHandler implements RejectedExecutionHandler {
	@Override
	public void rejectedExecution(final Runnable r, final ThreadPoolExecutor executor) {
		Toast.makeText(AppContext.context, "操作太频繁,线程池已经爆炸", Toast.LENGTH_SHORT).show();
	}
}
