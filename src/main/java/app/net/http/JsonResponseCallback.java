/*
 * Handles OkHttp replies for HttpClient.postJson on OkHttp's worker thread. The body of a
 * successful reply is read once; then, depending on the request tag, login results are saved, a
 * data field is stored in preferences, or a failed session check clears the saved user. The body
 * then goes to the caller's ResponseCallback, as the raw string or parsed by Gson into
 * callback.type, always through the client's main-thread handler. Non-2xx replies and exceptions
 * go to onError; transport failures go to onFailure.
 */
package app.net.http;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.weltenex.sd.jy.bean.LoginInfoBean;
import com.weltenex.sd.jy.bean.ResultBean;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import app.base.ui.ResponseCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonResponseCallback implements Callback {
    public final HttpClient client;
    public final ResponseCallback callback;
    public final String requestTag;

    public JsonResponseCallback(HttpClient client, ResponseCallback callback,String requestTag) {
        this.client = client;
        this.callback = callback;
        this.requestTag=requestTag;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Network-level failures carry no response, so onFailure receives the request instead.
        client.mainHandler.post(new FailureRunnable(client,callback,call.request(), e));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // isSuccessful is true only for 2xx codes. Any other code skips to the final notifyFailure
        // with a null exception.
        if (response.isSuccessful()) {
            try {
                // The body can be read only once, so this one string feeds both the tag handling
                // and the delivered result.
                String jsonString = response.body().string();
                // Both login tags share this path. User id, key and avatar are saved only when the
                // bean parses and reports success; a parse error just skips the save.
                if(requestTag.equals("pub_user_login")||requestTag.equals("sms.userlogin")) {
                    LoginInfoBean mResultBean=null;

                    try {
                        mResultBean = new Gson().fromJson(jsonString, LoginInfoBean.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }

                    if(mResultBean!=null){
                        if(mResultBean.isIssucc()){
                            CommonUtils.saveUserInfo(

                                    mResultBean.getData().getUser_id(),
                                    mResultBean.getData().getUkey(),
                                    mResultBean.getData().getHeadimg()
                            );
                        }
                    }
                }else if(requestTag.equals("")) {
                try {
                    JSONObject json = new JSONObject(jsonString);
                    // getBoolean and getString throw JSONException when a field is missing. That
                    // exception is caught below, so delivery still goes on.
                    boolean issucc = json.getBoolean("issucc");
                    if (issucc) {
                        String message = json.getString("data");
                        if (!TextUtils.isEmpty(message)) {
                            Log.e("","阿里云数据："+message);
                            SharedPreferences.Editor editor = PreferenceHolder.getInstance().preferences.edit();
                            editor.putString("", message);
                            editor.commit();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }else if(!requestTag.equals("update") && requestTag.equals("sms.statelogin")) {
                    ResultBean mResultBean = null;
                    try {
                        mResultBean = new Gson().fromJson(jsonString, ResultBean.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }

                    if(mResultBean!=null){
                        // A failed session check clears the saved user by writing empty strings to
                        // all three keys.
                        if(!mResultBean.isIssucc()){
                            CommonUtils.saveUserInfo("","","");
                        }
                    }
                }
                // A String target receives the raw body without Gson parsing.
                if (callback.type == String.class) {
                    client.mainHandler.post(new SuccessRunnable(client,callback,response,jsonString));
                    // Each delivery path returns, so execution never reaches the final
                    // notifyFailure below.
                    return;
                }
                try {
                    Object result = client.gson.fromJson(jsonString, callback.type);
                    client.mainHandler.post(new SuccessRunnable(client,callback,response, result));
                    return;
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    HttpClient.notifyFailure(client,response,callback, e);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                HttpClient.notifyFailure(client,response,callback,e);
                return;
            }
        }
        // Reached only for non-2xx replies.
        HttpClient.notifyFailure(client,response,callback,null);
    }
}
