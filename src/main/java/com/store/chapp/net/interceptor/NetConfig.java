/*
 * Contract for client settings: cookie jar, timeouts, retry flag, extra interceptors, a builder
 * callback and the request/response hook.
 */
package com.store.chapp.net.interceptor;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public interface NetConfig {

    ClearableCookieJar getCookieJar();

    void configure(OkHttpClient.Builder builder);

    boolean isRetryOnConnectionFailure();

    long getConnectTimeout();

    long getReadTimeout();

    long getWriteTimeout();

    RequestResponseHook getHeaderHook();

    Interceptor[] getInterceptors();
}
