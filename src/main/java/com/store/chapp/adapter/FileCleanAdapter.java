package com.store.chapp.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.store.chapp.R;
import com.store.chapp.download.ImageLoader;
import com.store.chapp.download.UiUtils;

import java.io.File;
import java.util.List;

public class FileCleanAdapter extends BaseQuickAdapter<AppUtils.AppInfo, BaseViewHolder> {

    public FileCleanAdapter(int layoutResId, @Nullable List<AppUtils.AppInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AppUtils.AppInfo item) {
        final ImageView iv_app_icon = holder.getView(R.id.imagelogo);
        ImageLoader.getInstance().loadImage(iv_app_icon, item.getIcon(), R.drawable.app_icon_default);
        holder.setText(R.id.texttitle, item.getName());//APP名字+赋值
        // Same size rule as the cache list: a missing file gives 0, and bytes are cut to whole KB,
        // so 2047 bytes passes 1.0 to formatFileSize.
        long fileLength = new File(item.getPackagePath()).length();
        holder.setText(R.id.size, UiUtils.formatFileSize(fileLength / 1024L));//大小+赋值

        holder.addOnClickListener(R.id.imagdele);

    }
}
