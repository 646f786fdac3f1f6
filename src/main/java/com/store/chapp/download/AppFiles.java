package com.store.chapp.download;

import android.graphics.Bitmap;
import android.os.Environment;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;

import java.io.File;

/**
 * The app's own image folder on external storage: the camera's temp.jpg and the saved avatars.
 */
public class AppFiles {

    private AppFiles() {
    }

    /**
     * The folder path, ending in a separator so that a file name can be appended, e.g.
     * "/storage/emulated/0/ChApp/image/". The folder is created when missing, because the camera
     * app writes temp.jpg straight into it.
     */
    public static String getDirectory() {
        String directory = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "ChApp" + File.separator + "image" + File.separator;
        FileUtils.createOrExistsDir(directory);
        return directory;
    }

    /**
     * Writes the bitmap as JPEG (quality 100) to getDirectory() + fileName, replacing a file of
     * that name. The bitmap is not recycled. Returns false when it could not be written.
     */
    public static boolean saveBitmap(Bitmap bitmap, String fileName) {
        return ImageUtils.save(bitmap, getDirectory() + fileName, Bitmap.CompressFormat.JPEG);
    }
}
