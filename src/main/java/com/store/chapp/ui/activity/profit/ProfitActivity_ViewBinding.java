/*
 * Butter Knife binding for ProfitActivity. The constructor copies the four views with @BindView
 * ids from source into the activity's fields, and it fails if any id is missing or has another
 * type. unbind sets those fields, and its own target, back to null.
 */
package com.store.chapp.ui.activity.profit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.store.chapp.R;

public class ProfitActivity_ViewBinding<T extends ProfitActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProfitActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.li_profit = Utils.findRequiredViewAsType(source, R.id.li_profit, "field 'li_profit'", LinearLayout.class);
    target.profittime = Utils.findRequiredViewAsType(source, R.id.profittime, "field 'profittime'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.li_profit = null;
    target.profittime = null;
    target.refreshLayout = null;
    target.recyclerview = null;

    this.target = null;
  }
}
