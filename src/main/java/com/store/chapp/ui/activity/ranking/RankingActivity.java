/*
 * Shows a paged ranking of apps. The presenter fetches one page at a time and calls back
 * showRankingList or showError, which update a shared appList, three header slots and the paging
 * counters. On page 1 the first three rows go to the header slots and the rest go to appList,
 * which RankingAdapter draws. Later pages go straight to appList. Pull-to-refresh, load-more and
 * the empty-view tap each set currentPage before calling requestRanking, and the callbacks read
 * the refresh layout's state to tell which of them is running. A drop-down popup lists
 * sub-categories from AppConfig.classBeans under three tabs and opens a category screen.
 */
package com.store.chapp.ui.activity.ranking;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.store.chapp.AppConfig;
import com.store.chapp.R;
import com.store.chapp.adapter.ClassAdapter;
import com.store.chapp.adapter.RankingAdapter;
import com.store.chapp.bean.ClassBean;
import com.store.chapp.bean.DownloadBean;
import com.store.chapp.bean.RankingBean;
import com.store.chapp.download.DownloadManager;
import com.store.chapp.download.ImageLoader;
import com.store.chapp.ui.activity.appdetail.AppDetailActivity;
import com.store.chapp.ui.activity.classificationmore.ClassificationMoreActivity;
import com.store.chapp.ui.activity.login.LoginActivity;
import com.store.chapp.ui.activity.search.SearchActivity;
import com.store.chapp.ui.common.BaseActivity;
import com.store.chapp.ui.mvp.MVPBaseActivity;
import com.store.chapp.weight.DownloadProgressButton;

import java.util.ArrayList;
import java.util.List;

public class RankingActivity extends MVPBaseActivity<RankingContract.RankingView, RankingPresenterImpl> implements RankingContract.RankingView, View.OnClickListener {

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
    @BindView(R.id.rl_bar)
    RelativeLayout rl_bar;
    /**
     * Draws appList below the header view built in onCreate.
     */
    private RankingAdapter rankingAdapter;
    /**
     * Views of the header's three top slots, numbered 1 to 3 in rank order; showRankingList fills
     * them only from page 1.
     */
    private ImageView appIcon1;
    private ImageView appIcon2;
    private ImageView appIcon3;
    private ImageView vipIcon1;
    private ImageView vipIcon2;
    private ImageView vipIcon3;
    private TextView appName1;
    private TextView appName2;
    private TextView appName3;
    private DownloadProgressButton downloadBtn1;
    private DownloadProgressButton downloadBtn2;
    private DownloadProgressButton downloadBtn3;
    private View emptyView;
    private LinearLayout layoutItem1;
    private LinearLayout layoutItem2;
    private LinearLayout layoutItem3;
    /**
     * Rows shown in the header slots; onClick reads their ids to open the detail screen, and a
     * slot's layout is made visible only once its row is stored here.
     */
    private RankingBean.DataBeanX.DataBean topItem1;
    private RankingBean.DataBeanX.DataBean topItem2;
    private RankingBean.DataBeanX.DataBean topItem3;
    /**
     * Backing list shared with rankingAdapter, so it is changed in place and followed by
     * notifyDataSetChanged; it never holds the three header rows of page 1.
     */
    private List<DownloadBean> appList = new ArrayList<>();
    /**
     * Last page requested, counted from 1. It is reset to 1 on pull-to-refresh and on the
     * empty-view tap, and incremented on load-more. It steps back by one when a load-more returns
     * no rows or fails, and a failed refresh puts back the page it replaced.
     */
    private int currentPage = 1;
    /** The page before the running refresh; a failed refresh keeps the rows shown and goes back to it. */
    private int pageBeforeRefresh;
    /**
     * A new window is built each time showClassPopup runs; the item listener dismisses the current
     * one.
     */
    private PopupWindow classPopup;
    private TextView tvVideoTab;
    private TextView tvGameTab;
    private TextView tvSoftwareTab;
    private ClassAdapter classAdapter;
    /**
     * Shared with classAdapter and refilled in place when a tab is picked, so the adapter needs
     * only notifyDataSetChanged.
     */
    private List<ClassBean.DataBean.TwoBean> classList = new ArrayList<>();

