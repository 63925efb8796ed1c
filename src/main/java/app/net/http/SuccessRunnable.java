/*
 * Delivers a successful reply to ResponseCallback.onSuccess on the main thread. result is either
 * the raw body string or the Gson-parsed object, depending on callback.type.
 */
package app.net.http;

import app.base.ui.ResponseCallback;
import okhttp3.Response;

public class SuccessRunnable implements Runnable {
    public final ResponseCallback callback;
    public final Object result;
    public final Response response;

    public SuccessRunnable(HttpClient client, ResponseCallback callback, Response response, Object result) {
        this.callback = callback;
        this.response = response;
        this.result = result;
    }

    @Override
    public void run() {
        callback.onSuccess(response, result);
    }
}
