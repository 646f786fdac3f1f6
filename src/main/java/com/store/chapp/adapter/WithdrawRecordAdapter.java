/*
 * Binds each withdrawal record to a row with time, amount and a status text. The divider is hidden
 * on the last row, found by comparing the adapter position with the size of the list given to the
 * constructor.
 */
package com.store.chapp.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.store.chapp.R;
import com.store.chapp.bean.TixianRecordBean;

import java.util.List;

public class WithdrawRecordAdapter extends BaseQuickAdapter<TixianRecordBean.DataBeanX.DataBean, BaseViewHolder> {
    List<TixianRecordBean.DataBeanX.DataBean> items;

    public WithdrawRecordAdapter(int layoutResId, @Nullable List<TixianRecordBean.DataBeanX.DataBean> data) {
        super(layoutResId, data);
        items = data;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TixianRecordBean.DataBeanX.DataBean bean) {

        holder.setText(R.id.tixiantime, bean.getAddtime());
        holder.setText(R.id.money, bean.getMoney());
        // Status 1 shows "(待审核)" (pending review) and 2 shows "(已完成)" (completed). Every other
        // value, such as 0 or 3, falls through to "(拒绝)" (rejected).
        holder.setText(R.id.tixian_status, bean.getStatus() == 1 ? "(待审核)" : bean.getStatus() == 2 ? "(已完成)" : "(拒绝)");
        //末尾不显示横线
        if (holder.getAdapterPosition() + 1 == items.size()) {
            holder.getView(R.id.viewline).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.viewline).setVisibility(View.VISIBLE);
        }
    }

}
