/*
 * Binds a mixed list of app rows, title rows and separator rows from MultipleItem objects,
 * choosing one of four layouts by item type. Types 1 and 4 both show an app from the item's
 * download bean: type 1 as a compact row whose download button gets a fixed start text, and type 4
 * as a fuller row with up to three labels, a star rating, a size and a description. In both app
 * types the download button passes its tap to the row view, and the ll_app or ll_app_detail child
 * is registered for child-click events.
 */
package com.store.chapp.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.store.chapp.R;
import com.store.chapp.bean.MultipleItem;
import com.store.chapp.download.ImageLoader;
import com.store.chapp.download.DownloadViewHolder;
import com.store.chapp.weight.DownloadProgressButton;
import com.store.chapp.weight.rating.XLHRatingBar;

import java.util.List;

public class AppMultiTypeAdapter extends BaseMultiItemQuickAdapter<MultipleItem, DownloadViewHolder> {


    public AppMultiTypeAdapter(List data) {
        super(data);
        // Only item types 1 to 4 have a layout in this adapter.
        addItemType(1, R.layout.item_app_download);
        addItemType(2, R.layout.item_single_text_view);
        addItemType(3, R.layout.item_line);
        addItemType(4, R.layout.item_app_detail);

    }

    @Override
    protected void convert(DownloadViewHolder holder, MultipleItem item) {
        // Items of type 1 and 4 must carry a download bean, since both cases call its getters with
        // no null check.
        switch (holder.getItemViewType()) {
            case 1:
                holder.setText(R.id.tv_app_name, item.getDownloadBean().getName());//APP名字
                final ImageView iv_app_icon = holder.getView(R.id.iv_app_icon);
                // The VIP badge shows only when is_vip is exactly 1.
                holder.setVisible(R.id.show_vip,item.getDownloadBean().getIs_vip()==1);
                ImageLoader.getInstance().loadImage(iv_app_icon, item.getDownloadBean().getIcon(), R.drawable.app_icon_default);
                holder.addOnClickListener(R.id.ll_app);

                ((DownloadProgressButton) holder.getView(R.id.downbtn)).setStartText("下载");
                // The button's own listener calls callOnClick on the row view, so a tap on the
                // button reaches whatever click handling is set on the row.
                holder.getView(R.id.downbtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.itemView.callOnClick();
                    }
                });
                break;
            case 2:
                // Title rows show the item's content text as the section title.
                holder.setText(R.id.tv_class_title, item.getContent());
                break;

            case 3:
                // Separator rows have nothing to bind.
                break;
            case 4:

                holder.setText(R.id.tv_app_name, item.getDownloadBean().getName());//APP名字
                final ImageView iv_app_icon2 = holder.getView(R.id.iv_app_icon);
                holder.setVisible(R.id.show_vip,item.getDownloadBean().getIs_vip()==1);
                ImageLoader.getInstance().loadImage(iv_app_icon2, item.getDownloadBean().getIcon(), R.drawable.app_icon_default);

                // The label count decides how many of the three label views are shown; two tags,
                // for example, show label_1 and label_2 and hide label_3. An empty list or one
                // with more than three tags hides all three, and a null list throws here.
                List<String> list = item.getDownloadBean().getList();
                if (list.size() == 1) {
                    holder.setVisible(R.id.label_1,true);
                    holder.setVisible(R.id.label_2,false);
                    holder.setVisible(R.id.label_3,false);
                    holder.setText(R.id.label_1,list.get(0));
                } else  if (list.size() == 2) {
                    holder.setVisible(R.id.label_1,true);
                    holder.setVisible(R.id.label_2,true);
                    holder.setVisible(R.id.label_3,false);
                    holder.setText(R.id.label_1,list.get(0));
                    holder.setText(R.id.label_2,list.get(1));
                }else  if (list.size() == 3) {
                    holder.setVisible(R.id.label_1,true);
                    holder.setVisible(R.id.label_2,true);
                    holder.setVisible(R.id.label_3,true);
                    holder.setText(R.id.label_1,list.get(0));
                    holder.setText(R.id.label_2,list.get(1));
                    holder.setText(R.id.label_3,list.get(2));
                }else {
                    holder.setVisible(R.id.label_1,false);
                    holder.setVisible(R.id.label_2,false);
                    holder.setVisible(R.id.label_3,false);
                }
                XLHRatingBar ratingBar = holder.getView(R.id.ratingbar);
                // The star value is passed to the rating bar as returned.
                ratingBar.setRating(item.getDownloadBean().getStar());
                holder.setText(R.id.app_size, item.getDownloadBean().getSize());//大小+赋值
                holder.setText(R.id.desc, item.getDownloadBean().getDesc());//描述
                // Registers the detail row's container so the host screen's child-click listener
                // receives taps on it.
                holder.addOnClickListener(R.id.ll_app_detail);
                holder.getView(R.id.downbtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.itemView.callOnClick();
                    }
                });
                break;
        }
    }

}
