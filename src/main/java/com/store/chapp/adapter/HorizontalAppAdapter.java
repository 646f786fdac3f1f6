/*
 * Binds one app per cell of a horizontal strip: the icon through ImageLoader with a default image,
 * the VIP badge when is_vip is 1, and the name. The download button calls callOnClick on the cell
 * view, so a tap on it reaches the same handling as a tap on the cell, such as the item click
 * listener that the home feed sets on this adapter.
 */
package com.store.chapp.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.store.chapp.R;
import com.store.chapp.bean.DownloadBean;
import com.store.chapp.download.ImageLoader;
import com.store.chapp.download.DownloadViewHolder;

import java.util.List;

public class HorizontalAppAdapter extends BaseQuickAdapter<DownloadBean, DownloadViewHolder> {


    public HorizontalAppAdapter(int layoutResId, @Nullable List<DownloadBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(DownloadViewHolder holder, DownloadBean item) {
        final ImageView ivAppLogo = holder.getView(R.id.app_icon);
        ImageLoader.getInstance().loadImage(ivAppLogo, item.getIcon(), R.drawable.app_icon_default);
        holder.setVisible(R.id.show_vip,item.getIs_vip()==1);
        holder.setText(R.id.app_name, item.getName());
        holder.getView(R.id.downbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.itemView.callOnClick();
            }
        });


    }
}
