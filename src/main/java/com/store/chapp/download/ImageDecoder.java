package com.store.chapp.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a picked image (a content or file uri) sampled down towards a target size.
 */
public class ImageDecoder {

    /**
     * What to decode: the image's uri and the size, in pixels, it is meant for.
     */
    public static class DecodeParams {
        public Uri uri;
        public int width;
        public int height;
    }

    /**
     * The sample size is the largest power of two that keeps both sides at least the target size,
     * so a 4000x3000 photo for a 1080x1920 target is decoded at 2000x1500. A target of 0 or less
     * decodes at full size. Returns null when the content is not an image.
     *
     * @throws FileNotFoundException when the uri cannot be opened
     */
    public Bitmap decode(Context context, DecodeParams params) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = openStream(context, params.uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, params.width, params.height);
        options.inJustDecodeBounds = false;
        try (InputStream in = openStream(context, params.uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    private InputStream openStream(Context context, Uri uri) throws FileNotFoundException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException(String.valueOf(uri));
        }
        return in;
    }

    private static int sampleSize(int width, int height, int targetWidth, int targetHeight) {
        int sampleSize = 1;
        if (targetWidth <= 0 || targetHeight <= 0) {
            return sampleSize;
        }
        while (width / (sampleSize * 2) >= targetWidth && height / (sampleSize * 2) >= targetHeight) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}
