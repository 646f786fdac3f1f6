package com.store.chapp.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.store.chapp.R;
import com.store.chapp.bean.DownloadBean;
import com.store.chapp.download.DownloadManager;
import com.store.chapp.download.ImageLoader;
import com.store.chapp.download.UiUtils;

import java.io.File;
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
        // getSize() is used as a file path. Its length in bytes is divided by 1024 and truncated,
        // so 1,536,000 bytes passes 1500. A missing file gives 0.
        holder.setText(R.id.size, UiUtils.formatFileSize(new File(bean.getSize()).length() / 1024));
        DownloadManager.getInstance().bindButton(holder, bean, true);
    }


}
