/*
 * Binds each saved-app record from SaveBean to a row with display name, sketch text, score as a
 * star rating, VIP badge, logo and up to three tag labels. The constructor keeps its own reference
 * to the data list, so each row can tell whether it is the last one and hide its divider. The
 * cancel view is registered as a child click target, so taps on it reach the adapter's item-child
 * click listener along with the row position.
 */
package com.store.chapp.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.store.chapp.R;
import com.store.chapp.bean.SaveBean;
import com.store.chapp.download.ImageLoader;
import com.store.chapp.weight.rating.XLHRatingBar;

import java.util.List;

public class SaveListAdapter extends BaseQuickAdapter<SaveBean.DataBeanX.DataBean, BaseViewHolder> {
    List<SaveBean.DataBeanX.DataBean> items;

    public SaveListAdapter(int layoutResId, @Nullable List<SaveBean.DataBeanX.DataBean> data) {
        super(layoutResId, data);
        items = data;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SaveBean.DataBeanX.DataBean bean) {
        holder.setText(R.id.tv_app_name, bean.getDisplay_name());
        holder.setText(R.id.appdesc, bean.getSketch());
        XLHRatingBar ratingbar = holder.getView(R.id.ratingbar);
        ratingbar.setRating(bean.getScore());
        ImageView icon = holder.getView(R.id.iv_app_icon);
        holder.setVisible(R.id.show_vip, bean.getIs_vip() == 1);
        ImageLoader.getInstance().loadImage(icon, bean.getLogo(), R.drawable.app_icon_default);

        //填充标签
        List<String> labels = bean.getTag_id();
        // Every branch sets all three label views so that recycled rows drop stale labels. A tag
        // list that is empty or longer than three hides them all.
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
        //末尾不显示横线
        if (holder.getAdapterPosition() + 1 == items.size()) {
            holder.getView(R.id.viewline).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.viewline).setVisibility(View.VISIBLE);
        }
        holder.addOnClickListener(R.id.textcancel);
    }


}
