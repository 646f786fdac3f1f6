/*
 * Binds DownloadBean fields into task rows through the same steps as SimpleAppAdapter. Before the
 * shared fields it adds the price and a unit picked from app_return, and after them the detail and
 * task texts. The download button passes its tap to the row view, so the item click listener set
 * on the list covers both.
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

/**
 * App rows of the task list: the card fields plus price, price unit and the detail and task texts.
 */
public class TaskAppAdapter extends BaseQuickAdapter<DownloadBean, DownloadManager.DownloadViewHolder> {
    public TaskAppAdapter(int layoutResId, @Nullable List<DownloadBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final DownloadManager.DownloadViewHolder holder, DownloadBean bean) {
        holder.setText(R.id.app_price, bean.getPrice());
        // An app_return of exactly "1" shows 元 (yuan); any other string, such as "0" or "2", shows
        // 币 (coin). The comparison is exact, so " 1" with a leading space also gives 币.
        holder.setText(R.id.app_price_unit, bean.getApp_return().equals("1") ? "元" : "币");
        ImageView icon = holder.getView(R.id.iv_app_icon);
        holder.setVisible(R.id.show_vip, bean.getIs_vip() == 1);
        ImageLoader.getInstance().loadImage(icon, bean.getIcon(), R.drawable.app_icon_default);
        holder.setText(R.id.tv_app_name, bean.getName());
        List<String> labels = bean.getList();
        // As in the other rows, each branch sets all three label views because rows are recycled.
        // An empty list, or more than three tags, hides every label.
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
        XLHRatingBar ratingbar = holder.getView(R.id.ratingbar);
        ratingbar.setRating(bean.getStar());
        holder.setText(R.id.app_size, bean.getSize());
        holder.setText(R.id.desc, bean.getDesc());
        holder.setText(R.id.detail_desc, bean.getDetailDesc());
        holder.setText(R.id.task_desc, bean.getTaskDesc());
        // A tap on the button runs the row's click listener through callOnClick.
        holder.getView(R.id.downbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.itemView.callOnClick();
            }
        });
    }


}
