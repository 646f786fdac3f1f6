/*
 * Binds TaskActivity's eight annotated view fields from the source view. Debounced taps on the
 * back, search and class views go to onViewClicked with the tapped view. Those three views are
 * also kept in private fields so that unbind can remove their listeners. unbind nulls every bound
 * field and the target, so it can run only once.
 */
package com.store.chapp.ui.activity.task;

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

public class TaskActivity_ViewBinding<T extends TaskActivity> implements Unbinder {
    protected T target;

    private View backView;
    private View searchView;
    private View classView;

    @UiThread
    public TaskActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // A missing id, or a view of the wrong type, makes the lookup fail with this field
        // description in its message.
        target.rl_bar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'rl_bar'", RelativeLayout.class);
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The tapped view is passed through so that onViewClicked can switch on its id to
                // choose the action.
                target.onViewClicked(clickedView);
            }
        });
        target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
        target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
        target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", TextView.class);
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The same local variable is reused for each clickable view. Only the copies kept in
        // backView, searchView and classView stay available for unbind.
        view = Utils.findRequiredView(source, R.id.iv_class, "field 'ivClass' and method 'onViewClicked'");
        target.ivClass = Utils.castView(view, R.id.iv_class, "field 'ivClass'", ImageView.class);
        classView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of the first unbind, so a repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rl_bar = null;
        target.ivBack = null;
        target.tvTitle1 = null;
        target.tvTitle2 = null;
        target.etSearch = null;
        target.ivClass = null;
        target.recyclerview = null;
        target.refreshLayout = null;

        // Clearing each listener removes the views' references to the anonymous listeners, which
        // in turn hold target.
        backView.setOnClickListener(null);
        backView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        classView.setOnClickListener(null);
        classView = null;

        this.target = null;
    }
}
