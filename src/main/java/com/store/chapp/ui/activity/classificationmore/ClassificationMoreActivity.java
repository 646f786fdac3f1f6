/*
 * Shows one category's apps as a paged list that supports pull-to-refresh and load-more. The title
 * and category id come from the intent, and every load goes through presenter.loadPage. page holds
 * the page number last requested, and the refresh callbacks change it before calling the
 * presenter. showList and showError then read the refresh layout's state to tell a refresh from a
 * load-more, adjusting or restoring page. Server items are copied into DownloadBean rows in
 * dataList, which the adapter displays.
 */
package com.store.chapp.ui.activity.classificationmore;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.store.chapp.R;
import com.store.chapp.adapter.SimpleAppAdapter;
import com.store.chapp.bean.DownloadBean;
import com.store.chapp.bean.RecommendBean;
import com.store.chapp.download.DownloadManager;
import com.store.chapp.ui.activity.appdetail.AppDetailActivity;
import com.store.chapp.ui.activity.login.LoginActivity;
import com.store.chapp.ui.mvp.MVPBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ClassificationMoreActivity extends MVPBaseActivity<ClassificationContract.ClassificationView, ClassificationMorePresenter> implements ClassificationContract.ClassificationView {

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

    private SimpleAppAdapter adapter;
    /**
     * Rows are added to this list and then notifyDataSetChanged is called, so item positions from
     * the adapter index straight into it.
     */
    private List<DownloadBean> dataList = new ArrayList<>();
    /**
     * onLoadMore raises page before it asks for the next page. showList lowers it again when that
     * page comes back empty, and showError lowers it when the load fails.
     */
    private int page = 1;
    /** The page before the running refresh; a failed refresh keeps the rows shown and goes back to it. */
    private int pageBeforeRefresh;
    private int categoryId;
    private View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ivBack.setVisibility(View.VISIBLE);
        tvTitle1.setVisibility(View.VISIBLE);
        tvTitle2.setVisibility(View.GONE);
        etSearch.setVisibility(View.GONE);
        ivClass.setVisibility(View.GONE);

        Intent intent = getIntent();
        tvTitle1.setText(intent.getStringExtra("cate_name"));
        // If the extra is missing, -1 is sent as the category id.
        categoryId = intent.getIntExtra("cate_id", -1);

        // The parent is passed only for layout parameters and the view is not attached here; the
        // adapter shows it later through setEmptyView.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerview.getParent(), false);

        emptyView.findViewById(R.id.ll_empty).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This reload runs outside any refresh state, so showList appends rows rather than
                // clearing them.
                page = 1;
                presenter.loadPage(page, categoryId);
            }
        });

        refreshLayout.setEnableLoadMore(true);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SimpleAppAdapter(R.layout.item_app_detail, dataList);
        recyclerview.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ClassificationMoreActivity.this, AppDetailActivity.class);

                intent.putExtra("appId", dataList.get(position).getId());
                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Example: after pages 1 to 3 have loaded, page is 3. A refresh sets it to 1, and
                // if that refresh fails, showError puts it back to 3 so the next load-more asks
                // for page 4.
                pageBeforeRefresh = page;
                page = 1;
                presenter.loadPage(page, categoryId);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                presenter.loadPage(page, categoryId);
            }
        });

        presenter.loadPage(page, categoryId);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showLoading() {

        // The dialog is skipped during a pull gesture because the refresh header or footer already
        // shows progress.
        if (!refreshLayout.getState().equals(RefreshState.Refreshing) && !refreshLayout.getState().equals(RefreshState.Loading)) {
            showLoadingDialog(R.string.loading);
        }
    }

    @Override
    public void showList( List<RecommendBean.DataBeanX.DataBean>  list) {

        // Old rows are cleared only once fresh data has arrived, so a failed refresh keeps the
        // list visible.
        if (refreshLayout.getState().equals(RefreshState.Refreshing)) {
            dataList.clear();
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().equals(RefreshState.Loading)) {
            refreshLayout.finishLoadMore();
            // Example: page 3 comes back empty, so page returns to 2 and no rows are added.
            if (list.size() == 0) {
                --page;
                showToast(R.string.no_more_data);
            }
        }

        for (int i = 0; i < list.size(); i++) {
            DownloadBean bean = new DownloadBean();
            bean.setIs_vip(list.get(i).getIs_vip());
            bean.setId(list.get(i).getId());
            bean.setUrl(list.get(i).getApk_url());
            bean.setPackageName(list.get(i).getPackage_name());
            // The local APK path is built from the app id and display name, matching the download
            // manager's layout.
            bean.setPath(DownloadManager.buildApkPath(list.get(i).getId(), list.get(i).getDisplay_name()));
            bean.setIcon(list.get(i).getLogo());
            bean.setName(list.get(i).getDisplay_name());
            bean.setList(list.get(i).getTag_id());
            bean.setStar(list.get(i).getScore());
            bean.setSize(list.get(i).getSize());
            bean.setDesc(list.get(i).getSketch());//简述介绍，并不是详细的介绍。
            dataList.add(bean);
        }

        // The empty view is set only when no rows exist after merging this page.
        if (dataList.size() == 0) {
            adapter.setEmptyView(emptyView);
        }

        adapter.notifyDataSetChanged();

    }

    @Override
    public void showError(int code, String msg) {

        // Code 4 clears the "userinfo" preferences and opens login; this screen stays open, and
        // the refresh state is still reset below.
        if (code == 4) {
            SPUtils.getInstance("userinfo").clear(true);
            com.blankj.utilcode.util.ActivityUtils.startActivity(new Intent(ClassificationMoreActivity.this, LoginActivity.class));

        }

        if (refreshLayout.getState().equals(RefreshState.Refreshing)) {
            refreshLayout.finishRefresh();
            page = pageBeforeRefresh;
        }
        if (refreshLayout.getState().equals(RefreshState.Loading)) {
            refreshLayout.finishLoadMore();
            --page;
        }

        // An empty message, such as the presenter's code 0 failures, falls back to the generic
        // server error string.
        showToast(TextUtils.isEmpty(msg) ? getResources().getString(R.string.server_error) : msg);
    }
}
