/*
 * Shows a paged list of the user's withdrawal records in a RecyclerView inside a
 * SmartRefreshLayout. Every load goes through the presenter with the stored token and the current
 * page. The layout's state at the moment results arrive decides the outcome: Refreshing replaces
 * the list, Loading appends a further page, and any other state appends. When the list ends up
 * empty, an empty view is set on the adapter, and tapping it reloads from page 1. Errors end any
 * active refresh or load-more and undo the page increment of a failed load-more.
 */
package com.store.chapp.ui.activity.tixianrecord;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.store.chapp.R;
import com.store.chapp.adapter.WithdrawRecordAdapter;
import com.store.chapp.bean.TixianRecordBean;
import com.store.chapp.ui.activity.login.LoginActivity;
import com.store.chapp.ui.common.BaseActivity;
import com.store.chapp.ui.mvp.MVPBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TixianrecordActivity extends MVPBaseActivity<TixianrecordContract.View, TixianrecordPresenter> implements TixianrecordContract.View {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    WithdrawRecordAdapter adapter;
    ImageView backImage;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The page number starts at 1. It is reset to 1 on refresh and on an empty-view tap, and
     * increased by one for each load-more (stepped back again when that load-more fails).
     */
    int page;
    /**
     * The same list instance is handed to the adapter in onCreate and is only changed in place,
     * followed by notifyDataSetChanged.
     */
    List<TixianRecordBean.DataBeanX.DataBean> records;
    String token;
    SharedPreferences preferences;
    /**
     * Inflated once in onCreate and attached to the adapter only when the records list is empty.
     */
    View emptyView;



    @Override
    protected int getLayoutId() {
        return R.layout.layout_tixianrecord;
    }

    @Override
    public void showLoading() {
        // The dialog appears only for loads not started by a gesture, such as the first load or an
        // empty-view tap; during Refreshing or Loading the layout's own header or footer is
        // already showing.
        if (!refreshLayout.getState().equals(RefreshState.Refreshing)) {
            if (!refreshLayout.getState().equals(RefreshState.Loading)) {
                showLoadingDialog(R.string.loading);
            }
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showRecords(List<TixianRecordBean.DataBeanX.DataBean> data) {
        // A refresh replaces the list. finishRefresh changes the state, so the Loading check below
        // does not also match.
        if (refreshLayout.getState().equals(RefreshState.Refreshing)) {
            records.clear();
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().equals(RefreshState.Loading)) {
            refreshLayout.finishLoadMore();
            // An empty page during load-more means there is nothing further to fetch. The page
            // number is not stepped back here.
            if (data.size() == 0) {
                BaseActivity.showToast(R.string.no_more_data);
            }
        }
        // Example: a refresh returning 10 records clears the list and adds 10; a load-more of page
        // 2 returning 10 more brings the list to 20.
        records.addAll(data);
        // The empty view is set only when the combined list is empty, for instance when the first
        // load returns no records.
        if(records.size()==0){
            adapter.setEmptyView(emptyView);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backImage = findViewById(R.id.rl_back);
        // page must be 1 before the first request below.
        page = 1;
        preferences = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // The token is read once and reused for every page; it is an empty string if none is
        // stored.
        token = preferences.getString("token", "");
        records = new ArrayList<>();
        refreshLayout.setEnableLoadMore(true);
        // Load-more runs only when the user pulls up, not automatically at the end of the list.
        refreshLayout.setEnableAutoLoadMore(false);
        // The RecyclerView's parent is given only for layout params; false keeps the view detached
        // until the adapter uses it.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerview.getParent(), false);
        emptyView.findViewById(R.id.ll_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This load does not go through the refresh layout, so showRecords appends to the
                // current, empty list instead of clearing it.
                page = 1;
                presenter.loadRecords(token, page);
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WithdrawRecordAdapter(R.layout.layout_itemrecord, records);
        recyclerview.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                presenter.loadRecords(token, page);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is incremented before the request; showError decrements it again if
                // this load-more fails.
                page++;
                presenter.loadRecords(token, page);
            }
        });
        // The initial load starts in no refresh state, so the loading dialog shows and the results
        // are appended.
        presenter.loadRecords(token, page);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showError(int code, String msg) {
        // Code 4: clear the stored user info and go back to login
        if (code == 4) {
            SPUtils.getInstance("userinfo").clear(true);
            ActivityUtils.startActivity(new Intent(this, LoginActivity.class));
        }
        // An error also ends an active refresh or load-more, using the same calls as showRecords.
        // A failed load-more steps the page back, so the next one asks for that page again.
        if (refreshLayout.getState().equals(RefreshState.Refreshing)) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().equals(RefreshState.Loading)) {
            refreshLayout.finishLoadMore();
            page--;
        }
        // An empty message, as the presenter sends for failed requests, shows the generic
        // server-error text.
        BaseActivity.showToastMessage(TextUtils.isEmpty(msg) ? getResources().getString(R.string.server_error) : msg);
    }
}
