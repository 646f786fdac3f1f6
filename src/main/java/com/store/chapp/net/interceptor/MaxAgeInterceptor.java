package com.store.chapp.net.interceptor;

import android.support.annotation.NonNull;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

/**
 * A cache interceptor that rewrites the response's Cache-Control
 * header to make sure that only cache for 60 seconds.
 */
public class MaxAgeInterceptor implements Interceptor {
    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        // HTTP max-age counts seconds, so 60 means one minute.
        int maxAge = 60;
        return chain.proceed(chain.request()).newBuilder().removeHeader("Pragma").header("Cache-Control", "max-age=" + maxAge).build();
    }
}
