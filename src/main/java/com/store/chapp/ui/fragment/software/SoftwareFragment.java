/*
 * Shows a paged list of app cards under a banner header, loaded through the presenter's loadVideos
 * with a page number, a sort type and four filter type/id pairs kept in this fragment's fields.
 * The top tabs pick sort types 1 to 3 with no filters, while the filter popup's OK button picks
 * sort type 4 with the ids chosen in its grid. Pull-to-refresh, load-more and a tap on the empty
 * view resend the current sort and filters. The presenter answers through showSelects, showVideo
 * and showError. showVideo appends to appList unless a refresh is running, so every path that
 * starts over clears appList itself first. A second popup lists the subcategories of three top
 * categories and opens ClassificationMoreActivity for the one tapped.
 */
package com.store.chapp.ui.fragment.software;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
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

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.store.chapp.AppConfig;
import com.store.chapp.R;
import com.store.chapp.adapter.AppCardAdapter;
import com.store.chapp.adapter.ClassAdapter;
import com.store.chapp.adapter.SelectAdapter;
import com.store.chapp.bean.ClassBean;
import com.store.chapp.bean.DownloadBean;
import com.store.chapp.bean.SelectBean;
import com.store.chapp.bean.SelectItem;
import com.store.chapp.bean.VideoBean;
import com.store.chapp.download.DownloadManager;
import com.store.chapp.ui.activity.appdetail.AppDetailActivity;
import com.store.chapp.ui.activity.classificationmore.ClassificationMoreActivity;
import com.store.chapp.ui.activity.login.LoginActivity;
import com.store.chapp.ui.activity.search.SearchActivity;
import com.store.chapp.ui.activity.web.WebActivity;
import com.store.chapp.ui.mvp.MvpFragment;
import com.store.chapp.weight.BannerImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 软件
 */

