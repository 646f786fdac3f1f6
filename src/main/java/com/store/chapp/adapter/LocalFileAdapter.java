/*
 * Binds each DownloadBean to a row listing a local app file: icon, title, the version text from
 * getEditon, and size. The button is not wired here. Instead, the row and bean are handed to the
 * shared DownloadManager's bindButton with true as the last argument, and that call does the
 * button wiring.
 */
package com.store.chapp.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.store.chapp.R;
import com.store.chapp.bean.DownloadBean;
import com.store.chapp.download.DownloadManager;
import com.store.chapp.download.ImageLoader;

import java.util.List;

public class LocalFileAdapter extends BaseQuickAdapter<DownloadBean, DownloadManager.DownloadViewHolder> {
    public LocalFileAdapter(int layoutResId, @Nullable List<DownloadBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final DownloadManager.DownloadViewHolder holder, DownloadBean bean) {
        ImageView icon = holder.getView(R.id.imagelogo);
        ImageLoader.getInstance().loadImage(icon, bean.getIcon(), R.drawable.app_icon_default);
        holder.setText(R.id.texttitle, bean.getName());
        holder.setText(R.id.version, bean.getEditon());
        holder.setText(R.id.size, bean.getSize());
        DownloadManager.getInstance().bindButton(holder, bean, true);
    }


}
