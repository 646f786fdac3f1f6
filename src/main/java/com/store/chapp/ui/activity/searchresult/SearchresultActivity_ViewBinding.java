/*
 * Binds the result screen's views. The constructor looks up each view by id in the given root and
 * assigns it to the matching activity field, failing at once if a required view is missing or is
 * of another type. unbind sets those fields and the target to null.
 */
package com.store.chapp.ui.activity.searchresult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.store.chapp.R;

public class SearchresultActivity_ViewBinding<T extends SearchresultActivity> implements Unbinder {
  /**
   * Non-null only between construction and unbind; a null value marks the bindings as already
   * cleared.
   */
  protected T target;

  @UiThread
  public SearchresultActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", ImageView.class);
    target.imagesear = Utils.findRequiredViewAsType(source, R.id.imagesear, "field 'imagesear'", ImageView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_search = null;
    target.rl_back = null;
    target.imagesear = null;
    target.recyclerview = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
