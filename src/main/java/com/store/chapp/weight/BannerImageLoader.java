package com.store.chapp.weight;

import android.content.Context;
import android.widget.ImageView;

import com.store.chapp.R;
import com.store.chapp.download.ImageLoader;

/**
 * Puts one banner image into the ImageView the Banner made. The paths the callers pass are image
 * urls (Strings).
 */
public class BannerImageLoader extends com.youth.banner.loader.ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ImageLoader.getInstance().loadImage(imageView, (String) path, R.drawable.app_multi);
    }
}
