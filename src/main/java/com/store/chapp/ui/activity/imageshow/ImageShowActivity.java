/*
 * Full-screen pager over a list of image URLs taken from the launching Intent, with a "current /
 * total" counter beside it. onCreate reads the "urls" list and the "page" index, gives the list to
 * PinchImagePagerAdapter, jumps to the requested page and then keeps the counter in step as the
 * user swipes.
 */
package com.store.chapp.ui.activity.imageshow;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.store.chapp.R;
import com.store.chapp.adapter.PinchImagePagerAdapter;
import com.store.chapp.ui.mvp.MVPBaseActivity;

import java.util.List;

public class ImageShowActivity extends MVPBaseActivity<ImageShowContract.ImageShowView, ImageShowPresenterImpl> implements ImageShowContract.ImageShowView {

    @BindView(R.id.vp_image_show)
    ViewPager vpImageShow;
    @BindView(R.id.tv_current_item)
    TextView tvCurrentItem;
    @BindView(R.id.tv_all_item)
    TextView tvAllItem;

    /**
     * Zero-based index of the page to open on; the counter shows it plus one.
     */
    private int currentPage;
    private PinchImagePagerAdapter imageAdapter;
    private List<String> imageUrls;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_show;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The "urls" extra must be present, because its size is read below with no null check.
        imageUrls = intent.getStringArrayListExtra("urls");
        // When "page" is missing this is -1, so the counter starts at "0".
        currentPage = intent.getIntExtra("page", -1);
        tvCurrentItem.setText((currentPage + 1) + "");
        imageAdapter = new PinchImagePagerAdapter(this, imageUrls);
        vpImageShow.setAdapter(imageAdapter);
        // Called after setAdapter so the pager already has pages to move to.
        vpImageShow.setCurrentItem(currentPage);
        tvAllItem.setText(imageUrls.size() + "");
        vpImageShow.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so position 2 shows "3", matching the numbering used
                // in onCreate.
                tvCurrentItem.setText((position + 1) + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
