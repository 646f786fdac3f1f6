/*
 * Butter Knife binding for ChargeActivity. The constructor looks up each bound view under the
 * given root, casts it into the activity's field and wires the three clickable views to
 * onViewClicked, and unbind undoes this. A missing view or a view of the wrong type throws, with
 * the quoted field name in the message. The binding keeps its own references to the clickable
 * views so unbind can detach their listeners after nulling the activity's fields. unbind works
 * once; a second call finds target null and throws.
 */
package com.store.chapp.ui.activity.charge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.store.chapp.R;

/**
 * Generic in T so a subclass of ChargeActivity reuses the same bindings.
 */
public class ChargeActivity_ViewBinding<T extends ChargeActivity> implements Unbinder {
    protected T target;
    /**
     * Kept apart from the target's fields so listeners can still be cleared after those fields are
     * nulled.
     */
    private View ivBackView;
    private View chargeDealView;
    private View chargeToPayView;
    @UiThread
    public ChargeActivity_ViewBinding(final T target, View source) {
        this.target = target;
        View iv_back = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(iv_back, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = iv_back;
        // DebouncingOnClickListener limits rapid repeat taps reaching onViewClicked.
        iv_back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
        target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", TextView.class);
        target.ivClass = Utils.findRequiredViewAsType(source, R.id.iv_class, "field 'ivClass'", ImageView.class);
        target.charge_num = Utils.findRequiredViewAsType(source, R.id.charge_num, "field 'charge_num'", TextView.class);
        target.radioButtonZhifu = Utils.findRequiredViewAsType(source, R.id.radioButton_zhifu, "field 'radioButtonZhifu'", RadioButton.class);
        target.radioButtonWechat = Utils.findRequiredViewAsType(source, R.id.radioButton_wechat, "field 'radioButtonWechat'", RadioButton.class);
        target.radioButtonBank = Utils.findRequiredViewAsType(source, R.id.radioButton_bank, "field 'radioButtonBank'", RadioButton.class);
        View charge_deal = Utils.findRequiredView(source, R.id.charge_deal, "field 'chargeDeal' and method 'onViewClicked'");
        target.chargeDeal = Utils.castView(charge_deal, R.id.charge_deal, "field 'chargeDeal'", TextView.class);
        chargeDealView = charge_deal;
        charge_deal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View charge_to_pay = Utils.findRequiredView(source, R.id.charge_to_pay, "field 'chargeToPay' and method 'onViewClicked'");
        target.chargeToPay = Utils.castView(charge_to_pay, R.id.charge_to_pay, "field 'chargeToPay'", TextView.class);
        chargeToPayView = charge_to_pay;
        charge_to_pay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.llZhifu = Utils.findRequiredViewAsType(source, R.id.ll_zhifu, "field 'llZhifu'", LinearLayout.class);
        // Divider views are bound as plain View, so no cast or type check is needed.
        target.lineZhifu = Utils.findRequiredView(source, R.id.line_zhifu, "field 'lineZhifu'");
        target.llWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
        target.lineWechat = Utils.findRequiredView(source, R.id.line_wechat, "field 'lineWechat'");
        target.llBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
        target.lineBank = Utils.findRequiredView(source, R.id.line_bank, "field 'lineBank'");
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since target is set to null at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvTitle1 = null;
        target.tvTitle2 = null;
        target.etSearch = null;
        target.ivClass = null;
        target.charge_num = null;
        target.radioButtonZhifu = null;
        target.radioButtonWechat = null;
        target.radioButtonBank = null;
        target.chargeDeal = null;
        target.chargeToPay = null;
        target.recyclerview = null;
        target.llZhifu = null;
        target.lineZhifu = null;
        target.llWechat = null;
        target.lineWechat = null;
        target.llBank = null;
        target.lineBank = null;

        // Removing the listeners drops the anonymous listeners' references to target.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        chargeDealView.setOnClickListener(null);
        chargeDealView = null;
        chargeToPayView.setOnClickListener(null);
        chargeToPayView = null;

        this.target = null;
    }
}
