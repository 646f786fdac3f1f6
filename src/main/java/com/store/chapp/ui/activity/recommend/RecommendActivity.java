/*
 * Shows a paged list of recommended apps and a category popup. onCreate sets up the title bar, the
 * list adapter and the refresh and load-more listeners, then asks the presenter for page 1. The
 * presenter answers through showRecommendList or showError. The page counter is shared by the
 * listeners and those callbacks: a refresh sets it to 1, load-more adds one, and the callbacks
 * step it back when a load-more fails or brings nothing. The refresh layout's current state
 * decides whether arriving rows replace downloadList or are added to it.
 */
package com.store.chapp.ui.activity.recommend;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.store.chapp.AppConfig;
import com.store.chapp.R;
import com.store.chapp.adapter.ClassAdapter;
import com.store.chapp.adapter.SimpleAppAdapter;
import com.store.chapp.bean.ClassBean;
import com.store.chapp.bean.DownloadBean;
import com.store.chapp.bean.RecommendBean;
import com.store.chapp.download.DownloadManager;
import com.store.chapp.ui.activity.appdetail.AppDetailActivity;
import com.store.chapp.ui.activity.classificationmore.ClassificationMoreActivity;
import com.store.chapp.ui.activity.login.LoginActivity;
import com.store.chapp.ui.activity.search.SearchActivity;
import com.store.chapp.ui.common.BaseActivity;
import com.store.chapp.ui.mvp.MVPBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐
 */
public class RecommendActivity extends MVPBaseActivity<RecommendContract.RecommendView, RecommendPresenter> implements RecommendContract.RecommendView, View.OnClickListener {

