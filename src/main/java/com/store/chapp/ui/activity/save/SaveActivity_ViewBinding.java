/*
 * Links SaveActivity's refreshLayout and recyclerview fields to the views with those ids in the
 * source view and clears them on unbind; a second unbind throws because target is already null.
 * The back button is not bound here, since SaveActivity looks it up itself with findViewById.
 */
package com.store.chapp.ui.activity.save;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.store.chapp.R;

public class SaveActivity_ViewBinding<T extends SaveActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SaveActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.recyclerview = null;

    this.target = null;
  }
}
