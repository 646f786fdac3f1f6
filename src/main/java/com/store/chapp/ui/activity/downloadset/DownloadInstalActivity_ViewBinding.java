/*
 * Butter Knife binding for DownloadInstalActivity. The constructor finds each view by id under
 * source, casts it, stores it in the activity's field, and wires a debounced click on the back
 * arrow to onViewClicked. unbind undoes this by nulling every field and removing that click
 * listener. It may be called only once, because a second call throws.
 */
package com.store.chapp.ui.activity.downloadset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.store.chapp.R;

public class DownloadInstalActivity_ViewBinding<T extends DownloadInstalActivity> implements Unbinder {
  protected T target;

  /**
   * This reference is kept so unbind can remove the listener after target.ivBack has already been
   * nulled.
   */
  private View viewIvBack;

  @UiThread
  public DownloadInstalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id, so a missing view
    // fails at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener ignores clicks that follow too closely on an accepted one, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", TextView.class);
    target.ivClass = Utils.findRequiredViewAsType(source, R.id.iv_class, "field 'ivClass'", ImageView.class);
    target.radioButtonWlan = Utils.findRequiredViewAsType(source, R.id.radioButton_wlan, "field 'radioButtonWlan'", RadioButton.class);
    target.radioButton4g = Utils.findRequiredViewAsType(source, R.id.radioButton_4g, "field 'radioButton4g'", RadioButton.class);
    target.radioButtonAll = Utils.findRequiredViewAsType(source, R.id.radioButton_all, "field 'radioButtonAll'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    // Divider lines need no cast and are bound as plain View.
    target.line11 = Utils.findRequiredView(source, R.id.line1_1, "field 'line11'");
    target.line12 = Utils.findRequiredView(source, R.id.line1_2, "field 'line12'");
    target.line13 = Utils.findRequiredView(source, R.id.line1_3, "field 'line13'");
    target.radioButtonNot = Utils.findRequiredViewAsType(source, R.id.radioButton_not, "field 'radioButtonNot'", RadioButton.class);
    target.line21 = Utils.findRequiredView(source, R.id.line2_1, "field 'line21'");
    target.radioButtonAsk = Utils.findRequiredViewAsType(source, R.id.radioButton_ask, "field 'radioButtonAsk'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the "already unbound" flag and is cleared at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.etSearch = null;
    target.ivClass = null;
    target.radioButtonWlan = null;
    target.radioButton4g = null;
    target.radioButtonAll = null;
    target.radioGroup = null;
    target.line11 = null;
    target.line12 = null;
    target.line13 = null;
    target.radioButtonNot = null;
    target.line21 = null;
    target.radioButtonAsk = null;

    // The anonymous listener holds target, so clearing it stops the view from referring to the
    // activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
