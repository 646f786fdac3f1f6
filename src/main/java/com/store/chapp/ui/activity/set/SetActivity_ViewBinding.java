/*
 * ButterKnife binding for SetActivity. The constructor looks up six views in source by ID and
 * assigns them to the activity's package-visible fields; findRequiredViewAsType fails if one is
 * absent or of another type. unbind nulls those fields and then the stored target.
 */
package com.store.chapp.ui.activity.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.store.chapp.R;
import com.store.chapp.weight.CircleImageView;

public class SetActivity_ViewBinding<T extends SetActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SetActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.UserTX_LinearLayout = Utils.findRequiredViewAsType(source, R.id.UserTX_LinearLayout, "field 'UserTX_LinearLayout'", LinearLayout.class);
    target.rl_tui = Utils.findRequiredViewAsType(source, R.id.rl_tui, "field 'rl_tui'", RelativeLayout.class);
    target.li_image = Utils.findRequiredViewAsType(source, R.id.li_image, "field 'li_image'", CircleImageView.class);
    target.textsave = Utils.findRequiredViewAsType(source, R.id.textsave, "field 'textsave'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end of unbind, a second call always lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.UserTX_LinearLayout = null;
    target.rl_tui = null;
    target.li_image = null;
    target.textsave = null;
    target.et_name = null;
    target.rl_back = null;

    this.target = null;
  }
}
