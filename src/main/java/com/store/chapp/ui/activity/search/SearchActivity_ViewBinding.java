/*
 * Binds the search screen's views. The constructor looks up each view by id in the given root and
 * assigns it to the matching activity field, failing at once if a required view is missing or is
 * of another type. unbind sets those fields and the target to null so the views can be released.
 */
package com.store.chapp.ui.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.store.chapp.R;
import com.store.chapp.weight.LabelsView;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  /**
   * Non-null only between construction and unbind; a null value marks the bindings as already
   * cleared.
   */
  protected T target;

  @UiThread
  public SearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.labels_resou = Utils.findRequiredViewAsType(source, R.id.labels_resou, "field 'labels_resou'", LabelsView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", ImageView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.imagesear = Utils.findRequiredViewAsType(source, R.id.imagesear, "field 'imagesear'", ImageView.class);
    target.clearhis = Utils.findRequiredViewAsType(source, R.id.clearhis, "field 'clearhis'", TextView.class);
    target.rl_sou = Utils.findRequiredViewAsType(source, R.id.rl_sou, "field 'rl_sou'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.labels_resou = null;
    target.rl_back = null;
    target.et_search = null;
    target.imagesear = null;
    target.clearhis = null;
    target.rl_sou = null;
    target.recyclerview = null;

    this.target = null;
  }
}
