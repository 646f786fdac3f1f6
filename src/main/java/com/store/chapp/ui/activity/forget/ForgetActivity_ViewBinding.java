/*
 * Binds the views of ForgetActivity's layout into its fields and clears them again in unbind. Each
 * view is looked up by id in source, and Utils throws if a required view is missing or has the
 * wrong type. No listeners are set here; ForgetActivity wires its own in onCreate after binding.
 * unbind nulls every bound field and then the target reference, so a second call throws.
 */
package com.store.chapp.ui.activity.forget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.store.chapp.R;

public class ForgetActivity_ViewBinding<T extends ForgetActivity> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread, and before ForgetActivity.onCreate uses its fields.
   */
  @UiThread
  public ForgetActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", ImageView.class);
    target.rl_regist = Utils.findRequiredViewAsType(source, R.id.rl_regist, "field 'rl_regist'", RelativeLayout.class);
    target.rl_code = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rl_code'", RelativeLayout.class);
    target.et_login = Utils.findRequiredViewAsType(source, R.id.et_login, "field 'et_login'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_pass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'et_pass'", EditText.class);
    target.et_newpass = Utils.findRequiredViewAsType(source, R.id.et_newpass, "field 'et_newpass'", EditText.class);
    target.textsend = Utils.findRequiredViewAsType(source, R.id.textsend, "field 'textsend'", TextView.class);
    target.lookpass = Utils.findRequiredViewAsType(source, R.id.lookpass, "field 'lookpass'", ImageView.class);
    target.lookpasses = Utils.findRequiredViewAsType(source, R.id.lookpasses, "field 'lookpasses'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back = null;
    target.rl_regist = null;
    target.rl_code = null;
    target.et_login = null;
    target.et_code = null;
    target.et_pass = null;
    target.et_newpass = null;
    target.textsend = null;
    target.lookpass = null;
    target.lookpasses = null;

    // Clearing target last makes any later unbind call throw.
    this.target = null;
  }
}
