package com.store.chapp.net.interceptor;

import android.support.annotation.NonNull;

import e.c0;
import e.e0;
import e.w;

import java.io.IOException;

public class HookInterceptor implements w {

    private static final String TAG = "NetInterceptor";

    private RequestResponseHook hook;

    public HookInterceptor(RequestResponseHook hook) {
        this.hook = hook;
    }

    /**
     * A null hook makes this a pass-through. Whatever onRequest returns is the request actually
     * sent.
     */
    @Override
    public e0 a(@NonNull w.a_2 chain) throws IOException {
        c0 request = chain.request();
        //执行onRequest
        if (hook != null) {
            request = hook.onRequest(request, chain);
        }
        //执行请求
        e0 response = chain.a(request);

        //执行onResponse
        if (hook != null) {
            e0 newResponse = hook.onResponse(response, chain);
            // A null from onResponse keeps the original response. An exception thrown by
            // onResponse propagates out of the chain.
            if (newResponse != null) {
                response = newResponse;
            }
        }
        return response;
    }
}
