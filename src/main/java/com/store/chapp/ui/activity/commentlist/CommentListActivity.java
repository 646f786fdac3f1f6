/*
 * Shows a paged list of comments for the app id passed in the intent, with pull-to-refresh and
 * load-more. The page counter is moved before each request and moved back when a request fails or
 * a load-more page comes back empty, so it matches the last page actually shown. Results and
 * errors come back through showComments and showError, which read the refresh layout's state to
 * tell a refresh from a load-more from the first load. Only a refresh clears rows, and only once
 * new rows have arrived.
 */
package com.store.chapp.ui.activity.commentlist;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.store.chapp.R;
import com.store.chapp.bean.CommentListBean;
import com.store.chapp.ui.activity.login.LoginActivity;
import com.store.chapp.ui.common.BaseActivity;
import com.store.chapp.ui.mvp.MVPBaseActivity;
import com.store.chapp.adapter.CommentAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommentListActivity extends MVPBaseActivity<CommentListContract.CommentListView, CommentListPresenter>
        implements CommentListContract.CommentListView {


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

    private List<CommentListBean.DataBeanX.DataBean> comments = new ArrayList<>();
    private CommentAdapter adapter;
    /**
     * Read once from the "apply_id" extra, with -1 when it is missing; every request from this
     * screen uses it.
     */
    private int applyId;
    /**
     * 1-based number of the last page requested; e.g. after the first load and two load-mores it
     * is 3.
     */
    private int page = 1;
    /** The page before the running refresh; a failed refresh keeps the rows shown and goes back to it. */
    private int pageBeforeRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle1.setVisibility(View.VISIBLE);
        tvTitle1.setText(R.string.comment_title);
        tvTitle2.setVisibility(View.GONE);
        etSearch.setVisibility(View.GONE);
        ivClass.setVisibility(View.GONE);

        applyId = getIntent().getIntExtra("apply_id", -1);
        refreshLayout.setEnableLoadMore(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentAdapter(R.layout.item_comment_content, comments);
        recyclerview.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Saves the page so showError can restore it; the old rows stay until a refresh
                // succeeds.
                pageBeforeRefresh = page;
                page = 1;
                presenter.loadComments(applyId, page);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advance first; showComments or showError steps back if the page is empty or
                // fails, e.g. 3 to 4 and back to 3.
                page++;
                presenter.loadComments(applyId, page);
            }
        });

        // The first load runs with no refresh indicator active, so showLoading opens the dialog
        // and neither rollback in showError applies.
        presenter.loadComments(applyId, page);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showLoading() {
        // pull-to-refresh and load-more already show their own indicator
        if (!refreshLayout.getState().equals(RefreshState.Refreshing) && !refreshLayout.getState().equals(RefreshState.Loading))
            showLoadingDialog(R.string.loading);
    }

    @Override
    public void showComments(List<CommentListBean.DataBeanX.DataBean> pageComments) {
        // Clearing happens only here, on a successful refresh, so a failed refresh leaves the old
        // rows in place.
        if (refreshLayout.getState().equals(RefreshState.Refreshing)) {
            comments.clear();
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().equals(RefreshState.Loading)) {
            refreshLayout.finishLoadMore();
            // An empty page ends load-more: the counter returns to the last page that had data, so
            // the next load-more asks for the same page number again.
            if (pageComments.size() == 0) {
                page--;
                BaseActivity.showToast(R.string.no_more_data);
            }
        }
        comments.addAll(pageComments);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(int code, String errorMsg) {
        // Code 4 clears the whole "userinfo" preference file and opens LoginActivity; the
        // rollbacks below still run and this screen stays open.
        if (code == 4) {
            SPUtils.getInstance("userinfo").clear(true);
            com.blankj.utilcode.util.ActivityUtils.startActivity(new Intent(this, LoginActivity.class));
        }
        if (refreshLayout.getState().equals(RefreshState.Refreshing)) {
            refreshLayout.finishRefresh();
            // Restores the counter saved in onRefresh, e.g. page 3 before a failed refresh is 3
            // again, matching the rows still shown.
            page = pageBeforeRefresh;
        }
        if (refreshLayout.getState().equals(RefreshState.Loading)) {
            refreshLayout.finishLoadMore();
            page--;
        }
        // An empty message, as the presenter sends for transport and parse failures, falls back to
        // the server_error string.
        BaseActivity.showToastMessage(TextUtils.isEmpty(errorMsg) ? getResources().getString(R.string.server_error) : errorMsg);
    }
}
