/*
 * Connects RecommendActivity's annotated fields and click method to the views in its inflated
 * layout. The constructor finds each required view by id and casts it to the field's type. For the
 * back, search and category views it also keeps the view and installs a debouncing listener that
 * forwards to onViewClicked. unbind reverses this: it clears the target's fields, removes the
 * three listeners and drops the target. A second call throws IllegalStateException.
 */
package com.store.chapp.ui.activity.recommend;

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

public class RecommendActivity_ViewBinding<T extends RecommendActivity> implements Unbinder {
    protected T target;

    /**
     * The three clickable views are kept so that unbind can remove their listeners.
     */
    private View view2131230945;

    private View view2131230875;

    private View view2131230946;

    @UiThread
    public RecommendActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field in the error that is raised if the layout has no view
        // with this id.
        target.rl_bar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'rl_bar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131230945 = view;
        // Rapid repeated taps are filtered by DebouncingOnClickListener before they reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
        target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
        target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", TextView.class);
        view2131230875 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_class, "field 'ivClass' and method 'onViewClicked'");
        target.ivClass = Utils.castView(view, R.id.iv_class, "field 'ivClass'", ImageView.class);
        view2131230946 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.rl_bar = null;
        target.ivBack = null;
        target.tvTitle1 = null;
        target.tvTitle2 = null;
        target.etSearch = null;
        target.ivClass = null;
        target.recyclerview = null;
        target.refreshLayout = null;

        // Each listener is removed before the reference to its view is cleared.
        view2131230945.setOnClickListener(null);
        view2131230945 = null;
        view2131230875.setOnClickListener(null);
        view2131230875 = null;
        view2131230946.setOnClickListener(null);
        view2131230946 = null;

        this.target = null;
    }
}