public class SoftwareFragment extends MvpFragment<SoftwareContract.SoftwareView, SoftwarePresenterImpl> implements SoftwareContract.SoftwareView, View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.iv_class)
    ImageView ivClass;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_recommend)
    TextView tv_recommend;
    @BindView(R.id.tv_new)
    TextView tv_new;
    @BindView(R.id.tv_ranking)
    TextView tv_ranking;
    @BindView(R.id.tv_select)
    TextView tv_select;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_top_menu)
    LinearLayout ll_top_menu;
    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.rl_bar)
    RelativeLayout rl_bar;
    /**
     * Built once in initView over appList. Code that changes appList must call
     * notifyDataSetChanged on this adapter before the cards update.
     */
    private AppCardAdapter appAdapter;
    private List<DownloadBean> appList = new ArrayList<>();
    /**
     * Flat list behind the filter popup, filled by showSelects. Option items carry their group
     * number 1 to 4 in their type, and a SelectItem(2, 3) sits between groups. The popup's adapter
     * indexes this list by position.
     */
    private List<SelectItem> selectItems = new ArrayList<>();
    private SelectAdapter selectAdapter;
    /**
     * Shared by both popups. Each opening creates a new window and replaces this reference, and
     * the click handlers dismiss whichever window it holds at that moment.
     */
    private PopupWindow popupWindow;
    private ClassAdapter classAdapter;
    private TextView tvVideo;
    private TextView tvGame;
    private TextView tvSoftware;
    /**
     * One-based. Refresh, the sort tabs, the OK button and the empty view reset it to 1. Load-more
     * raises it, and an empty or failed load-more lowers it again.
     */
    private int page = 1;
    private int sortType = 1;//1推荐 2新品 3排行
    /**
     * Backing list of classAdapter. It is refilled in place from one AppConfig.classBeans entry,
     * so the adapter keeps pointing at the same list.
     */
    private List<ClassBean.DataBean.TwoBean> subClasses = new ArrayList<>();
    private Banner banner;
    /**
     * Banners shown in the header. They survive later pages that bring none, and a banner click
     * reads its url from here by position.
     */
    private List<VideoBean.DataBeanX.BannerBean> banners = new ArrayList<>();
    /**
     * Group types taken from the first four groups passed to showSelects and sent with every load.
     * Each stays null until showSelects sets it, and also stays null when fewer groups arrive.
     */
    private String filterType1;
    private String filterType2;
    private String filterType3;
    private String filterType4;
    /**
     * Option id chosen in each group, or 0 for none. The sort tabs reset all four to 0, but the
     * group types above are kept.
     */
    private int filterId1;
    private int filterId2;
    private int filterId3;
    private int filterId4;
    /**
     * Inflated once in initView. showVideo hands it to the adapter when a response leaves the list
     * empty and brings no banners.
     */
    private View emptyView;
    /**
     * Opens a drop-down under rl_bar with the subcategories of the first category in a
     * three-column grid. It reads classBeans entries 0, 1 and 2, so AppConfig.classBeans must hold
     * at least three entries before this runs.
     */
    private void showClassPopup() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_class, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(true);
        // Together with setOutsideTouchable, the background drawable lets a touch outside the
        // window close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        subClasses.clear();
        // Starts on entry 0, which matches the video tab being marked selected below.
        subClasses.addAll(AppConfig.classBeans.get(0).getTwo());
        classAdapter = new ClassAdapter(R.layout.item_class, subClasses);
        recyclerView.setAdapter(classAdapter);
        tvVideo = contentView.findViewById(R.id.tv_video);
        tvGame = contentView.findViewById(R.id.tv_game);
        tvSoftware = contentView.findViewById(R.id.tv_software);
        tvVideo.setText(AppConfig.classBeans.get(0).getName());
        tvGame.setText(AppConfig.classBeans.get(1).getName());
        tvSoftware.setText(AppConfig.classBeans.get(2).getName());
        // These three tabs go to onClick(View) in this fragment, which swaps subClasses to the
        // tapped category.
        tvVideo.setOnClickListener(this);
        tvGame.setOnClickListener(this);
        tvSoftware.setOnClickListener(this);
        tvVideo.setSelected(true);
        classAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ClassificationMoreActivity.class);
                // Reads subClasses at tap time, so it sends the subcategory of whichever category
                // tab is active.
                intent.putExtra("cate_id", subClasses.get(position).getId());
                intent.putExtra("cate_name", subClasses.get(position).getName());
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        popupWindow.showAsDropDown(rl_bar);
    }

    /**
     * Opens a full-width filter grid over selectItems below ll_top_menu. The adapter is rebuilt on
     * each opening but shares the same list. It records at most one chosen position per group,
     * with -1 for none, and only the footer's OK button turns those positions into filterId1..4.
     */
    private void showSelectPopup() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_select, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerview);
        selectAdapter = new SelectAdapter(getActivity(), selectItems);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Lets each item take its own number of the grid's three columns.
        selectAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return selectItems.get(position).getSpanSize();
            }
        });
        selectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectAdapter.toggleSelection(position);
            }
        });

        //添加页脚
        View footerView = View.inflate(getActivity(), R.layout.select_footer, null);
        // Footer button with id ok. It applies the selection and closes the popup.
        TextView footerButton = footerView.findViewById(R.id.ok);
        selectAdapter.addFooterView(footerView);
        recyclerView.setAdapter(selectAdapter);
        footerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // -1 means nothing was picked in that group. The id then keeps the 0 set here,
                // together with page 1 and sort type 4.
                page = 1;
                sortType = 4;
                filterId1 = 0;
                filterId2 = 0;
                filterId3 = 0;
                filterId4 = 0;
                if (selectAdapter.getSelectedPosition1() != -1) {
                    filterId1 = selectItems.get(selectAdapter.getSelectedPosition1()).getId();
                }
                if (selectAdapter.getSelectedPosition2() != -1) {
                    filterId2 = selectItems.get(selectAdapter.getSelectedPosition2()).getId();
                }
                if (selectAdapter.getSelectedPosition3() != -1) {
                    filterId3 = selectItems.get(selectAdapter.getSelectedPosition3()).getId();
                }
                if (selectAdapter.getSelectedPosition4() != -1) {
                    filterId4 = selectItems.get(selectAdapter.getSelectedPosition4()).getId();
                }
                // Cleared first because showVideo appends unless a refresh is running. Without
                // this the filtered results would follow the old cards.
                appList.clear();
                appAdapter.notifyDataSetChanged();
                presenter.loadVideos(page, sortType, filterType1, filterId1, filterType2, filterId2, filterType3, filterId3, filterType4, filterId4);
                popupWindow.dismiss();
            }
        });
        // However the popup closes, the selected flags on the items are cleared, so the next
        // opening starts unhighlighted. The ids chosen with OK stay in filterId1..4.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_select.setSelected(false);
                if (selectAdapter.getSelectedPosition1() != -1) {
                    selectItems.get(selectAdapter.getSelectedPosition1()).setSelected(false);
                }
                if (selectAdapter.getSelectedPosition2() != -1) {
                    selectItems.get(selectAdapter.getSelectedPosition2()).setSelected(false);
                }
                if (selectAdapter.getSelectedPosition3() != -1) {
                    selectItems.get(selectAdapter.getSelectedPosition3()).setSelected(false);
                }
                if (selectAdapter.getSelectedPosition4() != -1) {
                    selectItems.get(selectAdapter.getSelectedPosition4()).setSelected(false);
                }
            }
        });
        // From Android N on, the height is set to the display height minus the menu's bottom edge
        // on screen. For example 1920 − 400 gives 1520 pixels, so the popup fills only the area
        // below the menu. Older versions keep the MATCH_PARENT height given above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            ll_top_menu.getGlobalVisibleRect(rect);
            int h = ll_top_menu.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popupWindow.setHeight(h);
            popupWindow.showAsDropDown(ll_top_menu, 0, 0);
        } else {
            popupWindow.showAsDropDown(ll_top_menu, 0, 0);
        }
    }

    @Override
    public void onClick(View view) {
        // Category tabs of the class popup. The tapped tab is marked selected and subClasses is
        // refilled from classBeans entry 0, 1 or 2. These tabs exist only after showClassPopup, so
        // classAdapter is already set here.
        switch (view.getId()) {
            case R.id.tv_video:
                tvVideo.setSelected(true);
                tvGame.setSelected(false);
                tvSoftware.setSelected(false);
                subClasses.clear();
                subClasses.addAll(AppConfig.classBeans.get(0).getTwo());
                classAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_game:
                tvVideo.setSelected(false);
                tvGame.setSelected(true);
                tvSoftware.setSelected(false);
                subClasses.clear();
                subClasses.addAll(AppConfig.classBeans.get(1).getTwo());
                classAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_software:
                tvVideo.setSelected(false);
                tvGame.setSelected(false);
                tvSoftware.setSelected(true);
                subClasses.clear();
                subClasses.addAll(AppConfig.classBeans.get(2).getTwo());
                classAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // Inflates fragment_video as this fragment's view.
        return R.layout.fragment_video;
    }

    @Override
    protected void initView(View view) {
        // Hides the back button, the first title and the class icon, and shows the second title.
        ivBack.setVisibility(View.GONE);
        tvTitle1.setVisibility(View.GONE);
        ivClass.setVisibility(View.GONE);
        tvTitle2.setVisibility(View.VISIBLE);

        // Inflated against the list's parent for its layout params but not attached (false). The
        // adapter places it when showVideo calls setEmptyView.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view,(ViewGroup) recyclerview.getParent(),false);
        emptyView.findViewById(R.id.ll_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloads page 1 with the current sort and filters. appList is already empty
                // whenever this view is showing.
                page = 1;
                presenter.loadVideos(page, sortType, filterType1, filterId1, filterType2, filterId2, filterType3, filterId3, filterType4, filterId4);
            }
        });

        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        appAdapter = new AppCardAdapter(R.layout.item_app_detail, appList);
        // The banner lives in the adapter's header, so it scrolls with the cards and is reached
        // through headerView.
        View headerView = View.inflate(getActivity(), R.layout.header_video, null);
        banner = headerView.findViewById(R.id.banner);
        tv_recommend.setSelected(true);
        appAdapter.addHeaderView(headerView);
        recyclerview.setAdapter(appAdapter);

        appAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), AppDetailActivity.class);
                // Opens AppDetailActivity with the id of the tapped card, taken from appList by
                // the position the adapter reports.
                intent.putExtra("appId", appList.get(position).getId());
                startActivity(intent);
            }
        });
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Only the page is reset here. showVideo sees the Refreshing state and clears
                // appList before adding the new page.
                page = 1;
                presenter.loadVideos(page, sortType, filterType1, filterId1, filterType2, filterId2, filterType3, filterId3, filterType4, filterId4);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request. showVideo moves it back if the page
                // turns out empty, showError if the request fails.
                page++;
                presenter.loadVideos(page, sortType, filterType1, filterId1, filterType2, filterId2, filterType3, filterId3, filterType4, filterId4);
            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                String url = banners.get(position).getUrl();
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
        // Two separate requests. One fetches the filter groups for showSelects, and the other
        // fetches page 1 with sort type 1 and no filter ids, since the filter types are still
        // null.
        presenter.loadSelects();
        presenter.loadVideos(page, sortType, filterType1, filterId1, filterType2, filterId2, filterType3, filterId3, filterType4, filterId4);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Each sort tab marks itself selected, resets the page and the filter ids, sets sort type 1, 2
     * or 3, clears the list and loads page 1. iv_class opens the category popup and et_search
     * opens SearchActivity.
     */
    @OnClick({R.id.iv_class, R.id.et_search, R.id.tv_recommend, R.id.tv_new, R.id.tv_ranking, R.id.tv_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_class:
                showClassPopup();
                break;
            case R.id.et_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.tv_recommend:
                tv_recommend.setSelected(true);
                tv_new.setSelected(false);
                tv_ranking.setSelected(false);
                tv_select.setSelected(false);
                page = 1;
                sortType = 1;
                filterId1 = 0;
                filterId2 = 0;
                filterId3 = 0;
                filterId4 = 0;
                // The list is cleared (and the adapter told) before requesting page 1 because
                // showVideo appends unless a pull-to-refresh is running.
                appList.clear();
                appAdapter.notifyDataSetChanged();
                presenter.loadVideos(page, sortType, filterType1, filterId1, filterType2, filterId2, filterType3, filterId3, filterType4, filterId4);

                break;
            case R.id.tv_new:
                tv_recommend.setSelected(false);
                tv_new.setSelected(true);
                tv_ranking.setSelected(false);
                tv_select.setSelected(false);
                page = 1;
                sortType = 2;
                filterId1 = 0;
                filterId2 = 0;
                filterId3 = 0;
                filterId4 = 0;
                appList.clear();
                appAdapter.notifyDataSetChanged();
                presenter.loadVideos(page, sortType, filterType1, filterId1, filterType2, filterId2, filterType3, filterId3, filterType4, filterId4);
                break;
            case R.id.tv_ranking:
                tv_recommend.setSelected(false);
                tv_new.setSelected(false);
                tv_ranking.setSelected(true);
                tv_select.setSelected(false);
                page = 1;
                sortType = 3;
                filterId1 = 0;
                filterId2 = 0;
                filterId3 = 0;
                filterId4 = 0;
                appList.clear();
                appAdapter.notifyDataSetChanged();
                presenter.loadVideos(page, sortType, filterType1, filterId1, filterType2, filterId2, filterType3, filterId3, filterType4, filterId4);
                break;
            case R.id.tv_select:
                // Sort type 4 goes with the filter popup. Page, sort type and ids are set by the
                // popup's OK button, so closing it without OK leaves them as they were.
                tv_recommend.setSelected(false);
                tv_new.setSelected(false);
                tv_ranking.setSelected(false);
                tv_select.setSelected(true);
                showSelectPopup();
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        // Skips the dialog while the refresh header or the load-more footer is already showing
        // progress.
        if (refreshLayout.getState().equals(RefreshState.Refreshing) || refreshLayout.getState().equals(RefreshState.Loading)) {
        } else {
            showLoadingDialog(R.string.loading);
        }
    }

    @Override
    public void hideLoading() {
        // Always hides the dialog, even when showLoading skipped it.
        hideLoadingDialog();
    }

    @Override
    public void showSelects(List<SelectBean.DataBean> data) {
        // Turns the groups into grid items: for each group i, one item per value with type i + 1,
        // then a divider item unless it is the last group. Example: groups with 3 and 2 values
        // give 3 type-1 items, one divider and 2 type-2 items, 6 entries in all. It appends
        // without clearing, and types of groups past the fourth are not stored.
        for (int i = 0; i < data.size(); i++) {
            List<SelectBean.DataBean.ValueBean> value = data.get(i).getValue();
            if (i == 0) {
                filterType1 = data.get(i).getType();
            }
            if (i == 1) {
                filterType2 = data.get(i).getType();
            }
            if (i == 2) {
                filterType3 = data.get(i).getType();
            }
            if (i == 3) {
                filterType4 = data.get(i).getType();
            }
            for (int j = 0; j < value.size(); j++) {
                SelectItem item = new SelectItem(1, 1);
                item.setId(value.get(j).getId());
                item.setName(value.get(j).getName());
                item.setType(i + 1);
                selectItems.add(item);
            }
            if (i != data.size() - 1) {
                selectItems.add(new SelectItem(2, 3));
            }
        }
        // The popup's adapter is built over this same selectItems list, so items loaded here
        // appear whenever the popup is opened; before its first opening there is no adapter yet.
        if (selectAdapter != null) {
            selectAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showVideo(VideoBean.DataBeanX dataBean) {
        // Page 1, or any page that carries banners, replaces the banners; only a pull-to-refresh
        // replaces the list. Every other response is appended, so callers that start over must
        // clear appList themselves first.
        if (refreshLayout.getState().equals(RefreshState.Refreshing)) {
            appList.clear();
            refreshLayout.finishRefresh();
        }
        // Example: page 1 with no banners empties the list and hides the banner. Page 3 with no
        // banners keeps the earlier ones, and page 3 with two banners replaces them.
        if (page == 1 || dataBean.getBanner().size() > 0) {
            banners.clear();
        }
        banners.addAll(dataBean.getBanner());
        if (banners.size() == 0) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            // The loader and the image url list are rebuilt from banners on every response, then
            // the banner restarts.
            banner.setImageLoader(new BannerImageLoader());
            List<String> bannerUrls = new ArrayList<>();
            for (int i = 0; i < banners.size(); i++) {
                bannerUrls.add(banners.get(i).getImage());
            }
            banner.setImages(bannerUrls);
            banner.start();
        }

        List<VideoBean.DataBeanX.DataBean> data = dataBean.getData();
        // Only a load-more response ends the footer. An empty page there also shows the
        // no-more-data toast.
        if (refreshLayout.getState().equals(RefreshState.Loading)) {
            refreshLayout.finishLoadMore();
            if (data.size() == 0) {
                page--;
                showToast(R.string.no_more_data);
            }
        }
        for (int i = 0; i < data.size(); i++) {
            DownloadBean item = new DownloadBean();
            item.setIs_vip(data.get(i).getIs_vip());
            item.setId(data.get(i).getId());
            item.setUrl(data.get(i).getApk_url());
            item.setPackageName(data.get(i).getPackage_name());
            // Local apk path built by DownloadManager from the app's id and display name.
            item.setPath(DownloadManager.buildApkPath(data.get(i).getId(), data.get(i).getDisplay_name()));
            item.setIcon(data.get(i).getLogo());
            item.setName(data.get(i).getDisplay_name());
            item.setList(data.get(i).getTag_id());
            item.setStar(data.get(i).getScore());
            item.setSize(data.get(i).getSize());
            item.setDesc(data.get(i).getSketch());
            appList.add(item);
        }

        // The empty view is set only when no cards exist after this response and the response
        // brought no banners.
        if(appList.size()==0&&((dataBean.getBanner().size())==0)){
            appAdapter.setEmptyView(emptyView);
        }

        // One notify after the clear, the appends and the empty-view check, so the list redraws
        // once per response.
        appAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(int errorCode, String msg) {
        // Error code 4 wipes the stored userinfo preferences and opens LoginActivity. It then
        // carries on to end the indicators and show the toast like any other error.
        if (errorCode == 4) {
            SPUtils.getInstance("userinfo").clear(true);
            ActivityUtils.startActivity(new Intent(getActivity(), LoginActivity.class));
        }
        // Ends whichever indicator is running so it does not stay visible after a failed request.
        // A failed load-more steps the page back, so the next one asks for the same page again.
        if (refreshLayout.getState().equals(RefreshState.Refreshing)) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().equals(RefreshState.Loading)) {
            refreshLayout.finishLoadMore();
            page--;
        }
        // Falls back to the server_error string when msg is null or empty, because
        // TextUtils.isEmpty treats both as empty.
        showToast(TextUtils.isEmpty(msg) ? getResources().getString(R.string.server_error) : msg);
    }
}
