// Stand-in for youth Banner 1.x's com.youth.banner.loader.ImageLoader: the app's loader puts one banner
// image (a url, resource or other object) into an ImageView the Banner created.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
