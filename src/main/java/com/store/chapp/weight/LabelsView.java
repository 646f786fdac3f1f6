/*
 * Builds one rounded, light-grey TextView per item, keeps the item in the label's tag and makes
 * this group the click listener of every label, so a click reaches OnLabelClickListener with the
 * label, its item and its child index. Measuring and layout both place labels left to right with a
 * fixed gap and start a new line when the next label would pass the right padding edge. Both
 * passes use the same wrap rule, so the height measured matches where labels are laid out.
 */
package com.store.chapp.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Text labels laid out left to right, wrapping to a new line when the next one does not fit.
 */
public class LabelsView extends ViewGroup implements View.OnClickListener {

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    private OnLabelClickListener onLabelClickListener;
    /**
     * Gap in pixels between labels on a line and between lines, fixed at 10dp.
     */
    private final int spacing;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(10);
    }

    /**
     * Replaces every label. Each label's data and position travel with its click.
     */
    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        // Old labels are dropped first, so child indexes restart at 0 and match i below.
        removeAllViews();
        for (int i = 0; i < labels.size(); i++) {
            TextView label = new TextView(getContext());
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            label.setTextColor(Color.DKGRAY);
            label.setPadding(dp(12), dp(5), dp(12), dp(5));
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xFFF2F2F2);
            background.setCornerRadius(dp(14));
            label.setBackground(background);
            label.setText(provider.getLabelText(label, i, labels.get(i)));
            // The item is read back from the tag in onClick.
            label.setTag(labels.get(i));
            label.setOnClickListener(this);
            addView(label);
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener onLabelClickListener) {
        this.onLabelClickListener = onLabelClickListener;
    }

    @Override
    public void onClick(View v) {
        if (onLabelClickListener != null) {
            // indexOfChild gives the same position i that setLabels used, since labels are added
            // in list order.
            onLabelClickListener.onLabelClick((TextView) v, v.getTag(), indexOfChild(v));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a spec size of 0 this is negative, and every label after the first then starts its
        // own line.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            // lineWidth > 0 keeps a label wider than maxWidth on the current line rather than
            // opening an empty line. Example with maxWidth 300, spacing 30 and labels 120 wide:
            // 120 + 30 + 120 = 270 fits, and the third gives 270 + 30 + 120 = 420, so it wraps.
            if (lineWidth > 0 && lineWidth + spacing + childWidth > maxWidth) {
                height += lineHeight + spacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? spacing : 0) + childWidth;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // The loop only adds a line's height when it wraps, so the last line is added here; with
        // no labels the height is 0.
        height += lineHeight;
        setMeasuredDimension(
                resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Because x already includes the gap, this is the same test as in onMeasure.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            x += childWidth + spacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    private int dp(float value) {
        // Adding 0.5 rounds to the nearest pixel instead of truncating.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