    /**
     * Builds the category popup and shows it below the bar. It reads AppConfig.classBeans at
     * indexes 0 to 2, so that list must hold at least three entries; the first tab starts selected
     * and shows the second-level list of entry 0.
     */
    private void showClassPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_class, null);
        // The last argument makes the window focusable, so it takes input while shown.
        classPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        classPopup.setContentView(view);
        classPopup.setOutsideTouchable(true);
        classPopup.setBackgroundDrawable(new BitmapDrawable());

        RecyclerView classRv = view.findViewById(R.id.recyclerview);
        // Three category chips per row.
        classRv.setLayoutManager(new GridLayoutManager(this, 3));
        classList.clear();
        classList.addAll(AppConfig.classBeans.get(0).getTwo());
        classAdapter = new ClassAdapter(R.layout.item_class, classList);
        classRv.setAdapter(classAdapter);

        tvVideoTab = view.findViewById(R.id.tv_video);
        tvGameTab = view.findViewById(R.id.tv_game);
        tvSoftwareTab = view.findViewById(R.id.tv_software);
        tvVideoTab.setText(AppConfig.classBeans.get(0).getName());
        tvGameTab.setText(AppConfig.classBeans.get(1).getName());
        tvSoftwareTab.setText(AppConfig.classBeans.get(2).getName());

        tvVideoTab.setOnClickListener(this);
        tvGameTab.setOnClickListener(this);
        tvSoftwareTab.setOnClickListener(this);

        tvVideoTab.setSelected(true);

        classAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(RankingActivity.this, ClassificationMoreActivity.class);
                // The position indexes classList, which holds the list of whichever tab is
                // selected at tap time.
                intent.putExtra("cate_id", classList.get(position).getId());
                intent.putExtra("cate_name", classList.get(position).getName());
                startActivity(intent);
                classPopup.dismiss();
            }
        });

        // Anchored to the title bar so the popup opens just beneath it.
        classPopup.showAsDropDown(rl_bar);
    }

    /**
     * Handles the header slots and the popup tabs. A slot's layout and its download button both
     * open AppDetailActivity with the id of the slot's stored row.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_1:
            case R.id.downbtn1:
                Intent intent1 = new Intent(this, AppDetailActivity.class);
                intent1.putExtra("appId", topItem1.getId());
                startActivity(intent1);
                break;
            case R.id.ll_2:
            case R.id.downbtn2:
                Intent intent2 = new Intent(this, AppDetailActivity.class);
                intent2.putExtra("appId", topItem2.getId());
                startActivity(intent2);
                break;
            case R.id.ll_3:
            case R.id.downbtn3:
                Intent intent3 = new Intent(this, AppDetailActivity.class);
                intent3.putExtra("appId", topItem3.getId());
                startActivity(intent3);
                break;

            // Each tab marks itself selected, clears the other two and swaps classList for its
            // category's second-level list; entries 0, 1 and 2 of AppConfig.classBeans back the
            // three tabs in order.
            case R.id.tv_video:
                tvVideoTab.setSelected(true);
                tvGameTab.setSelected(false);
                tvSoftwareTab.setSelected(false);
                classList.clear();
                classList.addAll(AppConfig.classBeans.get(0).getTwo());
                classAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_game:
                tvVideoTab.setSelected(false);
                tvGameTab.setSelected(true);
                tvSoftwareTab.setSelected(false);
                classList.clear();
                classList.addAll(AppConfig.classBeans.get(1).getTwo());
                classAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_software:
                tvVideoTab.setSelected(false);
                tvGameTab.setSelected(false);
                tvSoftwareTab.setSelected(true);
                classList.clear();
                classList.addAll(AppConfig.classBeans.get(2).getTwo());
                classAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Sets up the title bar, the empty view, the header and the list, wires the paging listeners,
     * then asks for page 1. The bound fields and the presenter are used right after
     * super.onCreate, so they must be ready by then.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ivBack.setVisibility(View.VISIBLE);
        tvTitle1.setVisibility(View.VISIBLE);
        tvTitle1.setText("排行");
        tvTitle2.setVisibility(View.GONE);
        ivClass.setVisibility(View.GONE);
        refreshLayout.setEnableLoadMore(true);//启用加载更多
        // Inflated against the list's parent only for layout params and not attached;
        // rankingAdapter shows it only after showRankingList sets it.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerview.getParent(), false);
        emptyView.findViewById(R.id.ll_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike pull-to-refresh, this leaves the refresh layout idle, so the loading
                // dialog shows and showRankingList appends without clearing appList.
                currentPage = 1;
                presenter.requestRanking(currentPage);
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        rankingAdapter = new RankingAdapter(R.layout.item_app_ranking, appList);
        // Header holding the three top slots; added to the adapter so it scrolls with the rows.
        View view = View.inflate(this, R.layout.header_ranking, null);
        appIcon1 = view.findViewById(R.id.app_icon1);
        appIcon2 = view.findViewById(R.id.app_icon2);
        appIcon3 = view.findViewById(R.id.app_icon3);
        vipIcon1 = view.findViewById(R.id.show_vip1);
        vipIcon2 = view.findViewById(R.id.show_vip2);
        vipIcon3 = view.findViewById(R.id.show_vip3);
        appName1 = view.findViewById(R.id.app_name1);
        appName2 = view.findViewById(R.id.app_name2);
        appName3 = view.findViewById(R.id.app_name3);
        downloadBtn1 = view.findViewById(R.id.downbtn1);
        downloadBtn2 = view.findViewById(R.id.downbtn2);
        downloadBtn3 = view.findViewById(R.id.downbtn3);
        layoutItem1 = view.findViewById(R.id.ll_1);
        layoutItem2 = view.findViewById(R.id.ll_2);
        layoutItem3 = view.findViewById(R.id.ll_3);
        // The download buttons get their listener later, when showRankingList fills their slot.
        layoutItem1.setOnClickListener(this);
        layoutItem2.setOnClickListener(this);
        layoutItem3.setOnClickListener(this);
        rankingAdapter.addHeaderView(view);
        recyclerview.setAdapter(rankingAdapter);
        rankingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(RankingActivity.this, AppDetailActivity.class);
                // BaseQuickAdapter reports a position that excludes the header, so it indexes
                // appList directly.
                intent.putExtra("appId", appList.get(position).getId());
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Kept so that showError can put the page back if this refresh fails.
                pageBeforeRefresh = currentPage;
                currentPage = 1;
                presenter.requestRanking(currentPage);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request; showRankingList and showError step it back when the
                // page is empty or fails. Example: on page 2 a load-more sets 3, and a failure
                // returns it to 2.
                currentPage++;
                presenter.requestRanking(currentPage);
            }
        });
        // First load: the layout is neither refreshing nor loading, so the loading dialog shows
        // and page 1 fills the header.
        presenter.requestRanking(currentPage);
    }

    @Override
    protected int getLayoutId() {
        // Layout holding every view bound by the @BindView fields.
        return R.layout.activity_ranking;
    }

    @OnClick({R.id.iv_back, R.id.et_search, R.id.iv_class})
    public void onViewClicked(View view) {
        // Back closes the screen, the search field opens SearchActivity, and the class icon builds
        // and shows the category popup.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.et_search:
                Intent intent = new Intent(RankingActivity.this, SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_class:
                showClassPopup();
                break;
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showLoading() {
        // The dialog is shown only when neither a pull-refresh nor a load-more is running, since
        // the refresh layout shows its own progress then; the first load and the empty-view retry
        // get the dialog.
        if ((!refreshLayout.getState().equals(RefreshState.Refreshing)) && (!refreshLayout.getState().equals(RefreshState.Loading))) {
            showLoadingDialog(R.string.loading);
        }
    }

    /**
     * Applies one page from the presenter. Example: page 1 with 10 rows puts rows 0 to 2 in the
     * header and adds rows 3 to 9, so appList gets 7; page 2 with 10 rows adds all 10. A first
     * page of three rows or fewer adds nothing to appList, so the empty view is set while the
     * header still shows its slots.
     */
    @Override
    public void showRankingList(List<RankingBean.DataBeanX.DataBean> rankingList) {
        // appList is cleared only for a refresh, before the new rows are appended below. The
        // header slots are hidden too; those the new page 1 fills are shown again below.
        if (refreshLayout.getState().equals(RefreshState.Refreshing)) {
            appList.clear();
            layoutItem1.setVisibility(View.INVISIBLE);
            layoutItem2.setVisibility(View.INVISIBLE);
            layoutItem3.setVisibility(View.INVISIBLE);
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().equals(RefreshState.Loading)) {
            refreshLayout.finishLoadMore();
            // An empty load-more page undoes the increment from onLoadMore, so the next load-more
            // asks for the same page again.
            if (rankingList.size() == 0) {
                currentPage--;
                BaseActivity.showToast(R.string.no_more_data);
            }
        }
        // the first page fills the header with its first three entries
        if (currentPage == 1) {
            // Each branch fills as many slots as there are rows, up to three, and builds a
            // DownloadBean for each filled slot's button. With zero rows no slot is touched, as
            // when an empty page 2 has just dropped currentPage back to 1.
            if (rankingList.size() == 1) {
                layoutItem1.setVisibility(View.VISIBLE);
                // The VIP mark shows only when is_vip is 1; any other value hides it but keeps its
                // space.
                vipIcon1.setVisibility(rankingList.get(0).getIs_vip() == 1 ? View.VISIBLE : View.INVISIBLE);
                ImageLoader.getInstance().loadImage(appIcon1, rankingList.get(0).getLogo(), R.drawable.app_icon_default);
                appName1.setText(rankingList.get(0).getDisplay_name());

                topItem1 = rankingList.get(0);
                DownloadBean downloadBean = new DownloadBean();
                downloadBean.setIs_vip(topItem1.getIs_vip());
                downloadBean.setId(topItem1.getId());
                downloadBean.setUrl(topItem1.getApk_url());
                downloadBean.setPackageName(topItem1.getPackage_name());
                downloadBean.setName(topItem1.getDisplay_name());
                downloadBean.setPath(DownloadManager.buildApkPath(topItem1.getId(), topItem1.getDisplay_name()));
                downloadBean.setIcon(topItem1.getLogo());

                // The bean is stored as the button's tag, and the click goes to onClick, which
                // opens the detail screen.
                downloadBtn1.setTag(downloadBean);
                downloadBtn1.setOnClickListener(this);
            } else if (rankingList.size() == 2) {
                layoutItem1.setVisibility(View.VISIBLE);
                layoutItem2.setVisibility(View.VISIBLE);
                vipIcon1.setVisibility(rankingList.get(0).getIs_vip() == 1 ? View.VISIBLE : View.INVISIBLE);
                ImageLoader.getInstance().loadImage(appIcon1, rankingList.get(0).getLogo(), R.drawable.app_icon_default);
                appName1.setText(rankingList.get(0).getDisplay_name());

                vipIcon2.setVisibility(rankingList.get(1).getIs_vip() == 1 ? View.VISIBLE : View.INVISIBLE);
                ImageLoader.getInstance().loadImage(appIcon2, rankingList.get(1).getLogo(), R.drawable.app_icon_default);
                appName2.setText(rankingList.get(1).getDisplay_name());

                topItem1 = rankingList.get(0);
                topItem2 = rankingList.get(1);
                DownloadBean downloadBean = new DownloadBean();
                downloadBean.setIs_vip(topItem1.getIs_vip());
                downloadBean.setId(topItem1.getId());
                downloadBean.setUrl(topItem1.getApk_url());
                downloadBean.setPackageName(topItem1.getPackage_name());
                downloadBean.setName(topItem1.getDisplay_name());
                downloadBean.setPath(DownloadManager.buildApkPath(topItem1.getId(), topItem1.getDisplay_name()));
                downloadBean.setIcon(topItem1.getLogo());
                downloadBtn1.setTag(downloadBean);
                downloadBtn1.setOnClickListener(this);

                DownloadBean downloadBean2 = new DownloadBean();
                downloadBean2.setIs_vip(topItem2.getIs_vip());
                downloadBean2.setId(topItem2.getId());
                downloadBean2.setUrl(topItem2.getApk_url());
                downloadBean2.setPackageName(topItem2.getPackage_name());
                downloadBean2.setName(topItem2.getDisplay_name());
                downloadBean2.setPath(DownloadManager.buildApkPath(topItem2.getId(), topItem2.getDisplay_name()));
                downloadBean2.setIcon(topItem2.getLogo());
                downloadBtn2.setTag(downloadBean2);
                downloadBtn2.setOnClickListener(this);
            } else if (rankingList.size() >= 3) {
                layoutItem1.setVisibility(View.VISIBLE);
                layoutItem2.setVisibility(View.VISIBLE);
                layoutItem3.setVisibility(View.VISIBLE);
                vipIcon1.setVisibility(rankingList.get(0).getIs_vip() == 1 ? View.VISIBLE : View.INVISIBLE);
                ImageLoader.getInstance().loadImage(appIcon1, rankingList.get(0).getLogo(), R.drawable.app_icon_default);
                appName1.setText(rankingList.get(0).getDisplay_name());

                vipIcon2.setVisibility(rankingList.get(1).getIs_vip() == 1 ? View.VISIBLE : View.INVISIBLE);
                ImageLoader.getInstance().loadImage(appIcon2, rankingList.get(1).getLogo(), R.drawable.app_icon_default);
                appName2.setText(rankingList.get(1).getDisplay_name());

                vipIcon3.setVisibility(rankingList.get(2).getIs_vip() == 1 ? View.VISIBLE : View.INVISIBLE);
                ImageLoader.getInstance().loadImage(appIcon3, rankingList.get(2).getLogo(), R.drawable.app_icon_default);
                appName3.setText(rankingList.get(2).getDisplay_name());

                topItem1 = rankingList.get(0);
                topItem2 = rankingList.get(1);
                topItem3 = rankingList.get(2);
                DownloadBean downloadBean = new DownloadBean();
                downloadBean.setIs_vip(topItem1.getIs_vip());
                downloadBean.setId(topItem1.getId());
                downloadBean.setUrl(topItem1.getApk_url());
                downloadBean.setPackageName(topItem1.getPackage_name());
                downloadBean.setName(topItem1.getDisplay_name());
                downloadBean.setPath(DownloadManager.buildApkPath(topItem1.getId(), topItem1.getDisplay_name()));
                downloadBean.setIcon(topItem1.getLogo());
                downloadBtn1.setTag(downloadBean);
                downloadBtn1.setOnClickListener(this);

                DownloadBean downloadBean2 = new DownloadBean();
                downloadBean2.setIs_vip(topItem2.getIs_vip());
                downloadBean2.setId(topItem2.getId());
                downloadBean2.setUrl(topItem2.getApk_url());
                downloadBean2.setPackageName(topItem2.getPackage_name());
                downloadBean2.setName(topItem2.getDisplay_name());
                downloadBean2.setPath(DownloadManager.buildApkPath(topItem2.getId(), topItem2.getDisplay_name()));
                downloadBean2.setIcon(topItem2.getLogo());
                downloadBtn2.setTag(downloadBean2);
                downloadBtn2.setOnClickListener(this);

                DownloadBean downloadBean3 = new DownloadBean();
                downloadBean3.setIs_vip(topItem3.getIs_vip());
                downloadBean3.setId(topItem3.getId());
                downloadBean3.setUrl(topItem3.getApk_url());
                downloadBean3.setPackageName(topItem3.getPackage_name());
                downloadBean3.setName(topItem3.getDisplay_name());
                downloadBean3.setPath(DownloadManager.buildApkPath(topItem3.getId(), topItem3.getDisplay_name()));
                downloadBean3.setIcon(topItem3.getLogo());
                downloadBtn3.setTag(downloadBean3);
                downloadBtn3.setOnClickListener(this);
            }
        }

        // Page 1 starts at index 3 because its first three rows sit in the header; other pages
        // start at 0. With fewer rows than the start index the loop adds nothing.
        for (int i = currentPage == 1 ? 3 : 0; i < rankingList.size(); i++) {
            DownloadBean downloadBean = new DownloadBean();
            downloadBean.setIs_vip(rankingList.get(i).getIs_vip());
            downloadBean.setId(rankingList.get(i).getId());
            downloadBean.setUrl(rankingList.get(i).getApk_url());
            downloadBean.setPackageName(rankingList.get(i).getPackage_name());
            downloadBean.setPath(DownloadManager.buildApkPath(rankingList.get(i).getId(), rankingList.get(i).getDisplay_name()));
            downloadBean.setIcon(rankingList.get(i).getLogo());
            downloadBean.setName(rankingList.get(i).getDisplay_name());
            // Unlike the header beans, list rows also carry tag ids, score, size and sketch for
            // the list item.
            downloadBean.setList(rankingList.get(i).getTag_id());

            downloadBean.setStar(rankingList.get(i).getScore());
            downloadBean.setSize(rankingList.get(i).getSize());

            downloadBean.setDesc(rankingList.get(i).getSketch());
            appList.add(downloadBean);
        }
        if (appList.size() == 0) {
            // BaseQuickAdapter draws the empty view only while appList has no rows.
            rankingAdapter.setEmptyView(emptyView);
        }
        rankingAdapter.notifyDataSetChanged();
    }

    /**
     * Ends whichever refresh or load-more is running, restores currentPage and shows msg, or the
     * server_error text when msg is empty. The presenter passes code 0 and an empty msg for
     * network and parse failures, and the server's own code and msg otherwise.
     */
    @Override
    public void showError(int code, String msg) {
        if (code == 4) {
            // Code 4 clears the userinfo preferences, committing at once, and opens LoginActivity;
            // the paging state below is still restored.
            SPUtils.getInstance("userinfo").clear(true);
            com.blankj.utilcode.util.ActivityUtils.startActivity(new Intent(this, LoginActivity.class));
        }
        if (refreshLayout.getState().equals(RefreshState.Refreshing)) {
            refreshLayout.finishRefresh();
            // Example: on page 3 a pull-refresh sets currentPage to 1; if it fails, currentPage
            // goes back to 3, matching the rows still shown.
            currentPage = pageBeforeRefresh;
        }
        if (refreshLayout.getState().equals(RefreshState.Loading)) {
            refreshLayout.finishLoadMore();
            // Undoes the increment from onLoadMore.
            currentPage--;
        }
        BaseActivity.showToastMessage(TextUtils.isEmpty(msg) ? getResources().getString(R.string.server_error) : msg);
    }


}
