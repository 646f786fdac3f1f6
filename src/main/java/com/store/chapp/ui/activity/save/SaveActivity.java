/*
 * Lists items fetched page by page for the stored token, with pull-to-refresh going back to page 1
 * and load-more moving to the next page. Tapping a row opens AppDetailActivity with the row's id.
 * Tapping its textcancel child calls SavePresenter.cancelSave, and on success removeItem drops the
 * row saved in selectedPosition. showSaveList decides whether to replace or append by reading the
 * SmartRefreshLayout state, so results must arrive while that state is still Refreshing or
 * Loading.
 */
package com.store.chapp.ui.activity.save;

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

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.store.chapp.R;
import com.store.chapp.adapter.SaveListAdapter;
import com.store.chapp.bean.SaveBean;
import com.store.chapp.ui.activity.appdetail.AppDetailActivity;
import com.store.chapp.ui.activity.login.LoginActivity;
import com.store.chapp.ui.common.BaseActivity;
import com.store.chapp.ui.mvp.MVPBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SaveActivity extends  MVPBaseActivity<SaveContract.SaveViewContract,SavePresenter> implements  SaveContract.SaveViewContract{

    /**
     * 1-based page sent with each load: refresh and the empty-view tap reset it to 1, and
     * load-more raises it first.
     */
    int page;
    SaveListAdapter adapter;
    /**
     * Backing rows given to SaveListAdapter; showSaveList and removeItem change it and then notify
     * the adapter.
     */
    List<SaveBean.DataBeanX.DataBean> saveList;

    /**
     * -1 until a cancel tap; each tap overwrites it, and removeItem reads it once the server
     * confirms.
     */
    private int selectedPosition = -1;

    View emptyView;

    SharedPreferences preferences;
    String token;

    ImageView backButton;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_save;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backButton=findViewById(R.id.rl_back);

        page=1;
        preferences=getSharedPreferences("userinfo", MODE_PRIVATE);
        // Read once here, while the cancel handler reads the preferences again on each tap.
        token=preferences.getString("token","");
        saveList=new ArrayList<>();
        refreshLayout.setEnableLoadMore(true);
        // Inflated with the RecyclerView's parent for layout params but not attached; the adapter
        // shows it when the list is empty.
        emptyView= getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerview.getParent(),false);

        // The empty view only shows when saveList is empty, so appending the reloaded page 1 gives
        // the same list as replacing it.
        emptyView.findViewById(R.id.ll_empty).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                page=1;

                presenter.loadSaveList(token,page);
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter=new SaveListAdapter(R.layout.layout_saveitem,saveList);
        recyclerview.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page=1;

                presenter.loadSaveList(token,page);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                presenter.loadSaveList(token,page);
            }
        });


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(SaveActivity.this, AppDetailActivity.class);
                intent.putExtra("appId",saveList.get(position).getId());
                startActivity(intent);
            }
        });


        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.textcancel: {
                        // Kept so removeItem can drop the right row after the server replies.
                        selectedPosition=position;
                        SharedPreferences preferences=getSharedPreferences("userinfo", MODE_PRIVATE);
                        String tkn=preferences.getString("token","");
                        String appId=saveList.get(position).getId()+"";
                        presenter.cancelSave(tkn,appId);
                        break;
                    }
                }
            }
        });

        // First load of page 1; state is neither Refreshing nor Loading, so showSaveList appends
        // to the empty list.
        presenter.loadSaveList(token,page);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void showError(int errorCode, String msg) {
        // Code 4 sends the user back to the login screen
        if (errorCode == 4) {
            SPUtils.getInstance("userinfo").clear(true);
            com.blankj.utilcode.util.ActivityUtils.startActivity(new Intent(SaveActivity.this, LoginActivity.class));
        }
        // Stops whichever indicator is running so it does not keep spinning after a failure.
        if(refreshLayout.getState().equals(RefreshState.Refreshing))
        {
            refreshLayout.finishRefresh();
        }
        if(refreshLayout.getState().equals(RefreshState.Loading))
        {
            refreshLayout.finishLoadMore();
        }
        BaseActivity.showToastMessage((TextUtils.isEmpty(msg)? getResources().getString(R.string.server_error) : msg));
    }

    @Override
    public void showLoading() {
        // A pull or load-more gesture already shows its own progress, so the dialog appears only
        // for other loads.
        if(!refreshLayout.getState().equals(RefreshState.Refreshing)&&!refreshLayout.getState().equals(RefreshState.Loading))
        {
            showLoadingDialog(R.string.loading);
        }

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showSaveList(List<SaveBean.DataBeanX.DataBean> list) {
        // A refresh replaces the rows, e.g. 10 shown and 8 returned leaves 8.
        if(refreshLayout.getState().equals(RefreshState.Refreshing))
        {
            saveList.clear();
            refreshLayout.finishRefresh();
        }
        if(refreshLayout.getState().equals(RefreshState.Loading))
        {
            refreshLayout.finishLoadMore();
            // An empty page during load-more shows the no-more-data toast and leaves the rows as
            // they were.
            if(list.size()==0)
            {
                BaseActivity.showToast(R.string.no_more_data);
            }
        }
        saveList.addAll(list);
        // After a refresh that returns nothing, the empty view is shown in place of the rows.
        if(saveList.size()==0)
        {
            adapter.setEmptyView(emptyView);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void removeItem()
    {
        // remove(int) removes by index, so this is the position saved by the cancel tap.
        saveList.remove(selectedPosition);
        if(saveList.size()==0)
        {
            // The last row is gone, so a full refresh is needed to swap in the empty view;
            // otherwise only the one removed row is animated out.
            adapter.setEmptyView(emptyView);
            adapter.notifyDataSetChanged();
        }
        else
        {
            adapter.notifyItemRemoved(selectedPosition);
        }
    }
}
