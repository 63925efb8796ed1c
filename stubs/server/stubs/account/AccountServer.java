/*
 * Stand-in for the account server at https://api.cleaner.example (client/user/register.do and
 * client/user/login.do), which can't be had: a small HTTP server on 127.0.0.1 that keeps accounts
 * in memory. install() starts it once and points HttpClient's requests for that host at it.
 */
package stubs.account;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.net.http.HttpClient;

public class AccountServer implements HttpHandler {

    public static HttpServer server;
    public static final Map<String, String> accounts = new ConcurrentHashMap<String, String>();

    /**
     * Starts the server once and adds the host rewrite to HttpClient's OkHttpClient.
     */
    public static synchronized void install() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/client/user/", new AccountServer());
            server.start();
        }
        HttpClient client = HttpClient.getInstance();
        for (Object interceptor : client.okHttpClient.interceptors()) {
            if (interceptor instanceof AccountHostInterceptor) {
                return;
            }
        }
        client.okHttpClient = client.okHttpClient.newBuilder()
                .addInterceptor(new AccountHostInterceptor(server.getAddress().getPort())).build();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!"POST".equals(exchange.getRequestMethod())
                || !(path.endsWith("/register.do") || path.endsWith("/login.do"))) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        JsonObject body = new Gson().fromJson(
                new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        String username = body != null && body.has("username") ? body.get("username").getAsString() : "";
        String password = body != null && body.has("password") ? body.get("password").getAsString() : "";

        Map<String, String> answer = new LinkedHashMap<String, String>();
        if (username.isEmpty() || password.isEmpty()) {
            answer.put("code", "1");
            answer.put("msg", "邮箱和密码不能为空");
        } else if (path.endsWith("/register.do")) {
            if (accounts.putIfAbsent(username, password) == null) {
                answer.put("code", "0");
                answer.put("msg", "注册成功");
            } else {
                answer.put("code", "2");
                answer.put("msg", "该邮箱已注册");
            }
        } else if (password.equals(accounts.get(username))) {
            answer.put("code", "0");
            answer.put("msg", "登录成功");
        } else {
            answer.put("code", "3");
            answer.put("msg", "邮箱或密码错误");
        }

        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
