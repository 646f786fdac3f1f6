/*
 * Binds the refresh layout and record list of TixianrecordActivity by id onto its fields, and
 * unbind sets them back to null. The back view is looked up separately by the activity.
 */
package com.store.chapp.ui.activity.tixianrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.store.chapp.R;

public class TixianrecordActivity_ViewBinding<T extends TixianrecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TixianrecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed, because the target is cleared at the end and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.recyclerview = null;

    this.target = null;
  }
}
