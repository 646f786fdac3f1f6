package com.store.chapp.net.interceptor;

import e.c0;
import e.e0;
import e.w;

import java.io.IOException;

public interface RequestResponseHook {

    c0 onRequest(c0 request, w.a_2 chain);

    /**
     * Returning null keeps the original response; a thrown IOException fails the call.
     */
    e0 onResponse(e0 response, w.a_2 chain) throws IOException;
}
