// Stand-in for SmartRefreshLayout 1.x (not served): the classic footer, a progress drawable and
// a line of text that tells whether pulling will load more or a load is running.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    private final ProgressBar progress;
    private final TextView title;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        setPadding(0, (int) (20 * density), 0, (int) (20 * density));
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams((int) (20 * density), (int) (20 * density)));
        title = new TextView(context);
        title.setText("上拉加载更多");
        addView(title);
    }

    /** Sets the width and height of the progress drawable, in dp. */
    public ClassicsFooter setDrawableSize(float size) {
        int px = (int) (size * getResources().getDisplayMetrics().density);
        LayoutParams lp = (LayoutParams) progress.getLayoutParams();
        lp.width = px;
        lp.height = px;
        progress.setLayoutParams(lp);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
            title.setTextColor(colors.length > 1 ? colors[1] : (colors[0] == 0xffffffff ? 0xff666666 : 0xffffffff));
        }
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Only the loading state changes the view in this stub, while the library's footer also
        // shows its own text for release-to-load and for a finished load.
        boolean loading = newState == RefreshState.Loading;
        progress.setVisibility(loading ? VISIBLE : GONE);
        title.setText(loading ? "正在加载..." : "上拉加载更多");
    }
}
