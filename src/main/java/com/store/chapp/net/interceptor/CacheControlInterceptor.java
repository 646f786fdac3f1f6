package com.store.chapp.net.interceptor;

import android.support.annotation.NonNull;

import com.blankj.utilcode.util.NetworkUtils;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Rewrites the request's Cache-Control header depending on the
 * network state.
 */
public class CacheControlInterceptor implements Interceptor {
    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        // When NetworkUtils.isConnected() is true, the header gets a 10-second limit; otherwise it gets a
        // 30-day one.
        Request request = NetworkUtils.isConnected() ?
                chain.request().newBuilder().cacheControl(new CacheControl.Builder().maxAge(10, TimeUnit.SECONDS).build()).build() :
                chain.request().newBuilder().cacheControl(new CacheControl.Builder().onlyIfCached().maxStale(30, TimeUnit.DAYS).build()).build();
        return chain.proceed(request).newBuilder().build();
    }
}