    /**
     * The category popup in showClassPopup opens as a drop-down below this bar.
     */
    @BindView(R.id.rl_bar)
    RelativeLayout rl_bar;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.iv_class)
    ImageView ivClass;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * These are created again on every showClassPopup call. onClick uses the tab views and
     * classAdapter, so they must be assigned before any tab click arrives.
     */
    private PopupWindow popupWindow;
    private ClassAdapter classAdapter;
    private TextView tvVideo, tvGame, tvSoftware;


    @Override
    protected int getLayoutId() {

        return R.layout.activity_recommend;
    }

    private SimpleAppAdapter appAdapter;
    private List<DownloadBean> downloadList = new ArrayList<>();
    /**
     * A 1-based page number that is sent to the presenter. It always points at the last page that
     * loaded, or the page being requested.
     */
    private int page = 1;
    /** The page before the running refresh; a failed refresh keeps the rows shown and goes back to it. */
    private int pageBeforeRefresh;


    /**
     * Shown by the adapter when downloadList ends up empty after a result. Tapping its ll_empty
     * area asks for page 1 again.
     */
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title bar layout is shared: this screen shows the back arrow and one title, and
        // hides the second title and the category button.
        ivBack.setVisibility(View.VISIBLE);
        tvTitle1.setVisibility(View.VISIBLE);
        tvTitle1.setText("推荐");
        tvTitle2.setVisibility(View.GONE);
        ivClass.setVisibility(View.GONE);


        // The view is inflated against the list's parent with attachToRoot false. It gets that
        // parent's layout params but is not added to it, because the adapter places it.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerview.getParent(), false);
        emptyView.findViewById(R.id.ll_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A retry resets to page 1. The refresh layout is not in its refreshing state
                // here, so showRecommendList adds the results instead of clearing first.
                page = 1;
                presenter.loadRecommend(page);
            }
        });

        refreshLayout.setEnableLoadMore(true);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built over downloadList. Later code changes that list in place and then
        // calls notifyDataSetChanged to redraw.
        appAdapter = new SimpleAppAdapter(R.layout.item_app_detail, downloadList);
        recyclerview.setAdapter(appAdapter);
        appAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(RecommendActivity.this, AppDetailActivity.class);
                // position indexes downloadList directly, because the adapter's rows come from
                // that list.
                intent.putExtra("appId", downloadList.get(position).getId());
                startActivity(intent);
            }
        });

        // 刷新加载
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 刷新
                pageBeforeRefresh = page;
                // downloadList is cleared only when the new results arrive in showRecommendList.
                // If the refresh fails, the old rows stay on screen and showError restores
                // pageBeforeRefresh.
                page = 1;
                presenter.loadRecommend(page);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 加载
                page++;
                // page has already been increased, so from page 2 this asks for 3.
                // showRecommendList or showError steps it back if nothing comes.
                presenter.loadRecommend(page);
            }
        });

        // This is the first load. The layout is neither refreshing nor loading, so showLoading
        // opens the dialog and the results are added to the still-empty list.
        presenter.loadRecommend(page);

    }

    /**
     * Backing list for classAdapter. It is cleared and refilled in place, both here and in
     * onClick, so the adapter sees each switch after notifyDataSetChanged.
     */
    private List<ClassBean.DataBean.TwoBean> classList = new ArrayList<>();

    /**
     * 显示分类弹窗
     */
    private void showClassPopup() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_class, null);
        // true makes the popup focusable.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(popupView);

        //点击外部消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());


        RecyclerView recyclerview = popupView.findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));//网格布局

        //获取分类数据
        classList.clear();
        // AppConfig.classBeans must hold at least three top-level entries, indexes 0 to 2. Entry
        // 0's subcategories are shown first, which matches tvVideo starting as the selected tab.
        classList.addAll(AppConfig.classBeans.get(0).getTwo());
        classAdapter = new ClassAdapter(R.layout.item_class, classList);
        recyclerview.setAdapter(classAdapter);

        tvVideo = popupView.findViewById(R.id.tv_video);
        tvGame = popupView.findViewById(R.id.tv_game);
        tvSoftware = popupView.findViewById(R.id.tv_software);

        tvVideo.setText(AppConfig.classBeans.get(0).getName());
        tvGame.setText(AppConfig.classBeans.get(1).getName());
        tvSoftware.setText(AppConfig.classBeans.get(2).getName());

        // Tab clicks go to this activity's onClick, which swaps classList to the matching entry.
        tvVideo.setOnClickListener(this);
        tvGame.setOnClickListener(this);
        tvSoftware.setOnClickListener(this);

        tvVideo.setSelected(true);

        classAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override             // 点击某一类别
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(RecommendActivity.this, ClassificationMoreActivity.class);
                // The id and name are read from classList at the tapped position, so they come
                // from whichever tab is selected at that moment.
                intent.putExtra("cate_id", classList.get(position).getId());
                intent.putExtra("cate_name", classList.get(position).getName());
                startActivity(intent);
                popupWindow.dismiss();
            }
        });

        popupWindow.showAsDropDown(rl_bar);
    }

    @Override
    public void onClick(View v) {
        // Each case selects one tab, clears the other two, and refills classList from the matching
        // classBeans index. For example, tapping tv_game loads entry 1's subcategories into the
        // open grid.
        switch (v.getId()) {
            case R.id.tv_video://视频
                tvVideo.setSelected(true);
                tvGame.setSelected(false);
                tvSoftware.setSelected(false);
                classList.clear();
                classList.addAll(AppConfig.classBeans.get(0).getTwo());
                classAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_game://游戏
                tvVideo.setSelected(false);
                tvGame.setSelected(true);
                tvSoftware.setSelected(false);
                classList.clear();
                classList.addAll(AppConfig.classBeans.get(1).getTwo());
                classAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_software://软件
                tvVideo.setSelected(false);
                tvGame.setSelected(false);
                tvSoftware.setSelected(true);
                classList.clear();
                classList.addAll(AppConfig.classBeans.get(2).getTwo());
                classAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * RecommendActivity_ViewBinding wires this method to the three views through debouncing
     * listeners.
     */
    @OnClick({R.id.iv_back, R.id.iv_class, R.id.et_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back: // 返回键
                finish();
                break;
            case R.id.iv_class: // 所有分类键
                showClassPopup();
                break;
            case R.id.et_search: // 搜索
                Intent intent1 = new Intent(RecommendActivity.this, SearchActivity.class);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }


    @Override
    public void showLoading() {
        // The dialog is shown only for the first load and for retries from the empty view. During
        // a pull-to-refresh or load-more, the refresh layout is already showing its own header or
        // footer.
        if (!refreshLayout.getState().equals(com.scwang.smartrefresh.layout.constant.RefreshState.Refreshing)
                && !refreshLayout.getState().equals(com.scwang.smartrefresh.layout.constant.RefreshState.Loading)) {
            showLoadingDialog(R.string.loading);
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showRecommendList(List<RecommendBean.DataBeanX.DataBean> recommendList) {

        // A pull-to-refresh replaces the list, so old rows are dropped only once new ones have
        // arrived.
        if (refreshLayout.getState().equals(com.scwang.smartrefresh.layout.constant.RefreshState.Refreshing)) {
            downloadList.clear();
            refreshLayout.finishRefresh(); //关闭刷新状态
        }
        // An empty load-more page means the end of the data. If page 3 comes back empty, page
        // returns to 2, so the next pull asks for 3 again.
        if (refreshLayout.getState().equals(com.scwang.smartrefresh.layout.constant.RefreshState.Loading)) {
            refreshLayout.finishLoadMore(); // 关闭加载中状态
            if (recommendList.size() == 0) {
                page--;
                BaseActivity.showToast(R.string.no_more_data);
            }
        }

        // Each recommend item becomes a DownloadBean. Its local apk path is built by
        // DownloadManager.buildApkPath from the item's id and display name.
        for (int i = 0; i < recommendList.size(); i++) {
            DownloadBean downloadBean = new DownloadBean();
            downloadBean.setIs_vip(recommendList.get(i).getIs_vip());
            downloadBean.setId(recommendList.get(i).getId());
            downloadBean.setUrl(recommendList.get(i).getApk_url());
            downloadBean.setPackageName(recommendList.get(i).getPackage_name());
            downloadBean.setPath(DownloadManager.buildApkPath(recommendList.get(i).getId(), recommendList.get(i).getDisplay_name()));
            downloadBean.setIcon(recommendList.get(i).getLogo());
            downloadBean.setName(recommendList.get(i).getDisplay_name());
            downloadBean.setList(recommendList.get(i).getTag_id());
            downloadBean.setStar(recommendList.get(i).getScore());
            downloadBean.setSize(recommendList.get(i).getSize());
            downloadBean.setDesc(recommendList.get(i).getSketch());
            this.downloadList.add(downloadBean);
        }

        // The empty view is set only when no rows remain after this merge. A refresh that returns
        // nothing therefore ends on the empty view.
        if (downloadList.size() == 0) {
            appAdapter.setEmptyView(emptyView);
        }
        appAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(int code, String errorMsg) {
        // code carries the server response code passed on by the presenter. A failed request
        // passes 0, so only a server code of 4 sends the user to LoginActivity.
        if (code == 4) {
            SPUtils.getInstance("userinfo").clear(true);
            com.blankj.utilcode.util.ActivityUtils.startActivity(new Intent(this, LoginActivity.class));
        }
        // A failed refresh keeps the current rows. If the user was on page 4, page goes back to 4,
        // so the next load-more asks for 5.
        if (refreshLayout.getState().equals(com.scwang.smartrefresh.layout.constant.RefreshState.Refreshing)) {
            refreshLayout.finishRefresh(); //关闭刷新状态
            page = pageBeforeRefresh;
        }
        // A failed load-more undoes its increase. Page 3 goes back to 2 and the same page is asked
        // for again next time.
        if (refreshLayout.getState().equals(com.scwang.smartrefresh.layout.constant.RefreshState.Loading)) {
            refreshLayout.finishLoadMore(); // 关闭加载中状态
            page--;
        }
        // An empty message falls back to the server_error string. The presenter's failure paths
        // always pass an empty message.
        BaseActivity.showToastMessage(TextUtils.isEmpty(errorMsg) ? getResources().getString(R.string.server_error) : errorMsg);
    }
}
