/*
 * Binds LoginActivity's seven view fields to views looked up by id in the given root view, and
 * sets them back to null on unbind. Each lookup throws if its id is missing or the view has
 * another type, so the layout must contain all seven. The target reference is the "still bound"
 * flag, so unbind works once and a second call throws.
 */
package com.store.chapp.ui.activity.login;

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

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    // Stored first so that unbind can later reach the same activity.
    this.target = target;

    target.regist = Utils.findRequiredViewAsType(source, R.id.regist, "field 'regist'", TextView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", ImageView.class);
    target.forgetpass = Utils.findRequiredViewAsType(source, R.id.forgetpass, "field 'forgetpass'", TextView.class);
    target.et_login = Utils.findRequiredViewAsType(source, R.id.et_login, "field 'et_login'", EditText.class);
    target.et_pass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'et_pass'", EditText.class);
    target.rl_login = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'rl_login'", RelativeLayout.class);
    target.lookpass = Utils.findRequiredViewAsType(source, R.id.lookpass, "field 'lookpass'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.regist = null;
    target.rl_back = null;
    target.forgetpass = null;
    target.et_login = null;
    target.et_pass = null;
    target.rl_login = null;
    target.lookpass = null;

    // Clearing target last makes any later unbind fail at the check above.
    this.target = null;
  }
}
