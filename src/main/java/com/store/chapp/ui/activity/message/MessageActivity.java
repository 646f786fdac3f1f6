/*
 * Shows the user's messages as a paged, pull-to-refresh list and opens a tapped message in
 * WebActivity. onCreate reads the token, sets up the refresh layout, the empty view and item
 * clicks, then asks MessagePresenterImpl for page 1. The presenter answers through showLoading,
 * hideLoading, showMessages or showError. The refresh layout's state tells these callbacks what
 * kind of load is ending: Refreshing replaces the list, Loading appends to it, and any other state
 * (the first load or an empty-view tap) also appends. The listeners and callbacks share the page
 * field and the messages list, which is the same list the adapter renders.
 */
package com.store.chapp.ui.activity.message;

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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.store.chapp.R;
import com.store.chapp.bean.MsgBean;
import com.store.chapp.ui.activity.login.LoginActivity;
import com.store.chapp.ui.activity.web.WebActivity;
import com.store.chapp.ui.common.BaseActivity;
import com.store.chapp.ui.mvp.MVPBaseActivity;
import com.store.chapp.adapter.MessageAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends MVPBaseActivity<MessageContract.MessageView,MessagePresenterImpl> implements MessageContract.MessageView {

	/**
	 * Used in onCreate right after super.onCreate, so both views must already be bound by then.
	 */
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.recyclerview)
	RecyclerView recyclerview;
	//控件
	ImageView backButton;
	/**
	 * Read once in onCreate from the userinfo preferences (empty string when absent) and passed
	 * with every load.
	 */
	String token;
	SharedPreferences preferences;
	/**
	 * Page to request next. It is 1 on start, on pull-down and on an empty-view tap, and goes up
	 * by one on each load-more (down again when that load-more fails).
	 */
	int page;
	View emptyView;
	MessageAdapter adapter;
	/**
	 * The adapter's backing list; the callbacks change it in place and then notify the adapter, so
	 * it must not be swapped for a new list.
	 */
	List<MsgBean.DataBeanX.DataBean> messages;
	/**
	 * Shows the modal dialog only for loads the refresh layout isn't already animating, such as
	 * the first load and empty-view taps; pull-down and pull-up show the layout's own indicator
	 * instead.
	 */
	@Override
	public void showLoading() {
		if (!refreshLayout.getState().equals(RefreshState.Refreshing)&&!refreshLayout.getState().equals(RefreshState.Loading)) {
			showLoadingDialog(R.string.loading);
		}
	}

	@Override
	public void hideLoading() {
		hideLoadingDialog();
	}

	@Override
	public void showMessages(List<MsgBean.DataBeanX.DataBean> list) {
		// A pull-down result replaces the list: the old items are dropped before the new page is
		// added.
		if (refreshLayout.getState().equals(RefreshState.Refreshing)) {
			messages.clear();
			refreshLayout.finishRefresh();
		}
		// A load-more result is appended; an empty page means nothing came past the previous one,
		// and a toast says so.
		if (refreshLayout.getState().equals(RefreshState.Loading)) {
			refreshLayout.finishLoadMore();
			if (list.size()==0) {
				BaseActivity.showToast(R.string.no_more_data);
			}
		}
		messages.addAll(list);
		// The empty view is attached only when the whole list is empty after this page, for
		// example when page 1 returns no items.
		if (messages.size()==0) {
			adapter.setEmptyView(emptyView);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//初始化控件
		backButton=findViewById(R.id.rl_back);
		//默认第一页
		page=1;
		preferences=getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		token=preferences.getString("token", "");
		messages=new ArrayList<>();
		//设置下拉刷新，上拉加载
		refreshLayout.setEnableLoadMore(true);
		// Load-more then needs the pull-up gesture rather than starting on its own when the end of
		// the list is reached.
		refreshLayout.setEnableAutoLoadMore(false);
		//设置空数据视图
		emptyView= getLayoutInflater().inflate(R.layout.empty_view,(ViewGroup) recyclerview.getParent(),false);
		// The empty view is inflated with the list's parent for layout params but left unattached
		// until showMessages hands it to the adapter.
		emptyView.findViewById(R.id.ll_empty).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Retries from page 1; the layout is not refreshing here, so showMessages appends
				// to the empty list.
				page=1;
				presenter.loadMessages(token,page);
			}
		});
		//设置布局管理器
		recyclerview.setLayoutManager(new LinearLayoutManager(this));
		//初始化适配器
		adapter=new MessageAdapter(R.layout.layout_messageitem,messages);
		//添加适配器
		recyclerview.setAdapter(adapter);
		//设置上拉下拉监听
		refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				page=1;
				presenter.loadMessages(token,page);
			}

			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				// Advanced before the request so the new number is sent; showError steps it back
				// if that load fails.
				page++;
				presenter.loadMessages(token,page);
			}

		});
		//加载第一页
		presenter.loadMessages(token,page);
		//返回按钮
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		//给适配器设置条目的点击监听
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				Intent intent=new Intent();
				// Passes the tapped message's URL and a fixed title to WebActivity.
				intent.putExtra("url", messages.get(position).getUrl());
				intent.putExtra("title", "消息详情");
				intent.setClass(MessageActivity.this,WebActivity.class);
				startActivity(intent);
				// Marks the item read (status 1) only in the local list and redraws just that row.
				messages.get(position).setStatus(1);
				adapter.notifyItemChanged(position);
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.layout_message;
	}

	@Override
	public void showError(int code, String msg) {
		//清除用户信息并跳转登录页
		if(code==4){
			// Code 4 clears every stored userinfo value, the token included, and opens the login
			// screen without finishing this one.
			SPUtils.getInstance("userinfo").clear(true);
			ActivityUtils.startActivity(new Intent(MessageActivity.this,
					LoginActivity.class));
		}
		if (refreshLayout.getState().equals(RefreshState.Refreshing)) {
			refreshLayout.finishRefresh();
		}
		if (refreshLayout.getState().equals(RefreshState.Loading)) {
			refreshLayout.finishLoadMore();
			// The failed page is asked again on the next load-more.
			page--;
		}
		// An empty message, which the presenter sends on transport or parse failures, falls back
		// to the generic server_error string.
		BaseActivity.showToastMessage(TextUtils.isEmpty(msg)?
				getResources().getString(R.string.server_error):msg);
	}
}
