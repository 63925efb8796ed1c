/*
 * Stand-in for the network route to the account server api.cleaner.example: rewrites requests for
 * that host to the AccountServer stand-in on 127.0.0.1 (plain http). Other hosts pass unchanged.
 */
package stubs.account;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AccountHostInterceptor implements Interceptor {

    public static final String HOST = "api.cleaner.example";

    public final int port;

    public AccountHostInterceptor(int port) {
        this.port = port;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!HOST.equals(request.url().host())) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder().scheme("http").host("127.0.0.1").port(port).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
