/*
 * Shows paged search results for a keyword in a pull-to-refresh list. The keyword arrives in the
 * "search" extra, and the first page is requested at the end of onCreate. New searches from the
 * box, refresh, load-more and a tap on the empty view all call the presenter with searchKeyword
 * and page. Replies come back through showResults or showError, which read the refresh layout's
 * state to tell a refresh or load-more reply from a plain one and adjust results and page to
 * match. Tapping a row opens the app detail screen with that row's id.
 */
package com.store.chapp.ui.activity.searchresult;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.store.chapp.R;
import com.store.chapp.adapter.SimpleAppAdapter;
import com.store.chapp.bean.DownloadBean;
import com.store.chapp.bean.SearchResultBean;
import com.store.chapp.download.DownloadManager;
import com.store.chapp.ui.activity.appdetail.AppDetailActivity;
import com.store.chapp.ui.activity.login.LoginActivity;
import com.store.chapp.ui.common.BaseActivity;
import com.store.chapp.ui.mvp.MVPBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchresultActivity extends MVPBaseActivity<SearchresultContract.SearchresultViewContract, SearchresultPresenter> implements SearchresultContract.SearchresultViewContract, View.OnClickListener {

    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.rl_back)
    ImageView rl_back;

    @BindView(R.id.imagesear)
    ImageView imagesear;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Backs the adapter directly, so each change is followed by notifyDataSetChanged, and row
     * positions index this list.
     */
    private List<DownloadBean> results = new ArrayList<>();

    /**
     * page is 1-based. It is reset to 1 for a new search or a refresh, raised by load-more, and
     * lowered again when load-more returns nothing or fails. A failed refresh puts back the page
     * it replaced.
     */
    private int page = 1;
    /** The page before the running refresh; a failed refresh keeps the rows shown and goes back to it. */
    private int pageBeforeRefresh;
    private SimpleAppAdapter resultAdapter;
    /**
     * Holds the keyword from the intent, replaced by each new search from this screen. Refresh,
     * load-more and the empty-view tap query this value.
     */
    private String searchKeyword;
    private View emptyView;
    /**
     * Only fills the search box. It holds the same extra as searchKeyword but is not changed by
     * later searches.
     */
    String initialKeyword;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.imagesear:
                String search = et_search.getText().toString().trim();
                if (!TextUtils.isEmpty(search)) {
                    // The list is cleared before the request, so the old keyword's rows are gone
                    // even if the request fails. The reply is then appended to an empty list,
                    // because the layout is not in its refresh state.
                    page = 1;
                    results.clear();
                    searchKeyword = search;
                    presenter.loadSearchResults(search, page);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialKeyword = getIntent().getStringExtra("search");
        et_search.setText(initialKeyword);
        rl_back.setOnClickListener(this);
        imagesear.setOnClickListener(this);
        searchKeyword = getIntent().getStringExtra("search");
        // Inflated against the list's parent to get layout params, but not attached; the adapter
        // is given it only when showResults finds no rows.
        this.emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerview.getParent(), false);
        this.emptyView.findViewById(R.id.ll_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requests page 1 again for the current keyword; results is not cleared here.
                page = 1;
                presenter.loadSearchResults(searchKeyword, page);
            }
        });
        refreshLayout.setEnableLoadMore(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        resultAdapter = new SimpleAppAdapter(R.layout.item_app_detail, results);
        recyclerview.setAdapter(resultAdapter);

        resultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                Intent it = new Intent(SearchresultActivity.this, AppDetailActivity.class);
                it.putExtra("appId", results.get(position).getId());
                startActivity(it);

            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageBeforeRefresh = page;
                page = 1;
                presenter.loadSearchResults(searchKeyword, page);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // page rises before the request, and showResults or showError lowers it when
                // nothing comes back. For example, on page 2, load-more asks for page 3, and an
                // empty reply sets page back to 2.
                page++;
                presenter.loadSearchResults(searchKeyword, page);
            }
        });


        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String search = et_search.getText().toString().trim();
                    if (!TextUtils.isEmpty(search)) {
                        page = 1;
                        results.clear();
                        searchKeyword = search;
                        presenter.loadSearchResults(search, page);
                    }
                    // The search action is consumed even for blank input, which starts nothing.
                    return true;
                }
                return false;
            }
        });

        // Runs last so the adapter, listeners and keyword are all set before any reply can arrive.
        presenter.loadSearchResults(searchKeyword, page);
    }


    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showLoading() {
        // During a pull refresh or a load-more the layout shows its own indicator, so the dialog
        // appears only for requests started from the box, the empty view or onCreate.
        if (!refreshLayout.getState().equals(com.scwang.smartrefresh.layout.constant.RefreshState.Refreshing)
                && !refreshLayout.getState().equals(com.scwang.smartrefresh.layout.constant.RefreshState.Loading))
            showLoadingDialog(R.string.loading);
    }

    @Override
    public void showResults(List<SearchResultBean.DataBeanX.DataBean> data) {

        // A refresh reply replaces the rows, so the old ones are cleared only here, once new data
        // has arrived.
        if (refreshLayout.getState().equals(com.scwang.smartrefresh.layout.constant.RefreshState.Refreshing)) {
            results.clear();
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().equals(com.scwang.smartrefresh.layout.constant.RefreshState.Loading)) {
            refreshLayout.finishLoadMore();
            // An empty load-more reply means there is no further page, so page goes back to the
            // last page that had rows and a toast says there is no more data.
            if (data.size() == 0) {
                page--;
                BaseActivity.showToast(R.string.no_more_data);
            }
        }
        // Converts each item to the DownloadBean the adapter shows, with the local apk path built
        // from its id and display name.
        for (int i = 0; i < data.size(); i++) {
            DownloadBean mDownloadBean = new DownloadBean();
            mDownloadBean.setIs_vip(data.get(i).getIs_vip());
            mDownloadBean.setId(data.get(i).getId());
            mDownloadBean.setUrl(data.get(i).getApk_url());
            mDownloadBean.setPackageName(data.get(i).getPackage_name());
            mDownloadBean.setPath(DownloadManager.buildApkPath(data.get(i).getId(), data.get(i).getDisplay_name()));
            mDownloadBean.setIcon(data.get(i).getLogo());
            mDownloadBean.setName(data.get(i).getDisplay_name());
            mDownloadBean.setList(data.get(i).getTag_id());
            mDownloadBean.setStar(data.get(i).getScore());
            mDownloadBean.setSize(data.get(i).getSize());
            mDownloadBean.setDesc(data.get(i).getSketch());
            results.add(mDownloadBean);
        }
        // The empty view is set only when no rows remain after this reply.
        if (results.size() == 0) {
            resultAdapter.setEmptyView(emptyView);
        }
        resultAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(int code, String msg) {
        // Code 4 passes through from the server's response code. Besides clearing the "userinfo"
        // store and opening login, the paging rollback and toast below still run.
        if (code == 4) {
            // clear the stored user info and go to the login screen
            SPUtils.getInstance("userinfo").clear(true);
            com.blankj.utilcode.util.ActivityUtils.startActivity(new Intent(this, LoginActivity.class));
        }

        // A failed refresh restores the saved page and keeps the old rows. A failed load-more
        // lowers page, so a failed request for page 4 leaves page at 3.
        if (refreshLayout.getState().equals(com.scwang.smartrefresh.layout.constant.RefreshState.Refreshing)) {
            refreshLayout.finishRefresh();
            page = pageBeforeRefresh;
        }
        if (refreshLayout.getState().equals(com.scwang.smartrefresh.layout.constant.RefreshState.Loading)) {
            refreshLayout.finishLoadMore();
            page--;
        }

        // An empty message, which the presenter sends for transport and parse failures, shows the
        // generic server error text instead.
        BaseActivity.showToastMessage(TextUtils.isEmpty(msg)? getResources().getString(R.string.server_error) : msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.searchresult;
    }
}
