/*
 * Builds the HTTP stack in three steps that the factories chain: fresh builders, then an OkHttp
 * client with fixed timeouts, then a Retrofit bound to BASE_URL and that client.
 */
package app.di.module;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Network objects; requests go to the account server's address.
 */
public class NetworkProvidesModule {
    public static final String BASE_URL = "https://api.cleaner.example/";

    public Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    public OkHttpClient.Builder provideOkHttpBuilder() {
        return new OkHttpClient.Builder();
    }

    public OkHttpClient provideClient(OkHttpClient.Builder builder) {
        // Connect, read and write each time out after 10 seconds, and a call that waits longer
        // fails with an I/O exception.
        return builder.connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS).build();
    }

    public Retrofit provideRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        // Retrofit rejects a base URL whose path does not end in a slash, so BASE_URL must keep
        // its trailing one.
        return builder.baseUrl(BASE_URL).client(client).build();
    }
}
