/*
 * Binds the home feed, where four item types map to an app tile, a section title with a more link,
 * a horizontal strip of apps over a background image, and a detailed app row. The strip row puts a
 * HorizontalAppAdapter inside the cell and opens AppDetailActivity with the tapped app's id, using
 * the stored context to build and start the Intent. App rows load icons through the shared
 * ImageLoader with a default icon, show the VIP badge only when is_vip is 1, and register child
 * views so the host screen receives their clicks.
 */
package com.store.chapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.store.chapp.R;
import com.store.chapp.bean.DownloadBean;
import com.store.chapp.bean.MultipleItem;
import com.store.chapp.download.ImageLoader;
import com.store.chapp.download.DownloadViewHolder;
import com.store.chapp.ui.activity.appdetail.AppDetailActivity;
import com.store.chapp.weight.rating.XLHRatingBar;

import java.util.List;

public class HomeMultipleAdapter extends BaseMultiItemQuickAdapter<MultipleItem, DownloadViewHolder> {
    /**
     * Used to build the nested lists' layout managers and to start the detail screen; an Activity
     * context is expected, since startActivity is called on it with no new-task flag.
     */
    private Context context;

    public HomeMultipleAdapter(Context context, List data) {
        super(data);
        this.context = context;
        // Only item types 1 to 4 have a layout here.
        addItemType(1, R.layout.item_app);
        addItemType(2, R.layout.item_text_view);
        addItemType(3, R.layout.item_recyclerview);
        addItemType(4, R.layout.item_app_detail);

    }

    @Override
    protected void convert(DownloadViewHolder holder, MultipleItem item) {
        switch (holder.getItemViewType()) {
            case 1:
                holder.setText(R.id.tv_app_name, item.getDownloadBean().getName());//APP名字
                final ImageView iv_app_icon = holder.getView(R.id.iv_app_icon);
                holder.setVisible(R.id.show_vip,item.getDownloadBean().getIs_vip()==1);
                ImageLoader.getInstance().loadImage(iv_app_icon, item.getDownloadBean().getIcon(), R.drawable.app_icon_default);
                holder.addOnClickListener(R.id.ll_app);
                break;
            case 2:
                // Section titles come straight from the item's content, and the ll_more child is
                // registered so the host screen can react to the more link.
                holder.setText(R.id.tv_class_title, item.getContent());
                holder.addOnClickListener(R.id.ll_more);
                break;
            case 3:
                RecyclerView recyclerview = holder.getView(R.id.rv_list);

                ImageView imgBg = holder.getView(R.id.bg);
                // For the strip type the content field holds the background image source, with
                // app_multi as the default image.
                ImageLoader.getInstance().loadImage(imgBg, item.getContent(), R.drawable.app_multi);

                // A fresh horizontal layout manager is set on every bind, even when the nested
                // adapter below is kept.
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
                mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerview.setLayoutManager(mLayoutManager);
                List<DownloadBean> images = item.getImages();
                // The view is tagged with the list its inner adapter shows. A new adapter is built
                // when the view is bound to another item's list, e.g. after being recycled.
                if (recyclerview.getTag() != images) {
                    // The != test compares references: a different list object holding the same
                    // apps still builds a new adapter, while changes made inside the same list
                    // object are not picked up here.
                    recyclerview.setTag(images);
                    // Each strip cell uses item_horizontal, and the click listener below is
                    // attached only when the adapter is created.
                    BaseQuickAdapter<DownloadBean, DownloadViewHolder> adapter = new HorizontalAppAdapter(R.layout.item_horizontal, images);
                    recyclerview.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // A tap on a strip cell opens the detail screen and passes the app's
                            // id under the appId extra.
                            Intent intent = new Intent(context, AppDetailActivity.class);
                            // The position is looked up in the list of the adapter that was tapped.
                            intent.putExtra("appId", ((DownloadBean) adapter.getItem(position)).getId());
                            context.startActivity(intent);
                        }
                    });
                }
                break;
            case 4:
                holder.setText(R.id.tv_app_name, item.getDownloadBean().getName());//APP名字
                final ImageView iv_app_icon2 = holder.getView(R.id.iv_app_icon);
                holder.setVisible(R.id.show_vip,item.getDownloadBean().getIs_vip()==1);
                ImageLoader.getInstance().loadImage(iv_app_icon2, item.getDownloadBean().getIcon(), R.drawable.app_icon_default);

                // The label count decides how many of the three label views are shown; one tag,
                // for example, shows only label_1. An empty list or one with more than three tags
                // hides all three, and a null list throws here.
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
                holder.addOnClickListener(R.id.ll_app_detail);
                // The download button calls callOnClick on the row view, so tapping it behaves
                // like tapping the row.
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
