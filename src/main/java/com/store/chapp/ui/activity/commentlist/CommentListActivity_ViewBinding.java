/*
 * Binds CommentListActivity's header views, list and refresh layout to views found in the given
 * root, and routes clicks on the back button to onViewClicked. Every lookup is required, so a
 * missing id or a view of the wrong type fails while constructing. unbind reverses the work: it
 * nulls each field, detaches the click listener it set and drops the target, after which a second
 * unbind throws.
 */
package com.store.chapp.ui.activity.commentlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.store.chapp.R;

public class CommentListActivity_ViewBinding<T extends CommentListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View ivBackView;

  @UiThread
  public CommentListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The same view serves both the field and the click handler, so it is found once and then
    // cast, rather than looked up by type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops clicks that follow one another before the main thread has run
    // again, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", TextView.class);
    target.ivClass = Utils.findRequiredViewAsType(source, R.id.iv_class, "field 'ivClass'", ImageView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.etSearch = null;
    target.ivClass = null;
    target.recyclerview = null;
    target.refreshLayout = null;

    // Detaching the listener drops its hold on target, which the anonymous class captured as a
    // final parameter.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
