/*
 * Fetches a URL's body as text with its own OkHttp client and reports back through a
 * ResultCallback. Every callback call is posted to the main thread, including the one for a
 * malformed URL, so a caller never gets an answer inside load itself.
 */
package com.store.chapp.net.interceptor;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches a URL as text (a domain probe, a url.txt) and answers on the main thread.
 */
public class ResourceLoader {
    private static final ResourceLoader INSTANCE = new ResourceLoader();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * onSuccess may throw; its exception is then passed to onFailure, so a single load can reach
     * both methods.
     */
    public interface ResultCallback {
        void onSuccess(Call call, String response) throws Exception;

        void onFailure(Exception ex);
    }

    public static ResourceLoader getInstance() {
        return INSTANCE;
    }

    public void load(String url, final ResultCallback callback) {
        final Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            mainHandler.post(() -> callback.onFailure(e));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status becomes an IOException such as "HTTP 404" and goes to
                    // onFailure like a network error.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // The body is read here on OkHttp's thread, so the main thread only receives
                    // the finished string.
                    final String body = response.body().string();
                    mainHandler.post(() -> {
                        try {
                            callback.onSuccess(call, body);
                        } catch (Exception e) {
                            callback.onFailure(e);
                        }
                    });
                } catch (IOException e) {
                    mainHandler.post(() -> callback.onFailure(e));
                } finally {
                    // Closed in every case, after the body has been read or the failure posted.
                    response.close();
                }
            }
        });
    }
}
