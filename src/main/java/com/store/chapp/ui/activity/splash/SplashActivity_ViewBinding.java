/*
 * Binds the splash activity's net_err TextView into its netErr field and sends debounced taps on
 * it to onViewClicked. The view is kept in netErrView so that unbind can detach its listener
 * later.
 */
package com.store.chapp.ui.activity.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.store.chapp.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
    protected T target;

    private View netErrView;

    @UiThread
    public SplashActivity_ViewBinding(final T target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.net_err, "field 'netErr' and method 'onViewClicked'");
        target.netErr = Utils.castView(view, R.id.net_err, "field 'netErr'", TextView.class);
        netErrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The first unbind call nulls target at its end, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.netErr = null;

        // Removing the listener drops the anonymous listener's reference to target from the view.
        netErrView.setOnClickListener(null);
        netErrView = null;

        this.target = null;
    }
}
