/*
 * Links the ten view fields of a RegistActivity to the views with matching ids inside the given
 * source view, and clears them again on unbind. Utils.findRequiredViewAsType fails at once if an
 * id is missing from the layout or its view has a different type.
 */
package com.store.chapp.ui.activity.regist;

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

public class RegistActivity_ViewBinding<T extends RegistActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RegistActivity_ViewBinding(T target, View source) {
    // The target is kept so unbind can later null out the same fields.
    this.target = target;

    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", ImageView.class);
    target.rl_regist = Utils.findRequiredViewAsType(source, R.id.rl_regist, "field 'rl_regist'", RelativeLayout.class);
    target.rl_code = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rl_code'", RelativeLayout.class);
    target.et_login = Utils.findRequiredViewAsType(source, R.id.et_login, "field 'et_login'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_pass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'et_pass'", EditText.class);
    target.et_invitecode = Utils.findRequiredViewAsType(source, R.id.et_invitecode, "field 'et_invitecode'", EditText.class);
    target.textsend = Utils.findRequiredViewAsType(source, R.id.textsend, "field 'textsend'", TextView.class);
    target.lookpass = Utils.findRequiredViewAsType(source, R.id.lookpass, "field 'lookpass'", ImageView.class);
    target.rl_login = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'rl_login'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one ends by clearing target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back = null;
    target.rl_regist = null;
    target.rl_code = null;
    target.et_login = null;
    target.et_code = null;
    target.et_pass = null;
    target.et_invitecode = null;
    target.textsend = null;
    target.lookpass = null;
    target.rl_login = null;

    // Dropping the reference is what the check above uses to detect an already-cleared binding.
    this.target = null;
  }
}
