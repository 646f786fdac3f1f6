/*
 * Shows the user's fans as a paged, pull-to-refresh list with a total count, filtered by level
 * tab, join-time order and a nickname search. The filter state lives in type, time and name, and
 * every request (tab, sort toggle, search, pull-down, pull-up or empty-view tap) sends their
 * current values with page. Changing a filter resets page to 1, clears the list and reloads.
 * MyfansPresenterImpl answers through showLoading, hideLoading, showFans or showError, and the
 * refresh layout's state decides whether a result replaces fansList or extends it.
 */
package com.store.chapp.ui.activity.myfans;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.store.chapp.R;
import com.store.chapp.bean.FansBean;
import com.store.chapp.ui.activity.login.LoginActivity;
import com.store.chapp.ui.common.BaseActivity;
import com.store.chapp.ui.mvp.MVPBaseActivity;
import com.store.chapp.adapter.FansAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyfansActivity extends MVPBaseActivity<MyfansContract.MyfansView,MyfansPresenterImpl> implements MyfansContract.MyfansView,View.OnClickListener {

	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.recyclerview)
	RecyclerView recyclerview;
	//相关控件
	ImageView backButton;
	RelativeLayout fansTab;
	RelativeLayout twoFansTab;
	TextView oneText;
	TextView twoText;
	TextView fansNum;
	LinearLayout lookFans;
	//相关变量
	String token;
	/**
	 * Join-time order sent as "1" or "2"; it starts at "1" and flips on each addtime tap.
	 */
	String time;
	/**
	 * Fan level sent with each request: "1" from the fans tab, "2" from the twofans tab.
	 */
	String type;
	/**
	 * Nickname filter from the search box; tab and sort taps reset it to empty, and refreshes and
	 * load-more keep it.
	 */
	String name;
	/**
	 * Page to request next: 1 after any filter change, pull-down or empty-view tap, up by one for
	 * each load-more, and back down when that load-more fails.
	 */
	int page;
	/**
	 * Taps on addtime since onCreate; only its parity is used to pick time.
	 */
	int clickCount;
	SharedPreferences preferences;
	View emptyView;
	FansAdapter adapter;
	/**
	 * The adapter's backing list; it is cleared and filled in place.
	 */
	List<FansBean.DataBeanX.DataBean> fansList;
	@BindView(R.id.addtime)
	RelativeLayout addtime;
	@BindView(R.id.imagesear)
	ImageView imagesear;
	@BindView(R.id.et_search)
	EditText et_search;
	/**
	 * Shows the dialog only for loads the refresh layout isn't animating: the first load and tab,
	 * sort, search and empty-view taps.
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

	public void initViews(){
		backButton=findViewById(R.id.rl_back);
		fansTab=findViewById(R.id.fans);
		twoFansTab=findViewById(R.id.twofans);
		oneText=findViewById(R.id.onetext);
		twoText=findViewById(R.id.twotext);
		fansNum=findViewById(R.id.fansnum);
		lookFans=findViewById(R.id.lookfans);
		// 添加点击事件
		backButton.setOnClickListener(this);
		fansTab.setOnClickListener(this);
		twoFansTab.setOnClickListener(this);
		lookFans.setOnClickListener(this);
		addtime.setOnClickListener(this);
		imagesear.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.layout_myfans;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.rl_back :
				finish();
				break;
			case R.id.fans:
				type="1";
				name="";
				page=1;
				// Clearing before the request empties the screen at once; the response then
				// appends, since the layout is not refreshing.
				fansList.clear();
				adapter.notifyDataSetChanged();
				presenter.loadFans(token, page+"", type, time,name);
				// The selected tab gets its drawable and white text, and the other tab goes
				// transparent with profitbg text.
				fansTab.setBackgroundResource(R.drawable.profitonenbg);
				twoFansTab.setBackgroundColor(getResources().getColor(R.color.transparent));
				oneText.setTextColor(getResources().getColor(R.color.white));
				twoText.setTextColor(getResources().getColor(R.color.profitbg));
				break;
			case R.id.twofans:
				type="2";
				name="";
				page=1;
				fansList.clear();
				adapter.notifyDataSetChanged();
				presenter.loadFans(token, page+"", type, time,name);
				twoFansTab.setBackgroundResource(R.drawable.profittwobg);
				fansTab.setBackgroundColor(getResources().getColor(R.color.transparent));
				oneText.setTextColor(getResources().getColor(R.color.profitbg));
				twoText.setTextColor(getResources().getColor(R.color.white));
				break;
			case R.id.addtime:
				//每次点击切换加入时间的排序方式
				clickCount++;
				// Worked example: clickCount starts at 0 with time "1"; the first tap makes it 1
				// (odd), so time becomes "2", and the second tap makes it 2, so time is "1" again.
				if(clickCount%2==0){
					time="1";
				}else{
					time="2";
				}
				name="";
				page=1;
				fansList.clear();
				adapter.notifyDataSetChanged();
				presenter.loadFans(token, page+"", type, time,name);
				break;
			case R.id.imagesear:
				name=et_search.getText().toString().trim();
				// Blank or whitespace-only input shows a toast, leaves name empty and sends
				// nothing; the keyboard search action below runs the same check.
				if(TextUtils.isEmpty(name)){
					name="";
					ToastUtils.showShort("请输入用户昵称");
					break;
				}
				page=1;
				fansList.clear();
				adapter.notifyDataSetChanged();
				presenter.loadFans(token, page+"", type, time,name);
				break;
			default:

				break;
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initViews();
		//初始化变量
		fansList=new ArrayList<>();
		//默认推广一级
		type="1";
		//默认按加入时间排序
		time="1";
		name="";
		//默认第一页
		page=1;
		//加入时间点击次数为0
		clickCount=0;
		//获取个人信息存储对象
		preferences=getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		//获取token
		token=preferences.getString("token", "");
		//设置下拉刷新，上拉加载
		refreshLayout.setEnableLoadMore(true);
		refreshLayout.setEnableAutoLoadMore(false);
		//设置空数据视图
		emptyView= getLayoutInflater().inflate(R.layout.empty_view,(ViewGroup) recyclerview.getParent(),false);
		// Tapping the empty view reloads page 1 with the current type, time and name.
		emptyView.findViewById(R.id.ll_empty).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				page=1;
				presenter.loadFans(token, page+"", type, time,name);
			}
		});
		//设置布局管理器
		recyclerview.setLayoutManager(new LinearLayoutManager(this));
		//初始化适配器
		adapter=new FansAdapter(R.layout.layout_myfansitem, fansList);
		//添加适配器
		recyclerview.setAdapter(adapter);
		//设置上拉下拉监听
		refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				page=1;
				presenter.loadFans(token, page+"", type, time,name);
			}

			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				// Advanced before the request; showError steps it back if the load fails.
				page++;
				presenter.loadFans(token, page+"", type, time,name);
			}

		});
		//搜索框键盘键位响应

		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

				// The search action is consumed even when the text is blank; other actions return
				// false and keep their default handling.
				if(actionId==EditorInfo.IME_ACTION_SEARCH) {
					//搜索
					name = et_search.getText().toString().trim();
					if (TextUtils.isEmpty(name)) {
						name = "";
						ToastUtils.showShort("请输入用户昵称");
					} else {

						page = 1;
						fansList.clear();
						adapter.notifyDataSetChanged();
						presenter.loadFans(token, page + "", type, time, name);
					}
					return true;
				}
				return false;
			}
		});
		//加载第一页
		presenter.loadFans(token, page+"", type, time,name);

	}

	@Override
	public void showFans(List<FansBean.DataBeanX.DataBean> list,String number) {
		// The count is replaced on every successful page, load-more included; concatenating with
		// "" shows a null count as the text null.
		fansNum.setText(number+"");
		// A pull-down result replaces the list, and a load-more result is appended, with a toast
		// when that page is empty.
		if (refreshLayout.getState().equals(RefreshState.Refreshing)) {
			fansList.clear();
			refreshLayout.finishRefresh();
		}
		if (refreshLayout.getState().equals(RefreshState.Loading)) {
			refreshLayout.finishLoadMore();
			if (list.size()==0) {
				BaseActivity.showToast(R.string.no_more_data);
			}
		}
		fansList.addAll(list);
		// The empty view is attached only when the whole list is empty after this page.
		if (fansList.size()==0) {
			adapter.setEmptyView(emptyView);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void showError(int code, String msg) {
		//清除用户信息并跳转登录页
		if(code==4){
			// Code 4 clears every stored userinfo value, the token included, and opens login
			// without finishing this screen.
			SPUtils.getInstance("userinfo").clear(true);
			ActivityUtils.startActivity(new Intent(MyfansActivity.this,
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
		// An empty message falls back to the generic server_error string.
		BaseActivity.showToastMessage(TextUtils.isEmpty(msg)?
				getResources().getString(R.string.server_error):msg);
	}

}
