/*
 * Shows the home screen: a header with a banner and shortcut entries above a four-span grid of
 * area titles, apps and recommend items, plus a category popup. The items list is shared with
 * HomeMultipleAdapter and the span lookup, so every view callback edits it in place and then calls
 * notifyDataSetChanged. initView shows a skeleton and loads the home areas. A pull-to-refresh
 * resets pageIndex and reloads the areas, and each load-more asks the presenter for the next
 * recommend page. The refresh layout's state decides whether results replace or append, and which
 * finish call ends the gesture.
 */
package com.store.chapp.ui.fragment.home;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.store.chapp.AppConfig;
import com.store.chapp.R;
import com.store.chapp.adapter.ClassAdapter;
import com.store.chapp.adapter.HomeMultipleAdapter;
import com.store.chapp.bean.ClassBean;
import com.store.chapp.bean.DownloadBean;
import com.store.chapp.bean.HomeAreaBean;
import com.store.chapp.bean.HomeRecommendBean;
import com.store.chapp.bean.MultipleItem;
import com.store.chapp.download.DownloadManager;
import com.store.chapp.ui.activity.appdetail.AppDetailActivity;
import com.store.chapp.ui.activity.classificationmore.ClassificationMoreActivity;
import com.store.chapp.ui.activity.homeareamore.HomeAreaMoreActivity;
import com.store.chapp.ui.activity.login.LoginActivity;
import com.store.chapp.ui.activity.newapp.NewAppActivity;
import com.store.chapp.ui.activity.ranking.RankingActivity;
import com.store.chapp.ui.activity.recommend.RecommendActivity;
import com.store.chapp.ui.activity.search.SearchActivity;
import com.store.chapp.ui.activity.share.ShareActivity;
import com.store.chapp.ui.activity.task.TaskActivity;
import com.store.chapp.ui.mvp.MvpFragment;
import com.store.chapp.weight.BannerImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends MvpFragment<HomeContract.HomeView, HomePresenter> implements HomeContract.HomeView, View.OnClickListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_bar)
    RelativeLayout rl_bar;
    @BindView(R.id.iv_class)
    ImageView ivClass;
    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.view)
    View view;

    private HomeMultipleAdapter multipleAdapter;
    /**
     * The same list object is handed to HomeMultipleAdapter and read by the span lookup in
     * initView. It must be changed in place, never replaced, and it is cleared only by a refresh
     * in showHomeAreas.
     */
    private List<MultipleItem> items = new ArrayList<>();
    /**
     * Gathers banner URLs from every area across calls to showHomeAreas. Only a refresh clears it.
     */
    private List<String> bannerUrls = new ArrayList<>();
    /**
     * Backing list of classAdapter. The popup tabs swap its contents in place, so the adapter
     * keeps seeing the same list.
     */
    private List<ClassBean.DataBean.TwoBean> classItems = new ArrayList<>();
    /**
     * pageIndex is 0 after a refresh and is raised before each load-more, so the first recommend
     * page requested is 1. It drops back by one when a later page comes back empty or a load-more
     * fails.
     */
    private int pageIndex = 0;
    private SkeletonScreen skeletonScreen;
    private Banner banner;
    private LinearLayout rankingLayout, recommendLayout, newLayout, taskLayout, shareLayout;
    private ClassAdapter classAdapter;
    private PopupWindow classPopup;
    private TextView videoTab, gameTab, softwareTab;

    /**
     * Each call inflates a new popup and a new ClassAdapter. It reads AppConfig.classBeans at
     * indexes 0, 1 and 2, so that list needs at least three entries before the class icon is
     * tapped.
     */
    private void showClassPopup() {
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_class, null);
        classPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        classPopup.setContentView(popupView);
        classPopup.setOutsideTouchable(true);
        classPopup.setBackgroundDrawable(new BitmapDrawable());
        RecyclerView classRecyclerView = popupView.findViewById(R.id.recyclerview);
        classRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        classItems.clear();
        // The popup opens on the first category group, matching the video tab selected below.
        classItems.addAll(AppConfig.classBeans.get(0).getTwo());
        classAdapter = new ClassAdapter(R.layout.item_class, classItems);
        classRecyclerView.setAdapter(classAdapter);
        videoTab = popupView.findViewById(R.id.tv_video);
        gameTab = popupView.findViewById(R.id.tv_game);
        softwareTab = popupView.findViewById(R.id.tv_software);
        videoTab.setText(AppConfig.classBeans.get(0).getName());
        gameTab.setText(AppConfig.classBeans.get(1).getName());
        softwareTab.setText(AppConfig.classBeans.get(2).getName());
        videoTab.setOnClickListener(this);
        gameTab.setOnClickListener(this);
        softwareTab.setOnClickListener(this);
        videoTab.setSelected(true);
        classAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ClassificationMoreActivity.class);
                // position indexes classItems directly, so the extras match the entry shown in the
                // tapped cell.
                intent.putExtra("cate_id", classItems.get(position).getId());
                intent.putExtra("cate_name", classItems.get(position).getName());
                startActivity(intent);
                classPopup.dismiss();
            }
        });
        // The popup drops down under the top bar and fills its width.
        classPopup.showAsDropDown(rl_bar);
    }

    @Override
    public void showHomeAreas(List<HomeAreaBean.DataBean> areas) {
        // A pull-to-refresh replaces items and banner URLs, and ends there. Otherwise the new
        // areas and their banners are appended to what is already there.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            items.clear();
            bannerUrls.clear();
            refreshLayout.finishRefresh();
        }
        // Each area adds one title item carrying the area's name and id, then one item per
        // application. The applications list must be non-null, because it is not checked the way
        // the banner list is.
        for (int i = 0; i < areas.size(); i++) {
            if (areas.get(i).getBanner() != null) {
                bannerUrls.addAll(areas.get(i).getBanner());
            }
            MultipleItem item = new MultipleItem(2, 4, areas.get(i).getName());
            item.setId(areas.get(i).getId());
            items.add(item);
            List<HomeAreaBean.DataBean.ApplicationsBean> applications = areas.get(i).getApplications();
            for (int j = 0; j < applications.size(); j++) {
                MultipleItem multipleItem = new MultipleItem(1, 1);
                DownloadBean downloadBean = new DownloadBean();
                downloadBean.setIs_vip(applications.get(j).getIs_vip());
                downloadBean.setName(applications.get(j).getDisplay_name());
                downloadBean.setId(applications.get(j).getId());
                downloadBean.setIcon(applications.get(j).getLogo());
                multipleItem.setDownloadBean(downloadBean);
                items.add(multipleItem);
            }
        }
        banner.setImageLoader(new BannerImageLoader());
        // The banner gets its own copy, so later clears or appends to bannerUrls do not change the
        // list it was started with.
        List<String> banners = new ArrayList<>();
        for (int i = 0; i < bannerUrls.size(); i++) {
            banners.add(bannerUrls.get(i));
        }
        banner.setImages(banners);
        banner.start();
        multipleAdapter.notifyDataSetChanged();
        // Hides the skeleton set up in initView once the areas are shown.
        skeletonScreen.hide();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_new:
                ActivityUtils.startActivity(new Intent(getActivity(), NewAppActivity.class));
                break;
            case R.id.ll_ranking:
                ActivityUtils.startActivity(new Intent(getActivity(), RankingActivity.class));
                break;
            case R.id.ll_recommend:
                ActivityUtils.startActivity(new Intent(getActivity(), RecommendActivity.class));
                break;
            case R.id.ll_task:
                ActivityUtils.startActivity(new Intent(getActivity(), TaskActivity.class));
                break;
            case R.id.ll_share:
                // Share requires a non-empty "token" from SPUtils.getInstance("userinfo"). With an
                // empty one, login opens instead.
                if (SPUtils.getInstance("userinfo").getString("token").length() == 0) {
                    ActivityUtils.startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    ActivityUtils.startActivity(new Intent(getActivity(), ShareActivity.class));
                }
                break;
            case R.id.tv_video:
                // Each tab case marks one tab selected and refills classItems from the matching
                // classBeans index: video 0, game 1, software 2.
                videoTab.setSelected(true);
                gameTab.setSelected(false);
                softwareTab.setSelected(false);
                classItems.clear();
                classItems.addAll(AppConfig.classBeans.get(0).getTwo());
                classAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_game:
                videoTab.setSelected(false);
                gameTab.setSelected(true);
                softwareTab.setSelected(false);
                classItems.clear();
                classItems.addAll(AppConfig.classBeans.get(1).getTwo());
                classAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_software:
                videoTab.setSelected(false);
                gameTab.setSelected(false);
                softwareTab.setSelected(true);
                classItems.clear();
                classItems.addAll(AppConfig.classBeans.get(2).getTwo());
                classAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void onRetry() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showError(int code, String errorMsg) {
        // Code 4 also runs SPUtils.getInstance("userinfo").clear(true) and opens login, then still
        // falls through to the state handling and message below.
        if (code == 4) {
            // The userinfo store is cleared synchronously, so it is already empty by the time
            // login opens.
            SPUtils.getInstance("userinfo").clear(true);
            ActivityUtils.startActivity(new Intent(getActivity(), LoginActivity.class));
        }
        // Whichever of Refreshing or Loading is active is ended here, with finishRefresh() and
        // finishLoadMore() respectively. A failed load-more steps pageIndex back, so the next one
        // asks for the same page again.
        if (refreshLayout.getState().equals(RefreshState.Refreshing)) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().equals(RefreshState.Loading)) {
            refreshLayout.finishLoadMore();
            pageIndex--;
        }
        // An empty message falls back to the server_error string. For example, the presenter's
        // showError(0, "") after a failed request shows that generic text.
        showToast(TextUtils.isEmpty(errorMsg) ? getResources().getString(R.string.server_error) : errorMsg);
    }

    @Override
    public void showRecommend(HomeRecommendBean.DataBeanX data) {
        List<HomeRecommendBean.DataBeanX.DataBean> applications = data.getData();
        // pageIndex is 1 only on the first load-more after a refresh or the first load, so the
        // background block is added once, before that page's apps. Its background_app_solt list
        // must be non-null.
        if (pageIndex == 1) {
            List<HomeRecommendBean.DataBeanX.BackgroundAppSoltBean> bannerApps = data.getBackground_app_solt();
            String background = data.getBackground_map();
            // The block carries the background map, and its images are download beans for the
            // slotted apps, each with a URL, package and apk path.
            MultipleItem recommendBanner = new MultipleItem(3, 4, background);
            List<DownloadBean> downloadBeans = new ArrayList<>();
            for (int i = 0; i < bannerApps.size(); i++) {
                DownloadBean bannerDownloadBean = new DownloadBean();
                bannerDownloadBean.setIs_vip(bannerApps.get(i).getIs_vip());
                bannerDownloadBean.setId(bannerApps.get(i).getId());
                bannerDownloadBean.setUrl(bannerApps.get(i).getApk_url());
                bannerDownloadBean.setPackageName(bannerApps.get(i).getPackage_name());
                bannerDownloadBean.setName(bannerApps.get(i).getDisplay_name());
                // The local apk path comes from DownloadManager.buildApkPath using the app id and
                // display name, the same way as for the list items below.
                bannerDownloadBean.setPath(DownloadManager.buildApkPath(bannerApps.get(i).getId(), bannerApps.get(i).getDisplay_name()));
                bannerDownloadBean.setIcon(bannerApps.get(i).getLogo());
                downloadBeans.add(bannerDownloadBean);
            }
            recommendBanner.setImages(downloadBeans);
            items.add(recommendBanner);
        }
        // An empty page shows no_more_data and steps pageIndex back, so the next load-more asks
        // for the same page again. For example, if page 3 is empty, pageIndex returns to 2 and the
        // next pull requests 3. Page 1 stays, as its background block is already shown.
        if (applications.size() == 0) {
            showToast(R.string.no_more_data);
            if (pageIndex > 1) {
                pageIndex--;
            }
        }
        if (refreshLayout.getState().equals(RefreshState.Refreshing)) {
            refreshLayout.finishRefresh();
        }
        // finishLoadMore() runs on every result, but finishRefresh() runs only while Refreshing.
        refreshLayout.finishLoadMore();

        // Recommend apps are always appended after everything already in items. Only a refresh
        // clears items, in showHomeAreas.
        for (int i = 0; i < applications.size(); i++) {
            // Each recommend app also carries tags, score, size and a short sketch, which the area
            // apps in showHomeAreas do not set.
            MultipleItem item = new MultipleItem(4, 4, "title1");
            DownloadBean downloadBean = new DownloadBean();
            downloadBean.setIs_vip(applications.get(i).getIs_vip());
            downloadBean.setId(applications.get(i).getId());
            downloadBean.setUrl(applications.get(i).getApk_url());
            downloadBean.setPackageName(applications.get(i).getPackage_name());
            downloadBean.setName(applications.get(i).getDisplay_name());
            downloadBean.setPath(DownloadManager.buildApkPath(applications.get(i).getId(), applications.get(i).getDisplay_name()));
            downloadBean.setIcon(applications.get(i).getLogo());
            downloadBean.setList(applications.get(i).getTag_id());
            downloadBean.setStar(applications.get(i).getScore());
            downloadBean.setSize(applications.get(i).getSize());
            downloadBean.setDesc(applications.get(i).getSketch());
            item.setDownloadBean(downloadBean);
            items.add(item);
        }
        List<DownloadBean> beans = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            beans.add(items.get(i).getDownloadBean());
        }
        multipleAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        // The dialog appears only outside pull gestures, where the refresh layout already shows
        // its own indicator. The first load from initView therefore shows the dialog.
        if (!refreshLayout.getState().equals(RefreshState.Refreshing) && !refreshLayout.getState().equals(RefreshState.Loading)) {
            showLoadingDialog(R.string.loading);
        }
    }

    @Override
    public void hideLoading() {
        // Both the dialog path and the gesture path call this, so hideLoadingDialog runs even when
        // no dialog was shown.
        hideLoadingDialog();
    }

    @Override
    protected void initView(View view) {
        ivBack.setVisibility(View.GONE);
        ivClass.setVisibility(View.GONE);
        tvTitle1.setVisibility(View.GONE);
        tvTitle2.setVisibility(View.VISIBLE);
        // The adapter is built on items before the header is added and the adapter attached, so
        // the header sits above all list items.
        multipleAdapter = new HomeMultipleAdapter(getActivity(), items);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerview.setLayoutManager(layoutManager);
        multipleAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Each row's width in the four-span grid comes from the item itself.
                return items.get(position).getSpanSize();
            }
        });
        View headView = View.inflate(getActivity(), R.layout.header_home, null);
        banner = headView.findViewById(R.id.banner);
        rankingLayout = headView.findViewById(R.id.ll_ranking);
        recommendLayout = headView.findViewById(R.id.ll_recommend);
        newLayout = headView.findViewById(R.id.ll_new);
        taskLayout = headView.findViewById(R.id.ll_task);
        shareLayout = headView.findViewById(R.id.ll_share);
        rankingLayout.setOnClickListener(this);
        recommendLayout.setOnClickListener(this);
        newLayout.setOnClickListener(this);
        taskLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        multipleAdapter.addHeaderView(headView);
        recyclerview.setAdapter(multipleAdapter);
        multipleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_app_detail:
                    case R.id.ll_app:
                        Intent intent = new Intent(getActivity(), AppDetailActivity.class);
                        // The tapped item's DownloadBean supplies the app id. ll_more instead
                        // passes the area title and id stored on its title item.
                        intent.putExtra("appId", items.get(position).getDownloadBean().getId());
                        startActivity(intent);
                        break;
                    case R.id.ll_more:
                        Intent homeMoreIntent = new Intent(getActivity(), HomeAreaMoreActivity.class);
                        homeMoreIntent.putExtra("title", items.get(position).getContent());
                        homeMoreIntent.putExtra("id", items.get(position).getId());
                        startActivity(homeMoreIntent);
                        break;
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to 0 means the next load-more requests page 1 again. showHomeAreas
                // then clears items because the layout is Refreshing.
                pageIndex = 0;
                presenter.loadHomeAreas();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // pageIndex is raised before the request. showRecommend lowers it again when the
                // page is empty, showError when the request fails.
                pageIndex++;
                presenter.loadRecommend(pageIndex);
            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }

        });
        // The skeleton covers refreshLayout and stays until showHomeAreas hides it.
        skeletonScreen = Skeleton.bind(refreshLayout)
                .load(R.layout.fragment_home_skeleton)
                .duration(1000)
                .color(R.color.shimmer_color)
                .angle(20)
                .show();
        // The first load runs outside the Refreshing state, so showHomeAreas appends to the empty
        // items and the loading dialog is shown.
        presenter.loadHomeAreas();
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_class, R.id.et_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_class:
                showClassPopup();
                break;
            case R.id.et_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
        }
    }
}
