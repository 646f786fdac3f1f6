/*
 * Connects VideoFragment's views to its fields and its clicks to onViewClicked through
 * ButterKnife. The constructor looks up each view by id in source, casts it and stores it on the
 * target; for the six clickable views it also keeps the view and attaches a
 * DebouncingOnClickListener that forwards the click. unbind reverses this: it nulls the target's
 * view fields, detaches and drops the six listeners, then clears target, so a second call throws
 * IllegalStateException.
 */
package com.store.chapp.ui.fragment.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.store.chapp.R;

public class VideoFragment_ViewBinding<T extends VideoFragment> implements Unbinder {
    /**
     * The fragment being bound; null once unbind has run.
     */
    protected T target;

    /**
     * Clickable views kept only so unbind can remove their listeners.
     */
    private View etSearchView;
    private View ivClassView;
    private View tvRecommendView;
    private View tvNewView;
    private View tvRankingView;
    private View tvSelectView;

    @UiThread
    public VideoFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each clickable lookup: found first, then cast, stored on the target and kept.
        View view;
        // findRequiredViewAsType throws an IllegalStateException quoting the description when the
        // id is missing from source or the view has another type.
        target.rl_bar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'rl_bar'", RelativeLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
        target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
        target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", TextView.class);
        etSearchView = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself,
        // so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_class, "field 'ivClass' and method 'onViewClicked'");
        target.ivClass = Utils.castView(view, R.id.iv_class, "field 'ivClass'", ImageView.class);
        ivClassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_recommend, "field 'tv_recommend' and method 'onViewClicked'");
        target.tv_recommend = Utils.castView(view, R.id.tv_recommend, "field 'tv_recommend'", TextView.class);
        tvRecommendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_new, "field 'tv_new' and method 'onViewClicked'");
        target.tv_new = Utils.castView(view, R.id.tv_new, "field 'tv_new'", TextView.class);
        tvNewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ranking, "field 'tv_ranking' and method 'onViewClicked'");
        target.tv_ranking = Utils.castView(view, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
        tvRankingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select, "field 'tv_select' and method 'onViewClicked'");
        target.tv_select = Utils.castView(view, R.id.tv_select, "field 'tv_select'", TextView.class);
        tvSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ll_top_menu = Utils.findRequiredViewAsType(source, R.id.ll_top_menu, "field 'll_top_menu'", LinearLayout.class);
    }

    /**
     * Marked CallSuper: a subclass overriding unbind must call this one.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Makes unbind single-use, since target is cleared at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rl_bar = null;
        target.ivBack = null;
        target.tvTitle1 = null;
        target.tvTitle2 = null;
        target.etSearch = null;
        target.ivClass = null;
        target.refreshLayout = null;
        target.recyclerview = null;
        target.tv_recommend = null;
        target.tv_new = null;
        target.tv_ranking = null;
        target.tv_select = null;
        target.ll_top_menu = null;
        // Listeners are removed from the kept views so they no longer reference the target.
        etSearchView.setOnClickListener(null);
        etSearchView = null;
        ivClassView.setOnClickListener(null);
        ivClassView = null;
        tvRecommendView.setOnClickListener(null);
        tvRecommendView = null;
        tvNewView.setOnClickListener(null);
        tvNewView = null;
        tvRankingView.setOnClickListener(null);
        tvRankingView = null;
        tvSelectView.setOnClickListener(null);
        tvSelectView = null;

        // Cleared last, so a repeat call fails the check above.
        this.target = null;
    }
}
