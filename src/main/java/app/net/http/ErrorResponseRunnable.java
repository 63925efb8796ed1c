/*
 * Carries an HTTP error reply to ResponseCallback.onError once HttpClient.notifyFailure posts it
 * to the main-thread handler.
 */
package app.net.http;

import app.base.ui.ResponseCallback;
import okhttp3.Response;

public class ErrorResponseRunnable implements Runnable {
    public final Exception exception;
    public final ResponseCallback callback;
    public final Response response;

    public ErrorResponseRunnable(HttpClient client, ResponseCallback callback, Response response, Exception exception) {
        this.callback = callback;
        this.response = response;
        this.exception = exception;
    }

    @Override
    public void run() {
        // response must be non-null here because its status code is read. exception may be null,
        // as it is for a non-2xx reply.
        callback.onError(response, response.code(), exception);
    }
}
