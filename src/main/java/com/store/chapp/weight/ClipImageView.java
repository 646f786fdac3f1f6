package com.store.chapp.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView with a square clip frame in its centre. The image starts scaled to cover the frame
 * and centred on it; one finger moves it and two fingers zoom it (up to 4x), always keeping the
 * frame covered. getClippedBitmap returns what lies under the frame.
 */
@SuppressLint("AppCompatCustomView")
public class ClipImageView extends ImageView {

    private static final float MAX_ZOOM = 4f;

    /**
     * The user's zoom and pan, applied after the image is placed to cover the frame.
     */
    private final Matrix userMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF frame = new RectF();
    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private float zoom = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public ClipImageView(Context context) {
        this(context, null);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With MATRIX the drawable keeps its intrinsic bounds; onDraw places it itself.
        setScaleType(ScaleType.MATRIX);
        maskPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float newZoom = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
                float factor = newZoom / zoom;
                userMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                zoom = newZoom;
                keepFrameCovered();
                invalidate();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                userMatrix.postTranslate(-distanceX, -distanceY);
                keepFrameCovered();
                invalidate();
                return true;
            }
        });
    }

    /**
     * A new image starts again from its covering place.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        userMatrix.reset();
        zoom = 1f;
        super.setImageBitmap(bm);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The frame side is 80% of the shorter side of the view.
        float side = Math.min(w, h) * 0.8f;
        frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            canvas.save();
            canvas.concat(buildDrawMatrix(drawable));
            drawable.draw(canvas);
            canvas.restore();
        }
        // Everything outside the frame is dimmed.
        maskPath.reset();
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        maskPath.addRect(frame, Path.Direction.CW);
        canvas.drawPath(maskPath, maskPaint);
        canvas.drawRect(frame, framePaint);
    }

    /**
     * The part of the image under the frame, as a new square bitmap the size of the frame in
     * pixels.
     */
    public Bitmap getClippedBitmap() {
        Bitmap bitmap = Bitmap.createBitmap((int) frame.width(), (int) frame.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            canvas.translate(-frame.left, -frame.top);
            canvas.concat(buildDrawMatrix(drawable));
            drawable.draw(canvas);
        }
        return bitmap;
    }

    /**
     * Scales the image so its shorter side fills the frame, centres it on the frame, then applies
     * the user's zoom and pan.
     */
    private Matrix buildDrawMatrix(Drawable drawable) {
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight();
        float cover = Math.max(frame.width() / width, frame.height() / height);
        drawMatrix.reset();
        drawMatrix.postScale(cover, cover);
        drawMatrix.postTranslate(frame.centerX() - width * cover / 2, frame.centerY() - height * cover / 2);
        drawMatrix.postConcat(userMatrix);
        return drawMatrix;
    }

    /**
     * Moves the image back so that no edge of it lies inside the frame.
     */
    private void keepFrameCovered() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        RectF image = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        buildDrawMatrix(drawable).mapRect(image);
        float dx = 0;
        float dy = 0;
        if (image.left > frame.left) {
            dx = frame.left - image.left;
        } else if (image.right < frame.right) {
            dx = frame.right - image.right;
        }
        if (image.top > frame.top) {
            dy = frame.top - image.top;
        } else if (image.bottom < frame.bottom) {
            dy = frame.bottom - image.bottom;
        }
        userMatrix.postTranslate(dx, dy);
    }
}
