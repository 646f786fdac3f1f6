/*
 * Binds ClearapkActivity's back button and list to views found in the given root, and unbind
 * clears them again. Each lookup is required, so a missing id or a wrong view type fails in the
 * constructor. onCreate reads both fields, so this binding must run before that code.
 */
package com.store.chapp.ui.activity.clearapk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.store.chapp.R;

public class ClearapkActivity_ViewBinding<T extends ClearapkActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ClearapkActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", ImageView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlBack = null;
    target.recyclerview = null;

    this.target = null;
  }
}
