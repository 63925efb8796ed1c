/*
 * Callback base that captures its generic type argument when it is constructed, stored as a
 * Gson-canonical Type so a response body can be parsed into T before onSuccess is called with it.
 */
package app.base.ui;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

public abstract class ResponseCallback<T> {
  public Type type;

  public ResponseCallback() {
    Type superClass = getClass().getGenericSuperclass();
    // For example, new ResponseCallback<User>() {} has the parameterized superclass
    // ResponseCallback<User>, so type becomes User; a subclass that omits the type argument has a
    // plain Class superclass and is rejected.
    if (superClass instanceof Class) {
      throw new RuntimeException("Missing type paramter.");
    }
    type = $Gson$Types.canonicalize(((ParameterizedType) superClass).getActualTypeArguments()[0]);
  }

  public abstract void onStart();

  public abstract void onFailure(Request request, Exception paramException);

  public abstract void onError(Response response, int statusCode, Exception e);

  public abstract void onSuccess(Response response, T t);
}
