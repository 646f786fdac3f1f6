/*
 * Wraps an inflated title, body text and fold control in a vertical layout whose body shows at
 * most three lines until tapped. setContent must run first. Its pre-draw pass counts the lines,
 * clips the body to three and pins the container to that collapsed height. toggle then animates
 * the container height between that collapsed height and a fresh measurement of the full text. The
 * tags on the body and the fold control serve as the expanded flag.
 */
package com.store.chapp.weight;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.store.chapp.R;

@SuppressLint("AppCompatCustomView")
public class FoldingTextView extends LinearLayout implements View.OnClickListener {

    private static final int COLLAPSED_LINES = 3;

    private TextView titleView;
    private TextView contentView;
    private TextView foldView;
    private FrameLayout contentContainer;

    /**
     * Line count of the current text, set in the pre-draw pass; toggle uses it as the expanded
     * line limit and to decide whether folding applies.
     */
    private int lineCount = COLLAPSED_LINES;
    /**
     * Despite the name, this holds the container height with the text clipped to the collapsed
     * limit; each toggle animates to or from it.
     */
    private int fullHeight;

    public FoldingTextView(Context context) {
        this(context, null);
    }

    public FoldingTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FoldingTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        this.setOrientation(LinearLayout.VERTICAL);
        @SuppressLint("ResourceType") View view = View.inflate(context, R.layout.appdetail_item_desc, null);
        titleView = view.findViewById(R.id.detail_desc_title_textview);
        contentView = view.findViewById(R.id.detail_desc_content_textview);
        foldView = view.findViewById(R.id.detail_desc_folding_imageview);
        contentContainer = view.findViewById(R.id.fl_content);
        contentView.setOnClickListener(this);
        foldView.setOnClickListener(this);
        // A false tag on both views marks the collapsed state; toggle and the animation end read
        // and flip them together.
        contentView.setTag(false);
        foldView.setTag(false);
        this.addView(view);
    }

    /**
     * Measures the body at its current width under whatever line limit is set, so it gives the
     * collapsed height after setLines(3) and the full height after setLines(lineCount).
     */
    public int getTargetHeight() {
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(contentView.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST);
        contentView.measure(widthSpec, heightSpec);
        return contentView.getMeasuredHeight();
    }


    @Override
    public void onClick(View view) {
        toggle();
    }

    public void setContent(String string) {
        // An earlier call's line limit is lifted, so the new text's own line count is measured.
        contentView.setMaxLines(Integer.MAX_VALUE);
        contentView.setText(string);
        // Line count is only known after layout, so the counting and clipping run just before the
        // next draw.
        contentView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        contentView.getViewTreeObserver().removeOnPreDrawListener(this);
                        lineCount = contentView.getLineCount();
                        foldView.setVisibility(lineCount <= COLLAPSED_LINES ? GONE : VISIBLE);
                        // With 2 lines the body keeps 2; with 10 it is clipped to 3.
                        contentView.setLines(lineCount < COLLAPSED_LINES ?
                                lineCount : COLLAPSED_LINES);
                        contentView.setEllipsize(TextUtils.TruncateAt.END);
                        fullHeight = getTargetHeight();
                        ViewGroup.LayoutParams layoutParams = contentContainer.getLayoutParams();
                        layoutParams.height = fullHeight;
                        contentContainer.setLayoutParams(layoutParams);
                        contentView.getViewTreeObserver().removeOnPreDrawListener(this);
                        // Returning false skips this frame so the new container height is drawn on
                        // the next pass.
                        return false;
                    }
                });
    }

    public void setTitle(String string) {
        titleView.setText(string);
    }

    public void toggle() {
        if (lineCount <= COLLAPSED_LINES) {
            return;
        }
        int start;
        int end;
        // Both controls stay disabled until the animation ends, so another tap cannot start an
        // overlapping animation.
        contentView.setEnabled(false);
        foldView.setEnabled(false);
        boolean isExpand = (boolean) contentView.getTag();
        boolean isFold = (boolean) foldView.getTag();
        if (isExpand || isFold) {
            // The body still holds all its lines here, so this measurement is the expanded height
            // to shrink from.
            start = getTargetHeight();
            end = fullHeight;
            isExpand = false;
            isFold = false;
        } else {
            // Lifting the limit first makes the next measurement return the full text height; for
            // example, 10 lines animate from the 3-line height up to the 10-line height.
            contentView.setLines(lineCount);
            start = fullHeight;
            end = getTargetHeight();
            isExpand = true;
            isFold = true;
        }
        final ViewGroup.LayoutParams layoutParams = contentContainer.getLayoutParams();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                layoutParams.height = (int) valueAnimator.getAnimatedValue();
                contentContainer.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                contentView.setEnabled(true);
                foldView.setEnabled(true);
                // The tags were flipped before the animation started, so these values are the new
                // state, not the one at tap time.
                boolean isExpand = (boolean) contentView.getTag();
                boolean isFold = (boolean) foldView.getTag();
                if (isExpand || isFold) {
                    foldView.setText("收起");
                } else {
                    foldView.setText("显示全部");
                    // Clipping back to three lines only after the container has shrunk keeps the
                    // text from jumping during the collapse.
                    contentView.setLines(lineCount < COLLAPSED_LINES ? lineCount : COLLAPSED_LINES);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        contentView.setTag(isExpand);
        foldView.setTag(isFold);
        valueAnimator.setDuration(300).start();
    }
}
