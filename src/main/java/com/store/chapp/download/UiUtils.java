package com.store.chapp.download;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.blankj.utilcode.util.StringUtils;
import com.store.chapp.App;

import java.text.DecimalFormat;

public final class UiUtils {
    private UiUtils() {
    }

    /**
     * Converts pixel to density-independent pixel.
     *
     * @param pxValue pixel value
     * @return converted value represents in dip
     */
    public static int pxToDp(float pxValue) {
        return (int) (pxValue / App.getInstance().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Converts density-independent pixel to pixel.
     *
     * @param dpValue dpi value
     * @return converted value represents in pixel
     */
    public static int dpToPx(float dpValue) {
        // Adding 0.5 before the int cast rounds positive results to nearest. For example, 10dp at
        // density 2.75 is 27.5, and adding 0.5 gives 28. Negative results are truncated toward
        // zero instead.
        return (int) (dpValue * App.getInstance().getResources().getDisplayMetrics().density + 0.5f);
    }
    public static int dpToPx(int dpValue) {
        return (int) (dpValue * App.getInstance().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Converts pixel to scale-independent pixel.
     *
     * @param pxValue pixel value
     * @return converted value represents in sp
     */
    public static int pxToSp(float pxValue) {
        // scaledDensity includes the user's font scale, so the result changes with that setting.
        return (int) (pxValue / App.getInstance().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * Converts scale-independent pixel to pixel.
     *
     * @param spValue sp value
     * @return converted value represents in pixel
     */
    public static int spToPx(float spValue) {
        return (int) (spValue * App.getInstance().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * get string array by string array res resource id, just a wrap for system api
     *
     * @param id string array res resource id
     */
    public static String[] getStringArray(int id) {
        return getResources().getStringArray(id);
    }

    /**
     * get Resources,just a wrap for system api
     */
    private static Resources getResources() {
        return App.getInstance().getResources();
    }

    /**
     * get layout view from layout id, just a wrap for system api
     *
     * @param id layout resource id
     */
    public static View inflateView(int id) {
        // With a null parent, the layout_ attributes of the root element are not applied.
        return LayoutInflater.from(App.getInstance()).inflate(id, null, false);
    }

    /**
     * get the pixels of screen height
     */
    public static int getScreenHeight() {
        WindowManager wm = (WindowManager) App.getInstance().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * get the density of screen
     */
    public static float getScreenDensity() {
        WindowManager wm = (WindowManager) App.getInstance().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.density;
    }

    /**
     * get the pixels of screen width
     */
    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) App.getInstance().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * inflate view from layout id, just a wrap for system api
     *
     * @param id layout resource id
     */
    public static View inflateLayout(int id, ViewGroup viewGroup, boolean attachToRoot) {
        return LayoutInflater.from(App.getInstance()).inflate(id, viewGroup, attachToRoot);
    }

    /**
     * get string, just a wrap for system api
     *
     * @param id string resource id
     */
    public static String getString(int id) {
        return getResources().getString(id);
    }

    /**
     * get color, just a wrap for system api
     *
     * @param id color resource id
     */
    public static int getColor(int id) {
        return getResources().getColor(id);
    }

    /**
     * 测量控件，获取宽度
     *
     * @param view
     */
    public static int measureWidth(View view) {
        int determinedWidth = 0;
        if (view != null) {
            // UNSPECIFIED in both directions reports the size the view wants with no limit. A null
            // view gives 0.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            determinedWidth = view.getMeasuredWidth();
        }
        return determinedWidth;
    }

    /**
     * 测量控件，获取高度
     *
     * @param view
     */
    public static int measureHeight(View view) {
        int determinedHeight = 0;
        if (view != null) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            determinedHeight = view.getMeasuredHeight();
        }
        return determinedHeight;
    }


    /**
     * 获得图片的宽高
     *
     * @param drawableId 图片id
     */
    public static int[] getImageSize(int drawableId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded and no pixels are allocated. decodeResource returns null
        // here, and the result comes from outWidth and outHeight.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(App.appContext.getResources(), drawableId, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    public static String ellipsize(String text) {
        return ellipsize(text, 10);
    }

    public static String ellipsize(String text, int maxLength) {
        // Text shorter than maxLength is returned unchanged. Otherwise the result is exactly
        // maxLength long; for example, 12 characters with maxLength 10 give 7 characters plus
        // "...". A maxLength below 3 makes substring throw.
        return StringUtils.isEmpty(text) || text.length() < maxLength ?
                text : text.substring(0, maxLength - 3) + "...";
    }

    /**
     * <p>字符串格式化工具类</p>
     *
     * @param id     字符串资源id，格式为“**** %s/ %s/%s ****”
     * @param params 字符串参数
     * @return 格式完成的字符串
     */
    public static String formatString(int id, Object... params) {
        String formatStr = getString(id);
        // String.format uses the default locale, so numeric placeholders follow it.
        return String.format(formatStr, params);
    }

    /**
     * format file size
     *
     * @param fileSize The unit of fileSize is KB
     */
    public static String formatFileSize(double fileSize) {

        StringBuffer fileSizeBuffer = new StringBuffer();

        // Always one decimal place: 1536 KB gives "1.5MB" and 1048576 KB gives "1.0GB".
        DecimalFormat dFormat = new DecimalFormat("###.0");

        // Input is in KB, so 1024 * 1024 KB is the 1 GB threshold. NaN fails every comparison here
        // and below, so it yields an empty string.
        if (fileSize >= 1024 * 1024) {
            // >=1G
            String sizeStr = dFormat.format(fileSize / 1024 / 1024);
            fileSizeBuffer.append(sizeStr);
            fileSizeBuffer.append("GB");

        } else if (fileSize >= 1024) {
            // <1G >=1M
            String sizeStr = dFormat.format(fileSize / 1024);
            fileSizeBuffer.append(sizeStr);
            fileSizeBuffer.append("MB");

        } else if (fileSize < 1024) {

            // Zero and negative sizes give "0KB". Fractions are truncated, so 0.5 gives "0KB" and
            // 512.9 gives "512KB".
            if (fileSize <= 0) {

                fileSizeBuffer.append("0KB");

            } else {
                String sizeStr = ((int) fileSize) + "";
                fileSizeBuffer.append(sizeStr);
                fileSizeBuffer.append("KB");
            }

        }

        return fileSizeBuffer.toString();
    }
}
