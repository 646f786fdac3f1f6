/*
 * Declares what a refresh header, footer or other RefreshInternal can ask of its host layout:
 * moving or animating the spinner offset, setting the refresh state, opening and closing the
 * two-level view, and requesting remeasure, background drawing, touch events or content
 * translation. Nine of its twelve methods return the kernel, so calls can be chained.
 */
package com.scwang.smartrefresh.layout.api;

import android.animation.ValueAnimator;
import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshKernel {

    RefreshKernel requestFloorDuration(int duration);
    
    RefreshKernel moveSpinner(int spinner, boolean isDragging);

    RefreshKernel requestRemeasureHeightFor(@NonNull RefreshInternal internal);

    RefreshKernel requestDrawBackgroundFor(@NonNull RefreshInternal internal, int backgroundColor);

    RefreshKernel requestNeedTouchEventFor(@NonNull RefreshInternal internal, boolean request);

    RefreshKernel setState(@NonNull RefreshState state);

    RefreshKernel startTwoLevel(boolean open);

    @NonNull
    RefreshLayout getRefreshLayout();

    /**
     * Unlike the chainable requests, this returns the ValueAnimator that moves the spinner toward
     * endSpinner.
     */
    ValueAnimator animSpinner(final int endSpinner);

    @NonNull RefreshContent getRefreshContent();

    RefreshKernel requestDefaultTranslationContentFor(@NonNull RefreshInternal internal, boolean translation);

    RefreshKernel finishTwoLevel();
}
