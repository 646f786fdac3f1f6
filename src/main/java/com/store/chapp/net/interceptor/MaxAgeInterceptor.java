package com.store.chapp.net.interceptor;

import android.support.annotation.NonNull;

import e.e0;
import e.w;

import java.io.IOException;

/**
 * A cache interceptor that rewrites the response's Cache-Control
 * header to make sure that only cache for 60 seconds.
 */
public class MaxAgeInterceptor implements w {
    @Override
    public e0 a(@NonNull w.a_2 chain) throws IOException {
        // HTTP max-age counts seconds, so 60 means one minute.
        int maxAge = 60;
        return chain.a(chain.request()).C().b("Pragma").a("Cache-Control", "max-age=" + maxAge).a();
    }
}
