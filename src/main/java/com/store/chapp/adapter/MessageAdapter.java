/*
 * Shows one message per row with its title, text and add time, and an image whose visibility
 * depends on the message status.
 */
package com.store.chapp.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.store.chapp.R;
import com.store.chapp.bean.MsgBean;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MsgBean.DataBeanX.DataBean, BaseViewHolder> {

    public MessageAdapter(int layoutResId, @Nullable List<MsgBean.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MsgBean.DataBeanX.DataBean item) {
        holder.setText(R.id.texttitle, item.getTitle());
        holder.setText(R.id.textdesc, item.getConment());//描述
        holder.setText(R.id.texttime, item.getAddtime());
        // The status image is hidden only when status is 1; any other value, 0 included, shows it.
        if(item.getStatus()==1){
            holder.setVisible(R.id.imagesatus,false);
        }else{
            holder.setVisible(R.id.imagesatus,true);
        }
    }
}
