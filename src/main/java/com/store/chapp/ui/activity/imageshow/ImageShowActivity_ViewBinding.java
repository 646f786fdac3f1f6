/*
 * Binds ImageShowActivity's three view fields to views looked up by id in the given root view, and
 * sets them back to null on unbind. Each lookup throws if the id is missing or the view has
 * another type. The target reference also serves as the "still bound" flag.
 */
package com.store.chapp.ui.activity.imageshow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.store.chapp.R;

public class ImageShowActivity_ViewBinding<T extends ImageShowActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ImageShowActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.vpImageShow = Utils.findRequiredViewAsType(source, R.id.vp_image_show, "field 'vpImageShow'", ViewPager.class);
    target.tvCurrentItem = Utils.findRequiredViewAsType(source, R.id.tv_current_item, "field 'tvCurrentItem'", TextView.class);
    target.tvAllItem = Utils.findRequiredViewAsType(source, R.id.tv_all_item, "field 'tvAllItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpImageShow = null;
    target.tvCurrentItem = null;
    target.tvAllItem = null;

    // Clearing target last makes any later unbind fail at the check above.
    this.target = null;
  }
}
