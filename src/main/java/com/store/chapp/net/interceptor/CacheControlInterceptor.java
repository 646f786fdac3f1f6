package com.store.chapp.net.interceptor;

import android.support.annotation.NonNull;

import com.blankj.utilcode.util.NetworkUtils;

import e.c0;
import e.d_2;
import e.e0;
import e.w;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Rewrites the request's Cache-Control header depending on the
 * network state.
 */
public class CacheControlInterceptor implements w {
    @Override
    public e0 a(@NonNull w.a_2 chain) throws IOException {
        // When NetworkUtils.o() is true, the header gets a 10-second limit; otherwise it gets a
        // 30-day one.
        c0 request = NetworkUtils.o() ?
                chain.request().f().a(new d_2.a_2().a(10, TimeUnit.SECONDS).a()).a() :
                chain.request().f().a(new d_2.a_2().f().b(30, TimeUnit.DAYS).a()).a();
        return chain.a(request).C().a();
    }
}
