package com.store.chapp.net.interceptor;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;

import e.w;
import e.z;

public interface NetConfig {

    ClearableCookieJar getCookieJar();

    void configure(z.b_2 builder);

    boolean isRetryOnConnectionFailure();

    long getConnectTimeout();

    long getReadTimeout();

    long getWriteTimeout();

    /**
     * HookInterceptor tolerates a null hook and then passes calls through unchanged.
     */
    RequestResponseHook getHeaderHook();

    w[] getInterceptors();
}
