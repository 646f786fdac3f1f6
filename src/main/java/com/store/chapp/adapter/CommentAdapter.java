/*
 * Binds one comment per row: the score goes to an XLHRatingBar, and the user name, add time and
 * content go to text views. No child views are registered for clicks.
 */
package com.store.chapp.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.store.chapp.R;
import com.store.chapp.bean.CommentListBean;
import com.store.chapp.weight.rating.XLHRatingBar;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentListBean.DataBeanX.DataBean, BaseViewHolder> {
    public CommentAdapter(int layoutResId, @Nullable List<CommentListBean.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CommentListBean.DataBeanX.DataBean item) {
        XLHRatingBar ratingBar = holder.getView(R.id.ratingbar);
        // The score is handed to the rating bar as returned, with no scaling.
        ratingBar.setRating(item.getScore());

        holder.setText(R.id.user_name, item.getUser_name());//昵称

        holder.setText(R.id.commend_time, item.getAddtime());//时间
        holder.setText(R.id.commend_content, item.getContent());
    }
}
