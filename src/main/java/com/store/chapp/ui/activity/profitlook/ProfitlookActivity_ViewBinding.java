/*
 * Binds the activity's six view fields to views with matching ids inside the given root view, and
 * clears them again. The constructor casts each found view to the field's type and fails if one is
 * missing or of another type. unbind sets every field and the stored target to null, so a second
 * unbind throws instead of running twice.
 */
package com.store.chapp.ui.activity.profitlook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.store.chapp.R;

public class ProfitlookActivity_ViewBinding<T extends ProfitlookActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProfitlookActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.imageselects = Utils.findRequiredViewAsType(source, R.id.imageselects, "field 'imageselects'", ImageView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", ImageView.class);
    target.allprofittext = Utils.findRequiredViewAsType(source, R.id.allprofittext, "field 'allprofittext'", TextView.class);
    target.shareprofittext = Utils.findRequiredViewAsType(source, R.id.shareprofittext, "field 'shareprofittext'", TextView.class);
    target.twoprofittext = Utils.findRequiredViewAsType(source, R.id.twoprofittext, "field 'twoprofittext'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageselects = null;
    target.rl_back = null;
    target.allprofittext = null;
    target.shareprofittext = null;
    target.twoprofittext = null;
    target.title = null;

    this.target = null;
  }
}
