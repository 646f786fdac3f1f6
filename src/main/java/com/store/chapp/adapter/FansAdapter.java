/*
 * Shows each fan entry as two text fields. The nickname is written into the view with id time and
 * the creation time into the view with id money.
 */
package com.store.chapp.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.store.chapp.R;
import com.store.chapp.bean.FansBean;

import java.util.List;

public class FansAdapter extends BaseQuickAdapter<FansBean.DataBeanX.DataBean, BaseViewHolder> {

    public FansAdapter(int layoutResId, @Nullable List<FansBean.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder holder, FansBean.DataBeanX.DataBean item) {


        holder.setText(R.id.time, item.getUser_nickname());
        holder.setText(R.id.money, item.getCreate_time());

    }
}
