/*
 * Delivers a transport failure, such as a timeout or a lost connection, to
 * ResponseCallback.onFailure together with the failed request. JsonResponseCallback posts it to
 * the main thread.
 */
package app.net.http;

import app.base.ui.ResponseCallback;
import okhttp3.Request;

public class FailureRunnable implements Runnable {
    public final Exception exception;
    public final Request request;
    public final ResponseCallback callback;

    public FailureRunnable(HttpClient client, ResponseCallback callback, Request request, Exception e) {
        this.callback = callback;
        this.request = request;
        this.exception = e;
    }

    @Override
    public void run() {
        callback.onFailure(request, exception);
    }
}
