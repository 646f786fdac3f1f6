/*
 * Binds the rows of an app detail screen from AppMultipleItem objects, where each item's type
 * picks one of six layouts and convert fills that row from the item's own fields. Clickable
 * children are registered with addOnClickListener, so the host screen's child-click listener
 * receives those taps, while an app row's download button passes its tap on to the whole row. The
 * context argument is accepted but not kept.
 */
package com.store.chapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.store.chapp.R;
import com.store.chapp.bean.AppMultipleItem;
import com.store.chapp.bean.DownloadBean;
import com.store.chapp.download.ImageLoader;
import com.store.chapp.download.DownloadViewHolder;
import com.store.chapp.weight.rating.XLHRatingBar;

import java.util.List;

public class AppDetailAdapter extends BaseMultiItemQuickAdapter<AppMultipleItem, DownloadViewHolder> {

    public AppDetailAdapter(Context context, List data) {
        super(data);
        // Each type number is paired with its layout here, so an item must report one of these six
        // numbers to get a row.
        addItemType(2, R.layout.item_detail_title);
        addItemType(1, R.layout.item_detail_app);
        addItemType(3, R.layout.item_comment_title);
        addItemType(4, R.layout.item_comment_content);
        addItemType(5, R.layout.item_comment_button);
        addItemType(6, R.layout.item_comment_not);


    }


    @Override
    protected void convert(final DownloadViewHolder holder, AppMultipleItem item) {
        // The view type comes from the item's type, so each case knows which kind of item it is
        // binding.
        switch (holder.getItemViewType()) {
            // Type 6 rows show their layout as it is, with nothing bound.
            case 6:
                break;

            case 5:
                // Content holds a whole number as text: "3" shows the show-all link and "0" or a
                // negative value hides it, while a string that is not an integer makes
                // Integer.valueOf throw NumberFormatException.
                int num = Integer.valueOf(item.getContent());
                if (num>0) {
                    holder.setVisible(R.id.tv_show_all, true);
                } else {
                    holder.setVisible(R.id.tv_show_all, false);

                }
                holder.addOnClickListener(R.id.tv_show_all, R.id.tv_you_comment);

                break;

            case 2:

                holder.addOnClickListener(R.id.ll_more);

                // Only the exact content "similar" picks the first title; any other text,
                // including a different case, gets the second. Null content throws here.
                if (item.getContent().equals("similar")) {
                    holder.setText(R.id.tv_class_title, "相似的应用");//title

                } else {
                    holder.setText(R.id.tv_class_title, "猜你喜欢");

                }


                break;

            case 3:
                XLHRatingBar ratingBar = holder.getView(R.id.ratingbar);
                ratingBar.setRating(item.getAverage());
                break;

            case 1:

                DownloadBean downloadBean = item.getDownloadBean();
                final ImageView iv_app_icon = holder.getView(R.id.iv_app_icon);
                // The VIP badge shows only when is_vip is exactly 1.
                holder.setVisible(R.id.show_vip,downloadBean.getIs_vip()==1);
                ImageLoader.getInstance().loadImage(iv_app_icon, downloadBean.getIcon(), R.drawable.app_icon_default);
                holder.setText(R.id.tv_app_name, downloadBean.getName());//APP名字
               // Calling callOnClick on the row view makes a tap on the download button act like a
               // tap on the row itself.
               holder.getView(R.id.downbtn).setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       holder.itemView.callOnClick();
                   }
               });

                holder.addOnClickListener(R.id.app_item);
                break;
            case 4:

                // Comment rows carry score, name, time and text directly on the item, with no
                // download bean.
                XLHRatingBar ratingBar3 = holder.getView(R.id.ratingbar);
                ratingBar3.setRating(item.getCommentScore());

                holder.setText(R.id.user_name, item.getCommentName());//昵称

                holder.setText(R.id.commend_time, item.getCommentTime());//时间
                holder.setText(R.id.commend_content,  item.getCommentContent());
                holder.addOnClickListener(R.id.ll_comment);
                break;
            default:
                break;
        }
    }

}
