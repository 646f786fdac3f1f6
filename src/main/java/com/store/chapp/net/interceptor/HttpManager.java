/*
 * Keeps one shared OkHttp client and a Retrofit per base URL built on it. init builds the client
 * from a NetConfig and clears the cache under the lock on retrofits, the same lock getRetrofit
 * builds under, so the cache only ever holds Retrofits on the current client. init must run first,
 * as client is null until then.
 */
package com.store.chapp.net.interceptor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Builds the one OkHttp client from the NetConfig that App hands to init, and a Retrofit per base
 * URL on top of it.
 */
public class HttpManager {
    private static final HttpManager INSTANCE = new HttpManager();
    private OkHttpClient client;
    private final Map<String, Retrofit> retrofits = new HashMap<>();

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    public void init(NetConfig config) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(config.getConnectTimeout(), TimeUnit.SECONDS)
                .readTimeout(config.getReadTimeout(), TimeUnit.SECONDS)
                .writeTimeout(config.getWriteTimeout(), TimeUnit.SECONDS)
                .retryOnConnectionFailure(config.isRetryOnConnectionFailure())
                .addInterceptor(new HookInterceptor(config.getHeaderHook()));
        if (config.getCookieJar() != null) {
            builder.cookieJar(config.getCookieJar());
        }
        // The hook interceptor was added first, so it runs ahead of these, which follow in array
        // order; a null array adds none.
        Interceptor[] interceptors = config.getInterceptors();
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        // Runs last, so changes made to the builder here override the timeouts and settings set
        // above.
        config.configure(builder);
        synchronized (retrofits) {
            client = builder.build();
            retrofits.clear();
        }
    }

    public Retrofit getRetrofit(String baseUrl) {
        synchronized (retrofits) {
            Retrofit retrofit = retrofits.get(baseUrl);
            if (retrofit == null) {
                retrofit = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(client)
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .build();
                retrofits.put(baseUrl, retrofit);
            }
            return retrofit;
        }
    }
}
