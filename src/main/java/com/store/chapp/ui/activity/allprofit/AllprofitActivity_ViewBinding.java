/*
 * Attaches AllprofitActivity's thirteen view fields to the views with matching ids inside a source
 * view, and detaches them again. The constructor looks up each id with
 * Utils.findRequiredViewAsType, which throws if the view is missing or not of the expected class.
 * unbind sets every field and the stored target to null, so a second unbind call throws
 * IllegalStateException. No click listeners are set here: the activity registers its own in
 * onCreate.
 */
package com.store.chapp.ui.activity.allprofit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.store.chapp.R;

public class AllprofitActivity_ViewBinding<T extends AllprofitActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it stays referenced until unbind, and null afterwards
   * marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public AllprofitActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted description only appears in the exception message when the lookup of that id
    // fails.
    target.allprofit = Utils.findRequiredViewAsType(source, R.id.allprofit, "field 'allprofit'", TextView.class);
    target.shareprofit = Utils.findRequiredViewAsType(source, R.id.shareprofit, "field 'shareprofit'", TextView.class);
    target.twoprofit = Utils.findRequiredViewAsType(source, R.id.twoprofit, "field 'twoprofit'", TextView.class);
    target.dayallprofit = Utils.findRequiredViewAsType(source, R.id.dayallprofit, "field 'dayallprofit'", TextView.class);
    target.dayshareprofit = Utils.findRequiredViewAsType(source, R.id.dayshareprofit, "field 'dayshareprofit'", TextView.class);
    target.daytwoprofit = Utils.findRequiredViewAsType(source, R.id.daytwoprofit, "field 'daytwoprofit'", TextView.class);
    target.monthallprofit = Utils.findRequiredViewAsType(source, R.id.monthallprofit, "field 'monthallprofit'", TextView.class);
    target.monthshareprofit = Utils.findRequiredViewAsType(source, R.id.monthshareprofit, "field 'monthshareprofit'", TextView.class);
    target.monthtwoprofit = Utils.findRequiredViewAsType(source, R.id.monthtwoprofit, "field 'monthtwoprofit'", TextView.class);
    target.dayprofit = Utils.findRequiredViewAsType(source, R.id.dayprofit, "field 'dayprofit'", TextView.class);
    target.monthprofit = Utils.findRequiredViewAsType(source, R.id.monthprofit, "field 'monthprofit'", TextView.class);
    // The layout must declare rl_tixian as a RelativeLayout and rl_back as an ImageView, or the
    // typed lookup throws.
    target.rl_tixian = Utils.findRequiredViewAsType(source, R.id.rl_tixian, "field 'rl_tixian'", RelativeLayout.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.allprofit = null;
    target.shareprofit = null;
    target.twoprofit = null;
    target.dayallprofit = null;
    target.dayshareprofit = null;
    target.daytwoprofit = null;
    target.monthallprofit = null;
    target.monthshareprofit = null;
    target.monthtwoprofit = null;
    target.dayprofit = null;
    target.monthprofit = null;
    target.rl_tixian = null;
    target.rl_back = null;

    // Dropping the target releases the activity and makes any later unbind call hit the guard
    // above.
    this.target = null;
  }
}
