/*
 * Supplies fixed client settings through NetConfig, plus a hook that stamps each request with a
 * token and fixed headers, inflates gzip-marked 200 bodies and turns the listed error codes into
 * ApiException.
 */
package com.store.chapp.net.client;

import android.content.Context;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.store.chapp.AppConfig;
import com.store.chapp.download.LogUtil;
import com.store.chapp.api.GzipUtils;
import com.store.chapp.net.exception.ApiException;
import com.store.chapp.net.interceptor.NetConfig;
import com.store.chapp.net.interceptor.RequestResponseHook;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

public class DefaultNetConfig implements NetConfig {
    /**
     * The connect timeout is longer than the read and write timeouts; the units are applied by
     * whatever reads these getters.
     */
    private static final long DEFAULT_CONNECT_TIMEOUT = 60;
    private static final long DEFAULT_READ_TIMEOUT = 10;
    private static final long DEFAULT_WRITE_TIMEOUT = 10;
    ClearableCookieJar cookieJar;

    public DefaultNetConfig(Context context) {
        // The jar keeps cookies in a set cache backed by SharedPreferences of the given context,
        // so they persist across restarts.
        cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));
    }

    @Override
    public ClearableCookieJar getCookieJar() {
        return null;
    }

    @Override
    public void configure(OkHttpClient.Builder builder) {

    }

    @Override
    public boolean isRetryOnConnectionFailure() {
        return false;
    }

    @Override
    public long getConnectTimeout() {
        return DEFAULT_CONNECT_TIMEOUT;
    }

    @Override
    public long getReadTimeout() {
        return DEFAULT_READ_TIMEOUT;
    }

    @Override
    public long getWriteTimeout() {
        return DEFAULT_WRITE_TIMEOUT;
    }

    @Override
    public RequestResponseHook getHeaderHook() {
        // Each call returns a new hook instance; the hook holds no state, so instances are
        // interchangeable.
        return new AuthHeaderHook();
    }

    @Override
    public Interceptor[] getInterceptors() {
        return null;
    }

    private class AuthHeaderHook implements RequestResponseHook {

        @Override
        public Request onRequest(Request request, Interceptor.Chain chain) {
            // Builds from chain.request(), which HookInterceptor also passes in as request, so
            // both name the same call; addHeader appends, so a header that is already present
            // gains a second value.
            return chain.request().newBuilder()
                    .addHeader("Access_Token", AppConfig.userToken)
                    .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                    .addHeader("Connection", "keep-alive")
                    .addHeader("User-Agent", "okhttp/3.8.1")
                    .addHeader("Accept", "*/*")
                    .build();
        }

        @Override
        public Response onResponse(Response response, Interceptor.Chain chain) throws IOException {
            // Every response is logged before its status code is examined, including the error
            // codes handled below.
            LogUtil.log("hel", "onAfterRequest: " + response.toString());
            // Only a 200 result is rebuilt. Codes 401, 403, 404, 500 and 503 close the response
            // and throw ApiException with a user-facing message, and anything else is returned
            // unchanged.
            if (response.code() == 200) {
                MediaType contentType = response.body().contentType();
                // Reading bytes() consumes the stream, so the response is rebuilt below with a new
                // ResponseBody made from these bytes, keeping the original content type.
                byte[] results = response.body().bytes();
                // Decompression is chosen from the response headers, so a 200 body marked as gzip
                // is inflated before being handed on.
                if (GzipUtils.isGzipped(response.headers())) {
                    results = GzipUtils.decompress(results);
                }
                ResponseBody body = ResponseBody.create(contentType, results);
                //注意 重新创建一个对象
                return response.newBuilder().body(body).build();
            } else if (401 == response.code()) {
                // Closing releases the body and connection before the throw, since nothing
                // downstream will receive this response; because ApiException is an IOException,
                // it can leave intercept.
                response.close();
                throw new ApiException("登录已过期,请重新登录!");
            } else if (403 == response.code()) {
                response.close();
                throw new ApiException("禁止访问!");
            } else if (404 == response.code()) {
                response.close();
                throw new ApiException("链接错误");
            } else if (503 == response.code()) {
                response.close();
                throw new ApiException("服务器升级中!");
            } else if (500 == response.code()) {
                response.close();
                throw new ApiException("服务器内部错误!");
            }
            // Codes such as 201 or 502 reach here and go on untouched, with the body still unread.
            return response;
        }
    }
}
