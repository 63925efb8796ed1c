/*
 * Wraps one OkHttpClient with 10-second connect, read and write timeouts, plus a Gson instance and
 * a main-thread Handler for callbacks. postJson builds a JSON POST from selected parameters and
 * enqueues it. JsonResponseCallback then handles the reply on OkHttp's thread and posts
 * SuccessRunnable, FailureRunnable or ErrorResponseRunnable through mainHandler. notifyFailure is
 * the shared route for error replies.
 */
package app.net.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.base.ui.ResponseCallback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpClient {
    public OkHttpClient okHttpClient;
    public Gson gson;
    public Handler mainHandler;
    /**
     * volatile lets the double-checked getInstance publish a fully built client to other threads.
     */
    public static volatile HttpClient instance;

    public HttpClient() {
        try {
            okHttpClient = new OkHttpClient();
            okHttpClient = okHttpClient.newBuilder().connectTimeout(10, TimeUnit.SECONDS).
                    readTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).build();
            gson = new Gson();
            mainHandler = new Handler(Looper.getMainLooper());
        }catch(Exception e){
            e.printStackTrace();
        }

    }
    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }
    public static void notifyFailure(HttpClient client, Response response, ResponseCallback callback, Exception exception) {
        // Runs onError on the main thread, so the callback may touch views.
        client.mainHandler.post(new ErrorResponseRunnable(client,callback,response,exception));
    }





    /**
     * post请求
     *
     * @param url        请求的地址
     * @param param      请求的参数
     * @param callback   请求的回调
     * @param requestTag 请求标识
     */
    public void postJson(String url, Map<String, String> param, final ResponseCallback callback,String requestTag) {
        // onStart runs synchronously on the calling thread, before the request is sent.
        callback.onStart();


        Log.e("","url:"+url);
        Request.Builder builder = new Request.Builder().url(url);
        JSONObject json = new JSONObject();

        try {
            // param must be non-null. Only username, password and app are copied into the body;
            // other keys are ignored, and null values are left out.
            if (param.get("username") != null)
                json.put("username", param.get("username"));
            if (param.get("password") != null)
                json.put("password", param.get("password"));
            if (param.get("app") != null)
                json.put("app", param.get("app"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        // Every request carries the Client-AppId and Client-Debug headers.
        Request request = builder.post(body).addHeader("Client-AppId", "6").addHeader("Client-Debug", "1")
                .build();
        // enqueue returns at once. requestTag decides which side effects JsonResponseCallback
        // applies before it delivers the result.
        okHttpClient.newCall(request).enqueue(new JsonResponseCallback(this, callback,requestTag));
    }


}
