/*
 * Butter Knife binding for DownloadsetActivity. The constructor looks up each view under source by
 * id and stores it in the activity's field. Each of the six clickable rows, the back view
 * included, gets a debounced listener that passes the clicked view to onViewClicked, whose switch
 * on the id picks the action. Each clickable view is also kept in a private field, so unbind can
 * detach its listener after nulling the activity's fields. A second unbind throws, because target
 * is cleared at the end.
 */
package com.store.chapp.ui.activity.downloadset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.store.chapp.R;

public class DownloadsetActivity_ViewBinding<T extends DownloadsetActivity> implements Unbinder {
  protected T target;

  /**
   * There is one such field per clickable view. Text views need none because they get no listener.
   */
  private View viewBack;

  private View viewDownSelect;

  private View viewUse4g;

  private View viewInstalLocation;

  private View viewAplClear;

  private View viewClearcache;

  @UiThread
  public DownloadsetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing. The single view found
    // here backs both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    // castView throws, naming the field, if the rl_back view in the layout is not an ImageView.
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", ImageView.class);
    viewBack = view;
    // All six listeners forward v rather than a fixed action, so the routing lives only in
    // onViewClicked's switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Text views get only a typed lookup and no listener.
    target.tvDownSelect = Utils.findRequiredViewAsType(source, R.id.tv_down_select, "field 'tvDownSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_down_select, "field 'rlDownSelect' and method 'onViewClicked'");
    target.rlDownSelect = Utils.castView(view, R.id.rl_down_select, "field 'rlDownSelect'", RelativeLayout.class);
    viewDownSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUse4g = Utils.findRequiredViewAsType(source, R.id.tv_use_4g, "field 'tvUse4g'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_use_4g, "field 'rlUse4g' and method 'onViewClicked'");
    target.rlUse4g = Utils.castView(view, R.id.rl_use_4g, "field 'rlUse4g'", RelativeLayout.class);
    viewUse4g = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvInstalLocation = Utils.findRequiredViewAsType(source, R.id.tv_instal_location, "field 'tvInstalLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_instal_location, "field 'rlInstalLocation' and method 'onViewClicked'");
    target.rlInstalLocation = Utils.castView(view, R.id.rl_instal_location, "field 'rlInstalLocation'", RelativeLayout.class);
    viewInstalLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two rows have no text view, so only the layout and its listener are bound.
    view = Utils.findRequiredView(source, R.id.rl_apl_clear, "field 'rlAplClear' and method 'onViewClicked'");
    target.rlAplClear = Utils.castView(view, R.id.rl_apl_clear, "field 'rlAplClear'", RelativeLayout.class);
    viewAplClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clearcache, "field 'rlClearcache' and method 'onViewClicked'");
    target.rlClearcache = Utils.castView(view, R.id.rl_clearcache, "field 'rlClearcache'", RelativeLayout.class);
    viewClearcache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlBack = null;
    target.tvDownSelect = null;
    target.rlDownSelect = null;
    target.tvUse4g = null;
    target.rlUse4g = null;
    target.tvInstalLocation = null;
    target.rlInstalLocation = null;
    target.rlAplClear = null;
    target.rlClearcache = null;

    // Each listener holds target, so it is removed through the kept view reference, since the
    // activity fields above are already null.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDownSelect.setOnClickListener(null);
    viewDownSelect = null;
    viewUse4g.setOnClickListener(null);
    viewUse4g = null;
    viewInstalLocation.setOnClickListener(null);
    viewInstalLocation = null;
    viewAplClear.setOnClickListener(null);
    viewAplClear = null;
    viewClearcache.setOnClickListener(null);
    viewClearcache = null;

    this.target = null;
  }
}
