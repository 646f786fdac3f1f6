/*
 * Connects MyfansActivity's five @BindView fields (refresh layout, list, addtime row, search icon
 * and search box) to views under a given root. The constructor looks each ID up and casts it to
 * its field type, and unbind clears those fields and the target. A binding can be undone only
 * once; a second unbind throws IllegalStateException.
 */
package com.store.chapp.ui.activity.myfans;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.store.chapp.R;

public class MyfansActivity_ViewBinding<T extends MyfansActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyfansActivity_ViewBinding(T target, View source) {
    this.target = target;

    // MyfansActivity.initViews sets listeners on addtime and imagesear, so this constructor must
    // have run before it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.addtime = Utils.findRequiredViewAsType(source, R.id.addtime, "field 'addtime'", RelativeLayout.class);
    target.imagesear = Utils.findRequiredViewAsType(source, R.id.imagesear, "field 'imagesear'", ImageView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.recyclerview = null;
    target.addtime = null;
    target.imagesear = null;
    target.et_search = null;

    this.target = null;
  }
}
