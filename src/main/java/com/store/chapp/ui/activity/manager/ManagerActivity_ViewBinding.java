/*
 * Binds ManagerActivity's back-button and RecyclerView fields from the given root view, and routes
 * back-button clicks to onViewClicked through a debouncing listener. unbind reverses this by
 * clearing both fields and the listener. Calling it a second time throws IllegalStateException,
 * because target has already been set to null.
 */
package com.store.chapp.ui.activity.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.store.chapp.R;

public class ManagerActivity_ViewBinding<T extends ManagerActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener from the same view.
     */
    private View viewRlBack;

    @UiThread
    public ManagerActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Fails with this description if the layout lacks rl_back, naming the field and method
        // that need it.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", ImageView.class);
        viewRlBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlBack = null;
        target.recyclerview = null;

        viewRlBack.setOnClickListener(null);
        viewRlBack = null;

        this.target = null;
    }
}
