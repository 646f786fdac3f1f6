/*
 * Shows the image given as the intent's data URI and lets the user turn it in 90-degree steps and
 * crop it. It returns the cropped result to the caller as JPEG bytes. onCreate sets up the window
 * and buttons, then calls loadImage. loadImage decodes the URI to the display size and, for the
 * camera's temp.jpg only, bakes the EXIF rotation into the stored bitmap. Each rotate tap builds a
 * fresh preview from that stored bitmap using the running rotation total. Confirm takes the view's
 * clipped bitmap, packs it under the "bitmap" extra with result code 2, and finishes.
 */
package com.store.chapp.ui.activity.set;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.store.chapp.R;
import com.store.chapp.download.ImageDecoder;
import com.store.chapp.download.AppFiles;
import com.store.chapp.weight.ClipImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PreviewActivity extends Activity{
    private ClipImageView clipView;
    private Button leftButton;
    private Button rightButton;
    private Button cancelButton;
    private Button confirmButton;
    /**
     * Result code sent with the cropped image; the caller in this document checks only that the
     * returned intent is non-null, not this code.
     */
    private static final int RESULT_CROPPED = 2;
    /**
     * Upright base image set once by loadImage; the rotate buttons never overwrite it, so repeated
     * turns start from the same pixels.
     */
    private Bitmap bitmap = null;
    /**
     * Total degrees added by the buttons relative to the base bitmap; it is not wrapped, so it can
     * go below 0 or past 360, which Matrix accepts as the same angle.
     */
    private int rotation = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which comes a few lines later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //透明状态栏
        if (Build.VERSION.SDK_INT >= 19) {

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.sp_crop_image);
        clipView = findViewById(R.id.src_pic);
        leftButton = findViewById(R.id.btn_left);
        rightButton = findViewById(R.id.btn_right);
        // Runs after clipView is looked up because it puts the decoded image into that view; if
        // decoding fails it finishes the activity.
        this.loadImage();
        leftButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Example: two left taps give -180, and the preview is rotated from the base
                // bitmap rather than from the previous preview.
                rotation -= 90;
                clipView.setImageBitmap(rotatePreview(bitmap, rotation));

            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                rotation += 90;
                clipView.setImageBitmap(rotatePreview(bitmap, rotation));
            }
        });

        cancelButton = findViewById(R.id.btn_crop_n);
        cancelButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                finish();
            }
        });

        confirmButton = findViewById(R.id.btn_crop_y);
        confirmButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The clipped bitmap is taken from the view as currently displayed, so the
                // rotation total is no longer needed.
                rotation = 0;
                Bitmap bitmap = clipView.getClippedBitmap();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Quality 90 JPEG; the whole byte array travels back inside the result intent's
                // extras.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
                byte[] byteArray = baos.toByteArray();
                Intent intent = new Intent();
                intent.putExtra("bitmap", byteArray);
                PreviewActivity.this.setResult(RESULT_CROPPED, intent);
                try {
                    // The pixels are already copied into byteArray, so the clipped bitmap can be
                    // freed before finishing; any exception from recycling is ignored.
                    if(bitmap!=null && !bitmap.isRecycled()){
                        bitmap.recycle();
                    }
                }catch (Exception e){

                }
                PreviewActivity.this.finish();
            }
        });
    }

    /**
     * setRotate replaces any earlier transform, so the result depends only on the angle given.
     * Each call returns a new bitmap and leaves the source as it is; filtering is off.
     */
    private Bitmap rotatePreview(Bitmap bitmap,float rotation) {
        Matrix matrix = new Matrix();
        matrix.reset();
        matrix.setRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, false);
    }

    /**
     * Requests a decode no larger than the display size. Any exception while decoding or rotating
     * closes the activity without setting a result.
     */
    private void loadImage(){
try{
    ImageDecoder decoder = new ImageDecoder();
    ImageDecoder.DecodeParams params = new ImageDecoder.DecodeParams();
    params.uri = this.getIntent().getData();
    params.width = this.getWindowManager().getDefaultDisplay().getWidth();
    params.height = this.getWindowManager().getDefaultDisplay().getHeight();
    bitmap = decoder.decode(this, params);
    // Orientation comes from the camera output file temp.jpg, only when that file is the URI.
    String cameraPhoto = AppFiles.getDirectory()+"temp.jpg";
    // A gallery URI's path never equals the camera file's path, so only the camera photo gets its
    // EXIF angle; every other image uses 0.
    float rotate = cameraPhoto.equals(params.uri.getPath()) ? readExifRotation(cameraPhoto) : 0;
    // rotateBitmap may recycle the decoded bitmap, so the field must be replaced with its return
    // value.
    bitmap =  rotateBitmap(bitmap, rotate);
    clipView.setImageBitmap(bitmap);
}catch (Exception e){
    finish();
}
}

    /**
     * 读取exif记录的旋转角度
     */

    private int readExifRotation(String src) {
        int degree = 0;

        try {
            ExifInterface exifInterface = new ExifInterface(src);
            // Only the three pure-rotation orientations map to degrees. A missing tag defaults to
            // normal, and mirrored or other values fall through. All of these leave 0, and so does
            // an IOException.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {

                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        Log.i("旋转角度",degree+"");

        return degree;
    }

    /** 旋转图片
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float rotate) {

        // Rotation about the origin; createBitmap shifts the result so it starts at the top-left,
        // and filtering is on for smoother edges.
        Matrix m = new Matrix();
        m.postRotate(rotate);
        Bitmap rotated = null;

        try {
            // If memory runs out, rotated stays null and the original bitmap is returned
            // unrotated.
            rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        } catch (OutOfMemoryError ex) {

        }

        if (rotated == null) rotated = bitmap;

        // createBitmap can return the source itself when nothing changes, such as a 0-degree turn;
        // this check keeps the bitmap being returned from being recycled.
        if (bitmap != rotated) {

            bitmap.recycle();
        }

        return rotated;
    }

}
