/*
 * Shows a paged, pull-to-refresh list of apps fetched through NewAppPresenter and opens a detail
 * screen when a row is tapped. onCreate sets up the list and the refresh listeners, then asks the
 * presenter for page 1. The presenter calls back into showLoading and hideLoading, then into
 * showNewApps or showError. Those callbacks read the SmartRefreshLayout state to tell a refresh
 * from a load-more, so they must run while that state is still Refreshing or Loading. The page
 * field is shared between the listeners and the callbacks, and it is rolled back when a request
 * returns nothing or fails.
 */
package com.store.chapp.ui.activity.newapp;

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

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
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
 * Also acts as the click listener for the three top-level category tabs in the popup.
 */
public class NewAppActivity extends MVPBaseActivity<NewAppContract.NewAppView, NewAppPresenter> implements NewAppContract.NewAppView, View.OnClickListener {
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

    private SimpleAppAdapter appAdapter;
    /**
     * Backing list shared with appAdapter; the adapter reads it directly, so every change needs
     * notifyDataSetChanged. A refresh clears it and a load-more appends to it.
     */
    private List<DownloadBean> appList = new ArrayList<>();
    /**
     * Page of the most recent request. showNewApps steps it back when a load-more returns nothing,
     * showError when one fails; a failed refresh puts back the page before it.
     */
    private int page = 1;
    /** The page before the running refresh; a failed refresh keeps the rows shown and goes back to it. */
    private int pageBeforeRefresh;

    private PopupWindow classPopup;
    private ClassAdapter classAdapter;
    /**
     * Holds the sub-categories of the selected top-level tab; the popup's ClassAdapter holds this
     * same list, so it is refilled in place instead of being replaced.
     */
    private List<ClassBean.DataBean.TwoBean> subClassList = new ArrayList<>();
    private TextView tvVideo, tvGame, tvSoftware;

    /**
     * Set on the adapter when a response leaves appList empty; tapping it reloads page 1.
     */
    private View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newapp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ivBack.setVisibility(View.VISIBLE);
        tvTitle1.setVisibility(View.VISIBLE);
        tvTitle1.setText("最新");
        tvTitle2.setVisibility(View.GONE);
        ivClass.setVisibility(View.GONE);

