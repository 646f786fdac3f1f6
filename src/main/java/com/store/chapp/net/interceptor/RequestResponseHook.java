/*
 * Callbacks that may replace an outgoing request before it proceeds, and the response that comes
 * back.
 */
package com.store.chapp.net.interceptor;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public interface RequestResponseHook {

    Request onRequest(Request request, Interceptor.Chain chain);

    Response onResponse(Response response, Interceptor.Chain chain) throws IOException;
}
