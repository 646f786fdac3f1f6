/*
 * Shows a list of charge options, each as its amount with a yuan suffix plus its introduction, and
 * marks at most one option as selected through the row's selected state.
 */
package com.store.chapp.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.store.chapp.R;
import com.store.chapp.bean.ChargeBean;

import java.util.List;

public class ChargeAdapter extends BaseQuickAdapter<ChargeBean.DataBean.VipBean, BaseViewHolder> {


    /**
     * -1 means no option is selected; any other value is the adapter position of the chosen one.
     */
    private int selectedPosition = -1;

    public ChargeAdapter(int layoutResId, @Nullable List<ChargeBean.DataBean.VipBean> data) {
        super(layoutResId, data);
    }

    /**
     * Rebinds every row so the old choice loses its selected state and the new one gains it;
     * passing -1 clears the selection.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull  BaseViewHolder holder, ChargeBean.DataBean.VipBean item) {

        View ll_charge = holder.getView(R.id.ll_charge);

        // The choice is kept as a position, so it marks whichever option currently sits at that
        // index.
        if (selectedPosition == holder.getAdapterPosition()) {
            //选中状态
            ll_charge.setSelected(true);
        } else {
            //未选中状态
            ll_charge.setSelected(false);
        }


        holder.setText(R.id.charge_item_num, item.getMoney()+"元");
        holder.setText(R.id.charge_item_des, item.getIntroduce());
    }
}
