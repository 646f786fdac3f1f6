// Stand-in for the skeleton library's com.ethanhua.skeleton.ViewSkeletonScreen: show() puts the skeleton
// layout in the bound view's place in its parent (same index and layout params), with a shimmer band
// of the given color and angle sweeping across it every `duration` ms; hide() puts the view back.
package com.ethanhua.skeleton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ViewSkeletonScreen implements SkeletonScreen {
    private final View actualView;
    private final int layoutRes;
    private final int duration;
    private final int color;
    private final int angle;
    private ShimmerFrame skeletonView;

    private ViewSkeletonScreen(Builder builder) {
        actualView = builder.view;
        layoutRes = builder.layoutRes;
        duration = builder.duration;
        color = builder.color;
        angle = builder.angle;
    }

    @Override
    public void show() {
        ViewGroup parent = (ViewGroup) actualView.getParent();
        if (parent == null || skeletonView != null) {
            return;
        }
        // Shimmer always runs here, drawn as this frame's own gradient band; the library's builder
        // also has a shimmer switch for showing the layout still, which this one lacks.
        skeletonView = new ShimmerFrame(actualView.getContext(), color, angle, duration);
        LayoutInflater.from(actualView.getContext()).inflate(layoutRes, skeletonView, true);
        int index = parent.indexOfChild(actualView);
        parent.removeView(actualView);
        parent.addView(skeletonView, index, actualView.getLayoutParams());
    }

    @Override
    public void hide() {
        if (skeletonView == null) {
            return;
        }
        skeletonView.stop();
        ViewGroup parent = (ViewGroup) skeletonView.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(skeletonView);
            parent.removeView(skeletonView);
            parent.addView(actualView, index, skeletonView.getLayoutParams());
        }
        skeletonView = null;
    }

    public static class Builder {
        private final View view;
        private int layoutRes;
        private int duration = 1000;
        private int color;
        private int angle = 20;

        public Builder(View view) {
            this.view = view;
            // The default color is a fixed value here, where the library reads its own shimmer
            // color resource.
            this.color = 0x66ffffff;
        }

        public Builder load(int skeletonLayoutResID) {
            layoutRes = skeletonLayoutResID;
            return this;
        }

        public Builder duration(int shimmerDuration) {
            duration = shimmerDuration;
            return this;
        }

        public Builder color(int shimmerColorRes) {
            color = ContextCompat.getColor(view.getContext(), shimmerColorRes);
            return this;
        }

        public Builder angle(int shimmerAngle) {
            angle = shimmerAngle;
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }

    /** Holds the skeleton layout and draws a moving gradient band over it. */
    private static class ShimmerFrame extends FrameLayout {
        private final Paint paint = new Paint();
        private final Matrix matrix = new Matrix();
        private final int color;
        private final int angle;
        private final ValueAnimator animator;
        private float progress;

        ShimmerFrame(Context context, int color, int angle, int duration) {
            super(context);
            this.color = color;
            this.angle = angle;
            setWillNotDraw(false);
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(duration);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator a) {
                    progress = (Float) a.getAnimatedValue();
                    invalidate();
                }
            });
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            animator.start();
        }

        @Override
        protected void onDetachedFromWindow() {
            stop();
            super.onDetachedFromWindow();
        }

        void stop() {
            animator.cancel();
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            int w = getWidth();
            if (w == 0 || getHeight() == 0) {
                return;
            }
            float band = w / 3f;
            int clear = color & 0x00ffffff;
            paint.setShader(new LinearGradient(0, 0, band, 0,
                    new int[]{clear, color, clear}, null, Shader.TileMode.CLAMP));
            matrix.setRotate(angle);
            matrix.postTranslate(-band + progress * (w + band), 0);
            paint.getShader().setLocalMatrix(matrix);
            canvas.drawRect(0, 0, w, getHeight(), paint);
        }
    }
}
