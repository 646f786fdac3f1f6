/*
 * Butter Knife view binding for TixianresultActivity. The constructor looks up each of the twelve
 * annotated ids in the inflated layout and assigns the matching field, and unbind sets them all
 * back to null. findRequiredViewAsType throws when an id is missing or has the wrong view type,
 * and the quoted field name labels that error.
 */
package com.store.chapp.ui.activity.tixianresult;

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

public class TixianresultActivity_ViewBinding<T extends TixianresultActivity> implements Unbinder {
  /**
   * Holds the activity whose fields were filled; it is nulled on unbind so that a repeated unbind
   * can be detected.
   */
  protected T target;

  @UiThread
  public TixianresultActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The string argument only names the field in the error message; the lookup itself is by
    // resource id.
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", ImageView.class);
    target.textrecord = Utils.findRequiredViewAsType(source, R.id.textrecord, "field 'textrecord'", TextView.class);
    target.allmoney = Utils.findRequiredViewAsType(source, R.id.allmoney, "field 'allmoney'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.zf_name = Utils.findRequiredViewAsType(source, R.id.zf_name, "field 'zf_name'", EditText.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    target.shouxu_name = Utils.findRequiredViewAsType(source, R.id.shouxu_name, "field 'shouxu_name'", TextView.class);
    target.modifytext = Utils.findRequiredViewAsType(source, R.id.modifytext, "field 'modifytext'", TextView.class);
    target.modifyzf = Utils.findRequiredViewAsType(source, R.id.modifyzf, "field 'modifyzf'", TextView.class);
    target.modifytixian = Utils.findRequiredViewAsType(source, R.id.modifytixian, "field 'modifytixian'", TextView.class);
    target.alltixian = Utils.findRequiredViewAsType(source, R.id.alltixian, "field 'alltixian'", TextView.class);
    target.rl_tixian = Utils.findRequiredViewAsType(source, R.id.rl_tixian, "field 'rl_tixian'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once: the first call nulls target at its end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back = null;
    target.textrecord = null;
    target.allmoney = null;
    target.et_name = null;
    target.zf_name = null;
    target.et_money = null;
    target.shouxu_name = null;
    target.modifytext = null;
    target.modifyzf = null;
    target.modifytixian = null;
    target.alltixian = null;
    target.rl_tixian = null;

    // After this the binding no longer references the activity.
    this.target = null;
  }
}
