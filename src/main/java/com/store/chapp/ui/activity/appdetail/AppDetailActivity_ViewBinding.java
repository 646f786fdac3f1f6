/*
 * Attaches AppDetailActivity's eight view fields to views inside a source view and sends clicks on
 * iv_back and save to onViewClicked. Those two clickable views are kept in fields so that unbind
 * can remove their listeners. unbind then nulls every field and the target, and a second call
 * throws IllegalStateException. The clicks pass through DebouncingOnClickListener, which ignores a
 * click that comes right after another one on any of these views.
 */
package com.store.chapp.ui.activity.appdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.store.chapp.R;
import com.store.chapp.weight.DownloadProgressButton;

public class AppDetailActivity_ViewBinding<T extends AppDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener it set; ivBack on the target is the same view.
   */
  private View ivBackView;

  private View saveView;

  @UiThread
  public AppDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is looked up untyped first because it is needed both for the listener and for the
    // typed ivBack field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can tell iv_back and save apart by
        // id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", TextView.class);
    target.ivClass = Utils.findRequiredViewAsType(source, R.id.iv_class, "field 'ivClass'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.downloadProgressButton = Utils.findRequiredViewAsType(source, R.id.downloadProgressButton, "field 'downloadProgressButton'", DownloadProgressButton.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.etSearch = null;
    target.ivClass = null;
    target.save = null;
    target.recyclerview = null;
    target.downloadProgressButton = null;

    // Removing the listeners stops these views from holding a reference to the activity through
    // the anonymous listeners.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    this.target = null;
  }
}
