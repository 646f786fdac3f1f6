/*
 * Binds each profit record to a row showing user name, channel display name, time and reward, and
 * logs the display name on every bind. Concatenating with "" turns each value into text, so a null
 * value appears as "null". The reward is prefixed with "+", so a reward of 5 shows as "+5".
 */
package com.store.chapp.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.store.chapp.R;
import com.store.chapp.bean.ProfitBean;

import java.util.List;

public class ProfitListAdapter extends BaseQuickAdapter<ProfitBean.DataBeanX.DataBean, BaseViewHolder> {
    public ProfitListAdapter(int layoutResId, @Nullable List<ProfitBean.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ProfitBean.DataBeanX.DataBean bean) {
        Log.i("exceptioncui", bean.getDisplay_name() + "cui---");
        holder.setText(R.id.username,  ""+bean.getUser_name());
        holder.setText(R.id.qudao,   ""+bean.getDisplay_name());
        holder.setText(R.id.time,   ""+bean.getAddtime());
        holder.setText(R.id.money,   "+"+bean.getReward());
    }

}
