/*
 * Lists the user's earnings from first- or second-level fans in a paged list with pull-to-refresh.
 * Tab taps, sort header taps, pull-down, pull-up and taps on the empty view all set page and the
 * filter strings. Each then calls presenter.loadProfit with all five values, and the presenter
 * answers through showLoading, hideLoading, showList and showError. showList and showError both
 * read the refresh layout's current state to decide whether to replace or append rows and which
 * gesture to finish. dataList is assigned once in onCreate and only mutated after that.
 */
package com.store.chapp.ui.activity.profit;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.store.chapp.R;
import com.store.chapp.adapter.ProfitListAdapter;
import com.store.chapp.bean.ProfitBean;
import com.store.chapp.ui.activity.login.LoginActivity;
import com.store.chapp.ui.common.BaseActivity;
import com.store.chapp.ui.mvp.MVPBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人收益
 */
public class ProfitActivity extends MVPBaseActivity<ProfitContract.ProfitView, ProfitPresenterImpl> implements ProfitContract.ProfitView, View.OnClickListener {

    /**
     * Butter Knife fills these four fields through ProfitActivity_ViewBinding; the remaining views
     * are looked up by hand in initViews.
     */
    @BindView(R.id.li_profit)
    LinearLayout li_profit;
    @BindView(R.id.profittime)
    LinearLayout profittime;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    ImageView backButton;// 返回按钮
    RelativeLayout fansLayout;//一级粉丝
    RelativeLayout twoFansLayout;//二级粉丝
    TextView oneText;//一级粉丝文本
    TextView twoText;//二级粉丝文本

    SharedPreferences preferences;//声明shanred对象
    List<ProfitBean.DataBeanX.DataBean> dataList;//声明数据实体类
    private ProfitListAdapter adapter;//声明适配器参数
    View emptyView;

    String fansType;//默认是1，显示一级粉丝    2是二级粉丝
    String timeType;//时间排序方式，默认是1
    String profitType;//收益排序方式，默认是1

    /**
     * Parity drives the sort. timeClicks starts at 0, so the first tap makes it 1 and sets
     * timeType to "2", and the next makes it 2 and sets "1". profitClicks starts at 1, so its
     * first tap makes it 2 and keeps profitType at "1", and the second switches it to "2".
     */
    int timeClicks;//记录时间点击的次数，通过奇偶性切换排序方式
    int profitClicks;//纪录标题收益点击的次数，通过奇偶性切换排序方式

    String token;//登录的token令牌
    /**
     * Sent as a decimal string, e.g. 1 becomes "1". A failed pull-up steps it back.
     */
    int page;//  当前页数

    //显示等待框
    @Override
    public void showLoading() {
        //判断列表是否在下拉，上啦，刷新操作
        if (!refreshLayout.getState().equals(RefreshState.Refreshing) && !refreshLayout.getState().equals(RefreshState.Loading)) {
            // The dialog is skipped during a pull gesture, so it appears only for loads started by
            // taps, the empty view or onCreate.
            showLoadingDialog(R.string.loading);
        }
    }

    //隐藏加载框
    @Override
    public void hideLoading() {
        // Runs after every response, including ones where showLoading skipped the dialog.
        hideLoadingDialog();
    }

