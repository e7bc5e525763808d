package com.evvatix.moonallinone.Api;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds a Retrofit for the given base URL.
 */
public class RetrofitClient {

    /**
     * When this system property holds an address, such as http://127.0.0.1:8080/, every request
     * goes to that server instead of the host written in the code; the path stays as it is.
     */
    public static final String BACKEND_PROPERTY = "moonallinone.backend";

    /**
     * A new client is built on each call, and the property is read each time. Setting or clearing
     * it affects only clients built afterwards.
     */
    public static Retrofit getClient(String baseUrl) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        String backend = System.getProperty(BACKEND_PROPERTY);
        if (backend != null) {
            // HttpUrl.get throws IllegalArgumentException if the property is not an http or https
            // address, so a bad value fails here.
            final HttpUrl backendUrl = HttpUrl.get(backend);
            client.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    HttpUrl url = request.url().newBuilder()
                            .scheme(backendUrl.scheme())
                            .host(backendUrl.host())
                            .port(backendUrl.port())
                            .build();
                    return chain.proceed(request.newBuilder().url(url).build());
                }
            });
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                // The screens touch their views in the callbacks, so these run on the main thread
                // (Retrofit picks that by itself only where the VM reports Dalvik).
                .callbackExecutor(new Executor() {
                    private final Handler handler = new Handler(Looper.getMainLooper());

                    @Override
                    public void execute(Runnable command) {
                        handler.post(command);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
