/*
 * Binds the four annotated views of TixianActivity by id onto its fields, and unbind sets them
 * back to null. The back view is not part of this binding.
 */
package com.store.chapp.ui.activity.tixian;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.store.chapp.R;

public class TixianActivity_ViewBinding<T extends TixianActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TixianActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup uses the id together with a field description, which ButterKnife puts in the
    // exception it throws when the view is missing or has the wrong type.
    target.textmoney = Utils.findRequiredViewAsType(source, R.id.textmoney, "field 'textmoney'", TextView.class);
    target.texttimoney = Utils.findRequiredViewAsType(source, R.id.texttimoney, "field 'texttimoney'", TextView.class);
    target.textrecord = Utils.findRequiredViewAsType(source, R.id.textrecord, "field 'textrecord'", TextView.class);
    target.rl_tixian = Utils.findRequiredViewAsType(source, R.id.rl_tixian, "field 'rl_tixian'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding is allowed once; the second call finds the target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textmoney = null;
    target.texttimoney = null;
    target.textrecord = null;
    target.rl_tixian = null;

    this.target = null;
  }
}