        // Inflated against the list's parent for its layout params but not attached; the adapter
        // takes it over in showNewApps.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerview.getParent(), false);
        emptyView.findViewById(R.id.ll_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This retry does not pass through the refresh listener, so pageBeforeRefresh
                // keeps its old value. appList is empty at this point, so the plain append in
                // showNewApps is enough.
                page = 1;
                presenter.loadPage(page);
            }
        });

        refreshLayout.setEnableLoadMore(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        appAdapter = new SimpleAppAdapter(R.layout.item_app_detail, appList);
        recyclerview.setAdapter(appAdapter);
        appAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(NewAppActivity.this, AppDetailActivity.class);
                // position indexes appList directly, which works because the adapter was built on
                // this same list.
                intent.putExtra("appId", appList.get(position).getId());
                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Saved so showError can put the page count back if the refresh fails; after
                // loading pages 1 to 3, a failed refresh restores page 3 and the next load-more
                // asks for page 4.
                pageBeforeRefresh = page;
                page = 1;
                presenter.loadPage(page);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request is sent. showNewApps undoes it when the page
                // comes back empty, and showError undoes it when the request fails.
                page++;
                presenter.loadPage(page);
            }
        });
        // First load; the layout is neither Refreshing nor Loading here, so showLoading shows the
        // dialog.
        presenter.loadPage(page);
    }

    @OnClick({R.id.iv_back, R.id.et_search, R.id.iv_class})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.et_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.iv_class:
                showClassPopup();
                break;
        }
    }

    /**
     * Builds a new popup each time it opens, starting on the first top-level category. It reads
     * AppConfig.classBeans entries 0 to 2, so that list must hold at least three categories before
     * this runs.
     */
    private void showClassPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_class, null);
        // The last argument makes the popup focusable; with a non-null background and
        // setOutsideTouchable, a touch outside the popup dismisses it.
        classPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        classPopup.setContentView(view);
        classPopup.setOutsideTouchable(true);
        classPopup.setBackgroundDrawable(new BitmapDrawable());

        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        subClassList.clear();
        subClassList.addAll(AppConfig.classBeans.get(0).getTwo());
        classAdapter = new ClassAdapter(R.layout.item_class, subClassList);
        recyclerView.setAdapter(classAdapter);

        tvVideo = view.findViewById(R.id.tv_video);
        tvGame = view.findViewById(R.id.tv_game);
        tvSoftware = view.findViewById(R.id.tv_software);

        tvVideo.setText(AppConfig.classBeans.get(0).getName());
        tvGame.setText(AppConfig.classBeans.get(1).getName());
        tvSoftware.setText(AppConfig.classBeans.get(2).getName());

        tvVideo.setOnClickListener(this);
        tvGame.setOnClickListener(this);
        tvSoftware.setOnClickListener(this);
        // Matches the grid just filled from category 0, so the highlighted tab and the list agree
        // when the popup opens.
        tvVideo.setSelected(true);

        classAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(NewAppActivity.this, ClassificationMoreActivity.class);
                // Reads subClassList at tap time, so the result reflects whichever tab was chosen
                // last.
                intent.putExtra("cate_id", subClassList.get(position).getId());
                intent.putExtra("cate_name", subClassList.get(position).getName());
                startActivity(intent);
                classPopup.dismiss();
            }
        });

        // Anchored to the title bar so the popup drops down just below it.
        classPopup.showAsDropDown(rl_bar);
    }

    /**
     * Each case highlights one tab, refills subClassList with that category's children and redraws
     * the grid. Only the three popup tabs register this listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_video:
                tvVideo.setSelected(true);
                tvGame.setSelected(false);
                tvSoftware.setSelected(false);
                subClassList.clear();
                subClassList.addAll(AppConfig.classBeans.get(0).getTwo());
                classAdapter.notifyDataSetChanged();

                break;
            case R.id.tv_game:
                tvVideo.setSelected(false);
                tvGame.setSelected(true);
                tvSoftware.setSelected(false);
                subClassList.clear();
                subClassList.addAll(AppConfig.classBeans.get(1).getTwo());
                classAdapter.notifyDataSetChanged();

                break;
            case R.id.tv_software:
                tvVideo.setSelected(false);
                tvGame.setSelected(false);
                tvSoftware.setSelected(true);
                subClassList.clear();
                subClassList.addAll(AppConfig.classBeans.get(2).getTwo());
                classAdapter.notifyDataSetChanged();

                break;
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showLoading() {
        // the pull-to-refresh header already shows progress while refreshing or loading more
        if (refreshLayout.getState().equals(RefreshState.Refreshing) || refreshLayout.getState().equals(RefreshState.Loading)) {

        } else {
            // A first load or an empty-view retry runs while the layout is idle, so it gets the
            // dialog instead of the refresh header.
            showLoadingDialog(R.string.loading);
        }
    }

    @Override
    public void showNewApps(List<RecommendBean.DataBeanX.DataBean> data) {
        // A refresh replaces the list: the old rows are dropped before the new page is appended
        // below.
        if (refreshLayout.getState().equals(RefreshState.Refreshing)) {
            appList.clear();
            refreshLayout.finishRefresh();
        }

        if (refreshLayout.getState().equals(RefreshState.Loading)) {
            refreshLayout.finishLoadMore();
            // An empty load-more page means there is no more data, so page steps back. If page 4
            // comes back empty, page returns to 3 and the next pull asks for page 4 again.
            if (data.size() == 0) {
                page--;
                BaseActivity.showToast(R.string.no_more_data);
            }
        }

        // Maps each server item onto a DownloadBean, the type SimpleAppAdapter displays; the local
        // APK path is built from the item's id and display name.
        for (int i = 0; i < data.size(); i++) {
            DownloadBean bean = new DownloadBean();
            bean.setIs_vip(data.get(i).getIs_vip());
            bean.setId(data.get(i).getId());
            bean.setUrl(data.get(i).getApk_url());
            bean.setPackageName(data.get(i).getPackage_name());
            bean.setPath(DownloadManager.buildApkPath(data.get(i).getId(), data.get(i).getDisplay_name()));
            bean.setIcon(data.get(i).getLogo());
            bean.setName(data.get(i).getDisplay_name());
            bean.setList(data.get(i).getTag_id());
            bean.setStar(data.get(i).getScore());
            bean.setSize(data.get(i).getSize());
            bean.setDesc(data.get(i).getSketch());

            appList.add(bean);
        }

        // Only an empty list gets the empty view. An empty refresh therefore shows it, while an
        // empty load-more keeps the existing rows.
        if (appList.size() == 0) appAdapter.setEmptyView(emptyView);
        appAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(int code, String errorMsg) {
        // Server code 4 clears the stored "userinfo" preferences and opens the login screen; the
        // toast below is still shown.
        if (code == 4) {
            SPUtils.getInstance("userinfo").clear(true);
            ActivityUtils.startActivity(new Intent(this, LoginActivity.class));
        }

        // An empty message, which the presenter sends for failed requests, falls back to a generic
        // server error text.
        BaseActivity.showToastMessage(TextUtils.isEmpty(errorMsg) ? getResources().getString(R.string.server_error) : errorMsg);
        if (refreshLayout.getState().equals(RefreshState.Refreshing)) {
            refreshLayout.finishRefresh();
            // The old rows stay on screen, so the page count goes back to its value before the
            // refresh.
            page = pageBeforeRefresh;
        }
        if (refreshLayout.getState().equals(RefreshState.Loading)) {
            refreshLayout.finishLoadMore();
            // Undoes the increment from onLoadMore so the next pull asks for the same page again.
            page--;
        }
    }
}
