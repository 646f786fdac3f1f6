/*
 * Draws five stars, filling the first rating of them gold and the rest light grey. Measuring asks
 * for a row of 12dp stars, while drawing fits the stars into whatever size the view actually got.
 * One Path is reused and rebuilt for each star.
 */
package com.store.chapp.weight.rating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five stars in a row, the first "rating" of them filled. A rating above five fills all five.
 */
public class XLHRatingBar extends View {

    private static final int STAR_COUNT = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    /**
     * The value is not clamped: zero or less leaves every star grey.
     */
    private int rating;

    public XLHRatingBar(Context context) {
        this(context, null);
    }

    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setRating(int rating) {
        this.rating = rating;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wrap content gives 12dp stars with 2dp gaps.
        float density = getResources().getDisplayMetrics().density;
        int starSize = (int) (12 * density);
        int gap = (int) (2 * density);
        // Example at density 2: 5 × 24 + 4 × 4 = 136 pixels, plus padding.
        int width = STAR_COUNT * starSize + (STAR_COUNT - 1) * gap + getPaddingLeft() + getPaddingRight();
        int height = starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Each star takes one fifth of the width, no larger than the height.
        float cell = width / STAR_COUNT;
        float size = Math.min(cell, height);
        float top = getPaddingTop() + (height - size) / 2;
        for (int i = 0; i < STAR_COUNT; i++) {
            // Each star sits centred in its cell. With width 100 and height 12, cell is 20, size
            // is 12 and the star starts 4 pixels into its cell.
            float left = getPaddingLeft() + i * cell + (cell - size) / 2;
            buildStar(left + size / 2, top + size / 2, size / 2);
            paint.setColor(i < rating ? 0xFFFFB400 : Color.LTGRAY);
            canvas.drawPath(star, paint);
        }
    }

    /**
     * A five-pointed star centred on (cx, cy), with its top point up.
     */
    private void buildStar(float cx, float cy, float radius) {
        star.reset();
        // The inner points lie at 0.4 of the outer radius.
        float inner = radius * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten points 36° apart, starting at −90° so point 0 is straight up. Even points lie on
            // the outer radius and odd points on the inner one.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = (i % 2 == 0) ? radius : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
