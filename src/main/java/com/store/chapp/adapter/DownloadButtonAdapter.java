/*
 * Binds each DownloadBean to a compact row with icon, VIP badge, name and a DownloadProgressButton
 * whose start text is "下载" ("Download"). Taps on that button are forwarded to the row view, so the
 * list's item click handling decides what a download tap does.
 */
package com.store.chapp.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.store.chapp.R;
import com.store.chapp.bean.DownloadBean;
import com.store.chapp.download.DownloadManager;
import com.store.chapp.download.ImageLoader;
import com.store.chapp.weight.DownloadProgressButton;

import java.util.List;

public class DownloadButtonAdapter extends BaseQuickAdapter<DownloadBean, DownloadManager.DownloadViewHolder> {
    public DownloadButtonAdapter(int layoutResId, @Nullable List<DownloadBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final DownloadManager.DownloadViewHolder holder, DownloadBean bean) {
        ImageView icon = holder.getView(R.id.iv_app_icon);
        holder.setVisible(R.id.show_vip, bean.getIs_vip() == 1);
        ImageLoader.getInstance().loadImage(icon, bean.getIcon(), R.drawable.app_icon_default);
        holder.setText(R.id.tv_app_name, bean.getName());
        DownloadProgressButton downloadButton = holder.getView(R.id.downbtn);
        // This is set on every bind, so each row gets the same start caption whatever item it
        // showed before being recycled.
        downloadButton.setStartText("下载");
        holder.getView(R.id.downbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.itemView.callOnClick();
            }
        });
    }


}
