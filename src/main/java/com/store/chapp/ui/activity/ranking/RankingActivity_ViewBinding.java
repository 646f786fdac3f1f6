/*
 * Connects RankingActivity's view fields to the views of its layout and forwards taps on the back,
 * search and class views to onViewClicked. The constructor looks up each view by id, and a missing
 * view or a wrong type throws with the quoted field name. unbind reverses this work and may run
 * only once, after which the activity's fields are null.
 */
package com.store.chapp.ui.activity.ranking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.store.chapp.R;

public class RankingActivity_ViewBinding<T extends RankingActivity> implements Unbinder {
    protected T target;
    /**
     * Kept only so that unbind can remove the click listeners it set.
     */
    private View ivBackView;
    private View etSearchView;
    private View ivClassView;

    @UiThread
    public RankingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.rl_bar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'rl_bar'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener ignores further taps until the main thread runs its reset, so
        // a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
        target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
        target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", TextView.class);
        etSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_class, "field 'ivClass' and method 'onViewClicked'");
        target.ivClass = Utils.castView(view, R.id.iv_class, "field 'ivClass'", ImageView.class);
        ivClassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because this.target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rl_bar = null;
        target.ivBack = null;
        target.tvTitle1 = null;
        target.tvTitle2 = null;
        target.etSearch = null;
        target.ivClass = null;
        target.recyclerview = null;
        target.refreshLayout = null;

        // Listeners are removed so that the views no longer hold a reference back to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        etSearchView.setOnClickListener(null);
        etSearchView = null;
        ivClassView.setOnClickListener(null);
        ivClassView = null;

        this.target = null;
    }
}
