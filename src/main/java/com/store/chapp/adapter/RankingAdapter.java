/*
 * Binds each DownloadBean to a ranking row: rank number, icon, VIP badge, name, up to three tag
 * labels, star rating, size and description. The rank comes from the row's adapter position. The
 * download button forwards its tap to the row, so the list's item click handling serves both.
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

public class RankingAdapter extends BaseQuickAdapter<DownloadBean, DownloadManager.DownloadViewHolder> {
    public RankingAdapter(int layoutResId, @Nullable List<DownloadBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final DownloadManager.DownloadViewHolder holder, DownloadBean bean) {
        ImageView icon = holder.getView(R.id.iv_app_icon);
        holder.setVisible(R.id.show_vip, bean.getIs_vip() == 1);
        ImageLoader.getInstance().loadImage(icon, bean.getIcon(), R.drawable.app_icon_default);
        // The rank shown is the adapter position plus 3, read at bind time. The first row reads
        // "3" and the sixth reads "8".
        holder.setText(R.id.tv_ranking_num, "" + (holder.getAdapterPosition() + 3));
        holder.setText(R.id.tv_app_name, bean.getName());
        List<String> labels = bean.getList();
        // All three label views are set in each branch because rows are recycled. One label fills
        // label_1 and hides the other two. Zero labels, or more than three, hide all of them.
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
        // Forwarding through callOnClick runs the row's own click listener, so a button tap and a
        // row tap are handled the same way.
        holder.getView(R.id.downbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.itemView.callOnClick();
            }
        });
    }


}
