/*
 * Binds the views of SelectFolderActivity's layout into its fields and wires the back and save
 * buttons to its onViewClicked, then undoes all of it in unbind. The constructor looks up each
 * view by id in source, and Utils throws if a required view is missing or has the wrong type. The
 * two clickable views are also kept in this class so that unbind can detach their listeners.
 * unbind works once per binding; a second call throws.
 */
package com.store.chapp.ui.activity.downloadset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.store.chapp.R;

public class SelectFolderActivity_ViewBinding<T extends SelectFolderActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can remove the click listener set on the back button.
   */
  private View ivBackView;

  private View saveView;

  @UiThread
  public SelectFolderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks until a reset it posts to the main thread
    // has run, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    // etSearch is bound as a TextView, so the target field must accept that type.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", TextView.class);
    target.ivClass = Utils.findRequiredViewAsType(source, R.id.iv_class, "field 'ivClass'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPathSelect = Utils.findRequiredViewAsType(source, R.id.tv_path_select, "field 'tvPathSelect'", TextView.class);
    target.mlistview = Utils.findRequiredViewAsType(source, R.id.folder_list, "field 'mlistview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.etSearch = null;
    target.ivClass = null;
    target.save = null;
    target.tvPathSelect = null;
    target.mlistview = null;

    // Clearing the listeners drops the anonymous listeners, which hold a reference to target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    this.target = null;
  }
}