    /**
     * 显示数据列表
     * @param dataList
     */
    @Override
    public void showList(List<ProfitBean.DataBeanX.DataBean> dataList) {
        //  如果是刷新操作数据，  移除里面所有的数据
        if (refreshLayout.getState().equals(RefreshState.Refreshing)) {
            // A pull-down always reloads page 1, so the old rows are dropped before the new first
            // page is appended below.
            this.dataList.clear();
            //结束刷新
            refreshLayout.finishRefresh();

        }

        //如果是上拉加载，则添加数据
        if (refreshLayout.getState().equals(RefreshState.Loading)) {

            //结束上拉加载
            refreshLayout.finishLoadMore();
            //无更多数据
            if (dataList.size() == 0) {
                // An empty page only shows this toast; page keeps its raised value.
                BaseActivity.showToast(R.string.no_more_data);
            }
        }
        // In any other state the rows are simply appended, for example after a tab or sort tap
        // that already cleared dataList.
        this.dataList.addAll(dataList);//添加数据
        // The empty view is set only when nothing is left after the append.
        if (this.dataList.size() == 0) {
            //空布局
            adapter.setEmptyView(emptyView);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 初始化布局文件
     */

    public void initViews() {
        // initViews registers listeners on the bound fields li_profit and profittime, so it must
        // run only after binding and after the content view is set.
        backButton = findViewById(R.id.rl_back);//返回按钮
        fansLayout = findViewById(R.id.fans);//一级粉丝
        twoFansLayout = findViewById(R.id.twofans);//二级粉丝
        oneText = findViewById(R.id.onetext);//一级粉丝文本
        twoText = findViewById(R.id.twotext);//二级粉丝文本

        backButton.setOnClickListener(this);//返回按钮监听
        fansLayout.setOnClickListener(this);//一级粉丝监听事件
        twoFansLayout.setOnClickListener(this);//二级粉丝监听事件
        li_profit.setOnClickListener(this);//收益排序监听事件
        profittime.setOnClickListener(this);//时间排序监听事件
    }

    //View.OnClickListener implement method
    @Override
    public void onClick(View v) {
        // Every filter or sort tap resets page to 1 and clears dataList, with
        // notifyDataSetChanged, before loading, so rows from the previous filter do not stay on
        // screen while the new request runs.
        switch (v.getId()) {
            case R.id.rl_back://返回退出
                finish();
                break;
            case R.id.fans://一级粉丝的点击事件
                page = 1;
                dataList.clear();//移除所有的数据
                adapter.notifyDataSetChanged();
                fansType = "1";//1是一级粉丝
                //执行请求数据的动作
                presenter.loadProfit(page + "", token, fansType, timeType, profitType);
                // Tab styling changes after the request is issued; it is only visual and does not
                // feed into the request.
                fansLayout.setBackgroundResource(R.drawable.profitonenbg);//改变一级粉丝背景色
                twoFansLayout.setBackgroundColor(getResources().getColor(R.color.transparent));//改变二级粉丝背景色为透明色
                oneText.setTextColor(getResources().getColor(R.color.white));//改变一级粉丝文本的颜色
                twoText.setTextColor(getResources().getColor(R.color.profitbg));//改变二级粉丝文本的颜色
                break;
            case R.id.li_profit://收益标题的点击事件
                page = 1;
                dataList.clear();//移除所有的数据
                adapter.notifyDataSetChanged();
                profitClicks++;//收益标题点击的次数
                // Only this sort flips; fansType and timeType keep their current values.
                if (profitClicks % 2 == 0)//当余数为零时，说明是偶数
                    profitType = "1";
                else
                    profitType = "2";
                presenter.loadProfit(page + "", token, fansType, timeType, profitType);
                break;
            case R.id.profittime://时间排序的点击事件
                page = 1;
                dataList.clear();//移除所有的数据
                adapter.notifyDataSetChanged();
                timeClicks++;//对排序的次数点击进行记录
                if (timeClicks % 2 == 0)//当余数为零时，说明是偶数
                    timeType = "1";
                else
                    timeType = "2";
                presenter.loadProfit(page + "", token, fansType, timeType, profitType);
                break;
            case R.id.twofans://二级粉丝的点击事件
                page = 1;
                dataList.clear();//移除所有的数据
                adapter.notifyDataSetChanged();
                fansType = "2";//1是一级粉丝    2是二级粉丝
                presenter.loadProfit(page + "", token, fansType, timeType, profitType);
                twoFansLayout.setBackgroundResource(R.drawable.profittwobg);//二级粉丝背景图
                fansLayout.setBackgroundColor(getResources().getColor(R.color.transparent));//一级粉丝背景透明
                oneText.setTextColor(getResources().getColor(R.color.profitbg));  //一级粉丝文本颜色
                twoText.setTextColor(getResources().getColor(R.color.white));//二级粉丝文本颜色
                break;
        }
    }

    //当Activity创建的时候会调用此方法
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();//初始化布局文件
        // These defaults are what the first request at the end of onCreate sends: page 1,
        // first-level fans, and both sorts set to "1".
        page = 1;//默认是1
        timeClicks = 0;//默认是0，点击后通过奇偶性切换排序方式
        profitClicks = 1;//默认是1次，就是说默认是点击了的
        fansType = "1";//默认是1，显示一级粉丝
        timeType = "1";//时间排序方式，默认是1
        profitType = "1";//收益排序方式，默认是1
        // This is the same "userinfo" store that showError clears on status 4; a missing token is
        // sent as an empty string.
        preferences = getSharedPreferences("userinfo", MODE_PRIVATE);
        token = preferences.getString("token", "");//从SharedPreferences获取
        dataList = new ArrayList<>();
        // With auto load-more off, reaching the bottom of the list does not fetch the next page; a
        // deliberate pull-up is needed.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(false);
        //加载空布局，父容器为列表的父控件，不直接添加进去
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerview.getParent(), false);

        //点击空布局重新刷新数据
        emptyView.findViewById(R.id.ll_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //从第一页开始加载数据
                page = 1;
                presenter.loadProfit(page + "", token, fansType, timeType, profitType);
            }
        });
        emptyView.findViewById(R.id.ll_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 从第一页开始加载
                page = 1;
                presenter.loadProfit(page + "", token, fansType, timeType, profitType);
            }
        });

        recyclerview.setLayoutManager(new LinearLayoutManager(this));//设置布局管理器
        // dataList is passed here and later only mutated, and each change is followed by
        // notifyDataSetChanged.
        adapter = new ProfitListAdapter(R.layout.layout_profititem, dataList);
        recyclerview.setAdapter(adapter);

        // 刷新的监听事件
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //从第一页开始刷新数据
                page = 1;
                presenter.loadProfit(page + "", token, fansType, timeType, profitType);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request so that the next page is asked for; for
                // example, after pages 1 and 2 this sends "3".
                page++;
                //先告诉服务器要加载哪一页
                presenter.loadProfit(page + "", token, fansType, timeType, profitType);
            }
        });
        // First load. The layout is idle here, so showLoading shows the dialog.
        presenter.loadProfit(page + "", token, fansType, timeType, profitType);
    }

    @Override
    public void showError(int status, String msg) {
        //状态码为4时清除用户信息，跳转到登录页
        if (status == 4) {
            // Status 4 wipes the stored user info, including the token, and opens the login
            // screen. Any active gesture below is still finished and the message is still shown.
            SPUtils.getInstance("userinfo").clear(true);
            ActivityUtils.startActivity(new Intent(this, LoginActivity.class));
        }

        //判断是否是刷新
        if (refreshLayout.getState().equals(RefreshState.Refreshing))
            refreshLayout.finishRefresh();

        //判断是否是加载，失败的那一页下次重新加载
        if (refreshLayout.getState().equals(RefreshState.Loading)) {
            refreshLayout.finishLoadMore();
            page--;
        }
        //友好的提示
        BaseActivity.showToastMessage(TextUtils.isEmpty(msg) ? getResources().getString(R.string.server_error) : msg);
    }

    @Override
    //加载需要加载的布局文件
    protected int getLayoutId() {
        return R.layout.layout_profit;
    }
}
