/*
 * Shows a paged list of task apps under a banner header. TaskPresenter loads the data, and a
 * SmartRefreshLayout adds pull-to-refresh and load-more. pageIndex is shared: the listeners set up
 * in onCreate reset or advance it, and showTasks and showError read the layout's current state to
 * decide whether to clear, append or roll it back. Each task entry is copied into a DownloadBean
 * for the adapter. A category popup switches among the first three AppConfig categories and opens
 * a category screen.
 */
package com.store.chapp.ui.activity.task;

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
import com.store.chapp.adapter.TaskAppAdapter;
import com.store.chapp.adapter.ClassAdapter;
import com.store.chapp.bean.ClassBean;
import com.store.chapp.bean.DownloadBean;
import com.store.chapp.bean.TaskBean;
import com.store.chapp.download.DownloadManager;
import com.store.chapp.ui.activity.appdetail.AppDetailActivity;
import com.store.chapp.ui.activity.classificationmore.ClassificationMoreActivity;
import com.store.chapp.ui.activity.login.LoginActivity;
import com.store.chapp.ui.activity.search.SearchActivity;
import com.store.chapp.ui.activity.web.WebActivity;
import com.store.chapp.ui.common.BaseActivity;
import com.store.chapp.ui.mvp.MVPBaseActivity;
import com.store.chapp.weight.BannerImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class TaskActivity extends MVPBaseActivity<TaskContract.TaskView, TaskPresenter> implements TaskContract.TaskView, View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.iv_class)
    ImageView ivClass;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.rl_bar)
    RelativeLayout rl_bar;
    /**
     * Backing list of the popup grid. It is refilled in place, so the adapter keeps pointing at
     * the same list object.
     */
    private List<ClassBean.DataBean.TwoBean> classList = new ArrayList<>();
    private ClassAdapter classAdapter;
    /**
     * Backing list of the task adapter. Each page is appended to it, and it is cleared only when a
     * refresh result arrives.
     */
    private List<DownloadBean> appList = new ArrayList<>();
    private TaskAppAdapter appAdapter;
    /**
     * The page sent to loadTasks, starting at 1.
     */
    private int pageIndex = 1;
    private View emptyView;
    private PopupWindow popupWindow;
    private TextView videoTab;
    private TextView gameTab;
    private TextView softwareTab;
    private Banner banner;
    /**
     * Banner entries in display order. Banner click positions index into this list.
     */
    private List<TaskBean.DataBeanX.BannerBean> bannerList = new ArrayList<>();

    /**
     * Builds a new popup on every call and opens it below rl_bar. It reads indices 0, 1 and 2 of
     * AppConfig.classBeans, so that list must hold at least three categories.
     */
    private void showClassPopup() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_class, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(popupView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        RecyclerView recyclerView = popupView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The grid opens on the first category, which matches the video tab selected below.
        classList.clear();
        classList.addAll(AppConfig.classBeans.get(0).getTwo());
        classAdapter = new ClassAdapter(R.layout.item_class, classList);
        recyclerView.setAdapter(classAdapter);
        videoTab = popupView.findViewById(R.id.tv_video);
        gameTab = popupView.findViewById(R.id.tv_game);
        softwareTab = popupView.findViewById(R.id.tv_software);
        videoTab.setText(AppConfig.classBeans.get(0).getName());
        gameTab.setText(AppConfig.classBeans.get(1).getName());
        softwareTab.setText(AppConfig.classBeans.get(2).getName());
        videoTab.setOnClickListener(this);
        gameTab.setOnClickListener(this);
        softwareTab.setOnClickListener(this);
        videoTab.setSelected(true);
        classAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(TaskActivity.this, ClassificationMoreActivity.class);
                // position indexes classList, which at click time holds the sub-items of whichever
                // tab is showing.
                intent.putExtra("cate_id", classList.get(position).getId());
                intent.putExtra("cate_name", classList.get(position).getName());
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        popupWindow.showAsDropDown(rl_bar);

    }

    /**
     * Handles only the three popup tabs. Each tab selects itself, deselects the other two, and
     * refills classList from category 0, 1 or 2. This works only after showClassPopup has run,
     * because the tab fields and classAdapter are set there.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_video:
                videoTab.setSelected(true);
                gameTab.setSelected(false);
                softwareTab.setSelected(false);
                classList.clear();
                classList.addAll(AppConfig.classBeans.get(0).getTwo());
                classAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_game:
                videoTab.setSelected(false);
                gameTab.setSelected(true);
                softwareTab.setSelected(false);
                classList.clear();
                classList.addAll(AppConfig.classBeans.get(1).getTwo());
                classAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_software:
                videoTab.setSelected(false);
                gameTab.setSelected(false);
                softwareTab.setSelected(true);
                classList.clear();
                classList.addAll(AppConfig.classBeans.get(2).getTwo());
                classAdapter.notifyDataSetChanged();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after this call, so the base onCreate must already have
        // set the layout from getLayoutId and bound the fields.
        super.onCreate(savedInstanceState);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle1.setVisibility(View.VISIBLE);
        tvTitle1.setText("任务");
        tvTitle2.setVisibility(View.GONE);
        ivClass.setVisibility(View.GONE);

        // The empty view is inflated against the list's parent without being attached, so it gets
        // proper layout params. showTasks installs it only when both lists are empty.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerview.getParent(), false);
        emptyView.findViewById(R.id.ll_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A retry from the empty view runs outside any refresh state. showTasks therefore
                // appends to the lists and shows the loading dialog instead of clearing them.
                pageIndex = 1;
                presenter.loadTasks(pageIndex);
            }
        });

        refreshLayout.setEnableLoadMore(true);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        appAdapter = new TaskAppAdapter(R.layout.item_app_task, appList);
        // The banner sits in the adapter's header view, so it scrolls along with the list.
        View head = View.inflate(this, R.layout.header_task, null);
        banner = head.findViewById(R.id.banner);
        appAdapter.addHeaderView(head);
        recyclerview.setAdapter(appAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Pull to refresh: reload from the first page
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                presenter.loadTasks(pageIndex);
            }

            // Load more: fetch the next page
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex moves forward before the request. showTasks moves it back when that
                // page comes back empty, and showError when the request fails.
                pageIndex++;
                presenter.loadTasks(pageIndex);
            }
        });

        appAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(TaskActivity.this, AppDetailActivity.class);
                // appId is the task id that showTasks copied into the DownloadBean.
                intent.putExtra("appId", appList.get(position).getId());
                startActivity(intent);

            }
        });

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes bannerList, which is in the same order as the image list given
                // to the banner.
                String url = bannerList.get(position).getUrl();
                Intent intent = new Intent(TaskActivity.this, WebActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });

        // First load with page 1. The layout is not refreshing yet, so showLoading shows the
        // dialog.
        presenter.loadTasks(pageIndex);
    }

    @OnClick({R.id.iv_back, R.id.iv_class, R.id.et_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_class:
                showClassPopup();
                break;
            case R.id.et_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task;
    }


    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * The dialog is skipped while the layout shows its own refresh or load-more indicator. Only
     * the first load and empty-view retries get the dialog.
     */
    @Override
    public void showLoading() {
        if (!refreshLayout.getState().equals(RefreshState.Refreshing) && !refreshLayout.getState().equals(RefreshState.Loading)) {
            showLoadingDialog(R.string.loading);
        }
    }

    /**
     * The layout's state tells which request this result answers. Refreshing replaces the lists,
     * Loading appends a page, and any other state appends as a first load. Example: load more asks
     * for page 3, and the reply has no data. pageIndex drops back to 2, so the next load more asks
     * for page 3 again.
     */
    @Override
    public void showTasks(TaskBean.DataBeanX task) {
        // A refresh replaces the content instead of adding to it, so both lists are emptied before
        // the new page is added.
        if (refreshLayout.getState().equals(RefreshState.Refreshing)) {
            appList.clear();
            bannerList.clear();
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().equals(RefreshState.Loading)) {
            refreshLayout.finishLoadMore();
            if (task.getData().size() == 0) {
                pageIndex--;
                BaseActivity.showToast(R.string.no_more_data);
            }
        }

        // After each response, the banner gets its loader again and is restarted with images from
        // the whole of bannerList.
        bannerList.addAll(task.getBanner());
        banner.setImageLoader(new BannerImageLoader());
        List<String> list = new ArrayList();
        for (int i = 0; i < bannerList.size(); i++) {
            list.add(bannerList.get(i).getImage());
        }
        banner.setImages(list);
        banner.start();

        // Each task is mapped field by field into a DownloadBean. Its local file path comes from
        // DownloadManager.buildApkPath, using the task id and display name.
        List<TaskBean.DataBeanX.DataBean> beanList = task.getData();
        for (int i = 0; i < beanList.size(); i++) {
            DownloadBean bean = new DownloadBean();
            bean.setIs_vip(beanList.get(i).getIs_vip());
            bean.setId(beanList.get(i).getId());
            bean.setUrl(beanList.get(i).getApk_url());
            bean.setPackageName(beanList.get(i).getPackage_name());
            bean.setPath(DownloadManager.buildApkPath(beanList.get(i).getId(), beanList.get(i).getDisplay_name()));
            bean.setIcon(beanList.get(i).getLogo());
            bean.setName(beanList.get(i).getDisplay_name());
            bean.setList(beanList.get(i).getTag_id());
            bean.setStar(beanList.get(i).getScore());
            bean.setSize(beanList.get(i).getSize());
            bean.setDesc(beanList.get(i).getSketch());
            bean.setDetailDesc(beanList.get(i).getSummary());
            bean.setPrice(beanList.get(i).getCost());
            bean.setApp_return(beanList.get(i).getApp_return());
            bean.setReturn_cost(beanList.get(i).getReturn_cost());
            bean.setTaskDesc(beanList.get(i).getReturn_introduce());
            appList.add(bean);
        }
        // The empty view is installed only when there are no tasks and no banners.
        if (appList.size() == 0 && bannerList.size() == 0) {
            appAdapter.setEmptyView(emptyView);
        }
        appAdapter.notifyDataSetChanged();
    }

    /**
     * The code comes from the server response through TaskPresenter, and 0 marks a network or
     * parse failure.
     */
    @Override
    public void showError(int code, String msg) {
        // Code 4: clear the stored user info and go back to login
        if (code == 4) {
            SPUtils.getInstance("userinfo").clear(true);
            // The login screen opens on top, but this activity is not finished and stays behind
            // it.
            ActivityUtils.startActivity(new Intent(this, LoginActivity.class));
        }
        // Both indicators are finished here so the layout does not keep spinning after a failed
        // page. A failed load more undoes the increment, so the next one asks for that page again.
        if (refreshLayout.getState().equals(RefreshState.Refreshing)) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().equals(RefreshState.Loading)) {
            refreshLayout.finishLoadMore();
            pageIndex--;
        }
        // An empty msg, which TaskPresenter sends with code 0, falls back to the server_error
        // string.
        String message = TextUtils.isEmpty(msg) ? getResources().getString(R.string.server_error) : msg;
        BaseActivity.showToastMessage(message);
    }

}
