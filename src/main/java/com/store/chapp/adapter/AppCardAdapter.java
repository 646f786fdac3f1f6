/*
 * Binds each DownloadBean to an app card row in a BaseQuickAdapter list: icon, VIP badge, name, up
 * to three tag labels, star rating, size and description. The row's download button does no work
 * of its own. Its tap is passed on to the row, so the item click handling the owning list sets up
 * serves both.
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
import com.store.chapp.weight.rating.XLHRatingBar;

import java.util.List;

public class AppCardAdapter extends BaseQuickAdapter<DownloadBean, DownloadManager.DownloadViewHolder> {
    public AppCardAdapter(int layoutResId, @Nullable List<DownloadBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final DownloadManager.DownloadViewHolder holder, DownloadBean bean) {
        ImageView icon = holder.getView(R.id.iv_app_icon);
        // The badge shows only when is_vip equals 1; any other value, such as 0 or 2, hides it.
        holder.setVisible(R.id.show_vip, bean.getIs_vip() == 1);
        ImageLoader.getInstance().loadImage(icon, bean.getIcon(), R.drawable.app_icon_default);
        holder.setText(R.id.tv_app_name, bean.getName());
        List<String> labels = bean.getList();
        // Each branch sets all three label views, since a recycled row may still show labels from
        // the app it showed before. With two labels, label_1 and label_2 get the texts and label_3
        // is hidden. An empty list, or one with four or more entries, hides all three.
        if (labels.size() == 1) {
            holder.setVisible(R.id.label_1, true);
            holder.setVisible(R.id.label_2, false);
            holder.setVisible(R.id.label_3, false);
            holder.setText(R.id.label_1, labels.get(0));
        } else if (labels.size() == 2) {
            holder.setVisible(R.id.label_1, true);
            holder.setVisible(R.id.label_2, true);
            holder.setVisible(R.id.label_3, false);
            holder.setText(R.id.label_1, labels.get(0));
            holder.setText(R.id.label_2, labels.get(1));
        } else if (labels.size() == 3) {
            holder.setVisible(R.id.label_1, true);
            holder.setVisible(R.id.label_2, true);
            holder.setVisible(R.id.label_3, true);
            holder.setText(R.id.label_1, labels.get(0));
            holder.setText(R.id.label_2, labels.get(1));
            holder.setText(R.id.label_3, labels.get(2));
        } else {
            holder.setVisible(R.id.label_1, false);
            holder.setVisible(R.id.label_2, false);
            holder.setVisible(R.id.label_3, false);
        }
        // This fails unless ratingbar in the layout is an XLHRatingBar.
        XLHRatingBar ratingbar = holder.getView(R.id.ratingbar);
        ratingbar.setRating(bean.getStar());
        holder.setText(R.id.app_size, bean.getSize());
        holder.setText(R.id.desc, bean.getDesc());
        // callOnClick runs the row's own click listener, so a button tap is handled like a row
        // tap; if no listener is set on the row, the tap does nothing.
        holder.getView(R.id.downbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.itemView.callOnClick();
            }
        });
    }


}
