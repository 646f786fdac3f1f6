/*
 * Connects a MeFragment's view fields to the views with matching ids under an inflated layout, and
 * later releases them. The constructor looks up each id under source, casts the view to the
 * field's type and writes it straight into the target's fields. Those fields therefore cannot be
 * private, and the layout must contain every id listed. unbind reverses this by nulling each field
 * and then the held target. The constructor must run first, and unbind may run only once
 * afterwards.
 */
package com.store.chapp.ui.fragment.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.store.chapp.R;
import com.store.chapp.weight.CircleImageView;
import com.store.chapp.weight.ObservableScrollView;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value here marks the binding as
     * released, which is what unbind checks before doing anything.
     */
    protected T target;

    /**
     * Marked for the UI thread because it touches views; source is the root view searched for
     * every id below.
     */
    @UiThread
    public MeFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the id is absent or the view
        // is not the requested class, so one missing or mistyped id stops the whole binding
        // instead of leaving a null field; the calls are independent, so their order does not
        // matter.
        target.rl_profit = Utils.findRequiredViewAsType(source, R.id.rl_profit, "field 'rl_profit'", RelativeLayout.class);
        target.rl_fans = Utils.findRequiredViewAsType(source, R.id.rl_fans, "field 'rl_fans'", RelativeLayout.class);
        target.rl_permission = Utils.findRequiredViewAsType(source, R.id.rl_permission, "field 'rl_permission'", RelativeLayout.class);
        target.rl_manager = Utils.findRequiredViewAsType(source, R.id.rl_manager, "field 'rl_manager'", RelativeLayout.class);
        target.rl_update = Utils.findRequiredViewAsType(source, R.id.rl_update, "field 'rl_update'", RelativeLayout.class);
        target.rl_charge = Utils.findRequiredViewAsType(source, R.id.rl_charge, "field 'rl_charge'", RelativeLayout.class);
        target.rl_tixian = Utils.findRequiredViewAsType(source, R.id.rl_tixian, "field 'rl_tixian'", RelativeLayout.class);
        target.rl_record = Utils.findRequiredViewAsType(source, R.id.rl_record, "field 'rl_record'", RelativeLayout.class);
        target.rl_login = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'rl_login'", RelativeLayout.class);
        target.li_personinfo = Utils.findRequiredViewAsType(source, R.id.li_personinfo, "field 'li_personinfo'", LinearLayout.class);
        target.rl_download = Utils.findRequiredViewAsType(source, R.id.rl_download, "field 'rl_download'", RelativeLayout.class);
        target.rl_save = Utils.findRequiredViewAsType(source, R.id.rl_save, "field 'rl_save'", RelativeLayout.class);
        target.rl_message = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rl_message'", RelativeLayout.class);
        target.rl_imageset = Utils.findRequiredViewAsType(source, R.id.rl_imageset, "field 'rl_imageset'", RelativeLayout.class);
        target.personstate = Utils.findRequiredViewAsType(source, R.id.personstate, "field 'personstate'", TextView.class);
        target.sharerevenue = Utils.findRequiredViewAsType(source, R.id.sharerevenue, "field 'sharerevenue'", TextView.class);
        target.totalrevenue = Utils.findRequiredViewAsType(source, R.id.totalrevenue, "field 'totalrevenue'", TextView.class);
        target.tworevenue = Utils.findRequiredViewAsType(source, R.id.tworevenue, "field 'tworevenue'", TextView.class);
        target.codedesc = Utils.findRequiredViewAsType(source, R.id.codedesc, "field 'codedesc'", TextView.class);
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
        // Looked up as the custom CircleImageView, so the layout element with this id must be that
        // class or a subclass, or the lookup fails.
        target.imagetou = Utils.findRequiredViewAsType(source, R.id.imagetou, "field 'imagetou'", CircleImageView.class);
        target.li_profit = Utils.findRequiredViewAsType(source, R.id.li_profit, "field 'li_profit'", LinearLayout.class);
        target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
        // Likewise, scrollview must be an ObservableScrollView in the layout, not a plain scroll
        // view.
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObservableScrollView.class);
        target.imageviewset = Utils.findRequiredViewAsType(source, R.id.imageviewset, "field 'imageviewset'", ImageView.class);
        target.textname = Utils.findRequiredViewAsType(source, R.id.textname, "field 'textname'", TextView.class);
        target.rl_invitecode = Utils.findRequiredViewAsType(source, R.id.rl_invitecode, "field 'rl_invitecode'", RelativeLayout.class);
        target.rl_copy = Utils.findRequiredViewAsType(source, R.id.rl_copy, "field 'rl_copy'", RelativeLayout.class);
        target.rl_vip = Utils.findRequiredViewAsType(source, R.id.rl_vip, "field 'rl_vip'", RelativeLayout.class);
        target.rl_proxy = Utils.findRequiredViewAsType(source, R.id.rl_proxy, "field 'rl_proxy'", RelativeLayout.class);
        target.vipdesc = Utils.findRequiredViewAsType(source, R.id.vipdesc, "field 'vipdesc'", TextView.class);
        target.viplogo = Utils.findRequiredViewAsType(source, R.id.viplogo, "field 'viplogo'", ImageView.class);
        target.vip_style = Utils.findRequiredViewAsType(source, R.id.vip_style, "field 'vip_style'", ImageView.class);
        target.vip_time = Utils.findRequiredViewAsType(source, R.id.vip_time, "field 'vip_time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so every field is cleared through one reference before the member
        // itself is dropped at the end.
        T target = this.target;
        // A second call finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every field releases the fragment's references to these views; after unbind any
        // read of them yields null, so fragment code must not touch them once unbound.
        target.rl_profit = null;
        target.rl_fans = null;
        target.rl_permission = null;
        target.rl_manager = null;
        target.rl_update = null;
        target.rl_charge = null;
        target.rl_tixian = null;
        target.rl_record = null;
        target.rl_login = null;
        target.li_personinfo = null;
        target.rl_download = null;
        target.rl_save = null;
        target.rl_message = null;
        target.rl_imageset = null;
        target.personstate = null;
        target.sharerevenue = null;
        target.totalrevenue = null;
        target.tworevenue = null;
        target.codedesc = null;
        target.username = null;
        target.imagetou = null;
        target.li_profit = null;
        target.rl_top = null;
        target.scrollview = null;
        target.imageviewset = null;
        target.textname = null;
        target.rl_invitecode = null;
        target.rl_copy = null;
        target.rl_vip = null;
        target.rl_proxy = null;
        target.vipdesc = null;
        target.viplogo = null;
        target.vip_style = null;
        target.vip_time = null;

        // Cleared last; this null value is what the guard above detects on a repeated call.
        this.target = null;
    }
}
