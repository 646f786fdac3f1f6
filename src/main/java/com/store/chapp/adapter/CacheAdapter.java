/*
 * Lists installed apps from AppUtils.AppInfo with each app's icon, name and package file size, and
 * registers the clearcache and uninstal children for child-click events.
 */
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

public class CacheAdapter extends BaseQuickAdapter<AppUtils.AppInfo, BaseViewHolder> {

    public CacheAdapter(int layoutResId, @Nullable List<AppUtils.AppInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AppUtils.AppInfo item) {


        final ImageView iv_app_icon = holder.getView(R.id.iv_app_icon);
        ImageLoader.getInstance().loadImage(iv_app_icon, item.getIcon(), R.drawable.app_icon_default);
        holder.setText(R.id.tv_app_name, item.getName());//APP名字
        // File.length gives 0 for a path that does not exist, so such an app shows a zero size.
        // Integer division by 1024 drops the remainder: 1536 bytes passes 1 to formatFileSize.
        long fileLength = new File(item.getPackagePath()).length();
        holder.setText(R.id.app_size, UiUtils.formatFileSize(fileLength / 1024L));//大小+赋值

        holder.addOnClickListener(R.id.clearcache, R.id.uninstal);

    }
}
