package com.store.chapp.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Loads network images into ImageViews (display also takes a drawable). The placeholder is shown at once; the image is fetched
 * with okhttp off the main thread, decoded with BitmapFactory and set on the main thread. A null,
 * empty or malformed url, a failed request or undecodable bytes leave the placeholder.
 * Call it on the main thread.
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The url each view was last asked to show. A recycled list row gets a new url before an older
     * download finishes, and that older image is then dropped. Main thread only.
     */
    private final Map<ImageView, String> requestedUrls = new WeakHashMap<>();

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadImage(final ImageView imageView, final String url, int placeholderResId) {
        imageView.setImageResource(placeholderResId);
        if (TextUtils.isEmpty(url)) {
            requestedUrls.remove(imageView);
            return;
        }
        final Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            requestedUrls.remove(imageView);
            return;
        }
        requestedUrls.put(imageView, url);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                final Bitmap bitmap;
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        return;
                    }
                    byte[] bytes = body.bytes();
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                } catch (IOException e) {
                    return;
                }
                if (bitmap == null) {
                    return;
                }
                mainHandler.post(() -> {
                    if (url.equals(requestedUrls.get(imageView))) {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    /**
     * Shows a drawable already at hand (e.g. an installed app's icon), or the placeholder when it
     * is null. A download still running for this view no longer replaces it.
     */
    public void loadImage(ImageView imageView, Drawable drawable, int placeholderResId) {
        requestedUrls.remove(imageView);
        if (drawable == null) {
            imageView.setImageResource(placeholderResId);
        } else {
            imageView.setImageDrawable(drawable);
        }
    }
}
