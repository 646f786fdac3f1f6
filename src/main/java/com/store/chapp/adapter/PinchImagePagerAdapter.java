/*
 * Shows a list of image URLs as ViewPager pages, each a PinchImageView that is created on demand
 * and filled by the shared ImageLoader. The adapter keeps its own copy of the URLs. setUrls
 * replaces that copy and notifies the pager, and because getItemPosition always returns
 * POSITION_NONE, the pager drops and rebuilds every page after such a change.
 */
package com.store.chapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.store.chapp.R;
import com.store.chapp.download.ImageLoader;
import com.store.chapp.weight.PinchImageView;

import java.util.ArrayList;
import java.util.List;

/*
 * Pages of zoomable images; tapping an image finishes the hosting activity.
 */
public class PinchImagePagerAdapter extends PagerAdapter {

    private Context context;

    private List<String> urls;

    /**
     * The URLs are copied, so later edits to the caller's list do not change the pages until
     * setUrls is called. The context must be an Activity, because an image tap casts it to one to
     * finish it.
     */
    public PinchImagePagerAdapter(Context context,
                                  List<String> urls) {
        this.context = context;
        this.urls = new ArrayList<String>();
        this.urls.addAll(urls);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    public void setUrls(List<String> urls) {
        this.urls.clear();
        this.urls.addAll(urls);
        notifyDataSetChanged();
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {

        PinchImageView imageView = new PinchImageView(container.getContext());
        ImageLoader.getInstance().loadImage(imageView,urls.get(position),R.drawable.app_icon_default);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });
        return imageView;
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
