/*
 * Adapts a RequestResponseHook into an OkHttp interceptor: the hook may replace the outgoing
 * request, the chain then runs it, and the hook may then replace the response; without a hook the
 * call passes through unchanged.
 */
package com.store.chapp.net.interceptor;

import android.support.annotation.NonNull;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class HookInterceptor implements Interceptor {

    private static final String TAG = "NetInterceptor";

    private RequestResponseHook hook;

    public HookInterceptor(RequestResponseHook hook) {
        this.hook = hook;
    }

    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        //执行onRequest
        if (hook != null) {
            request = hook.onRequest(request, chain);
        }
        //执行请求
        Response response = chain.proceed(request);

        //执行onResponse
        if (hook != null) {
            Response newResponse = hook.onResponse(response, chain);
            // A null from onResponse keeps the original response, and an exception thrown by
            // onResponse propagates out of intercept.
            if (newResponse != null) {
                response = newResponse;
            }
        }
        return response;
    }
}
