/*
 * Shows a paged list of app cards under a banner header, switched by top tabs, a filter popup and
 * a category popup. Every request goes through presenter.loadVideos with the shared page, tab and
 * filter fields, so each trigger (first load, tab click, filter OK, empty-view tap, refresh,
 * load-more) sets those fields first. Results come back through showVideo or showError, which read
 * the refresh layout's state to decide between replacing and appending and to step the page back.
 * showSelect builds the filter grid model when loadSelect answers. The adapters hold the same
 * lists the fragment mutates, so each change is followed by a notify.
 */
package com.store.chapp.ui.fragment.video;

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

public class VideoFragment extends MvpFragment<VideoContract.VideoView, VideoPresenterImpl> implements VideoContract.VideoView, View.OnClickListener {


    @BindView(R.id.rl_bar)
    RelativeLayout rl_bar;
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
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_recommend)
    TextView tv_recommend;
    @BindView(R.id.tv_new)
    TextView tv_new;
    @BindView(R.id.tv_ranking)
    TextView tv_ranking;
    @BindView(R.id.tv_select)
    TextView tv_select;
    @BindView(R.id.ll_top_menu)
    LinearLayout ll_top_menu;
    /**
     * Shown by appAdapter when an answer leaves no cards and no banners; tapping it reloads page
     * 1.
     */
    private View emptyView;
    /**
     * Displays downloadList directly, with the banner view as its header.
     */
    private AppCardAdapter appAdapter;
    /**
     * The adapter reads this list itself, so it is cleared or appended in place and never
     * replaced.
     */
    private List<DownloadBean> downloadList = new ArrayList<>();
    /**
     * Holds whichever popup was opened last; each opening builds a new window.
     */
    private PopupWindow popupWindow;
    private TextView tvVideo;
    private TextView tvGame;
    private TextView tvSoftware;
    private ClassAdapter classAdapter;
    private SelectAdapter selectAdapter;
    /**
     * Flat model of the filter grid: value cells of span 1 tagged with group number 1 to 4, and
     * full-width separators of span 3 between groups.
     */
    private List<SelectItem> selectItems = new ArrayList<>();
    /**
     * One-based page index. It is reset to 1 on every new query, raised on load-more, and lowered
     * again when a load-more page comes back empty or fails.
     */
    private int pageNumber = 1;
    /**
     * Sits in appAdapter's header view; hidden while bannerItems is empty.
     */
    private Banner banner;
    /**
     * 1 recommend, 2 new, 3 ranking, 4 filter, as set by the top tabs (4 by the filter popup's OK).
     */
    private int tabType = 1;
    /**
     * Second-level categories shown in the class popup, shared with classAdapter so it can be
     * refilled in place.
     */
    private List<ClassBean.DataBean.TwoBean> classItems = new ArrayList<>();
    /**
     * Kept in step with the banner images, so a banner click position indexes this list.
     */
    private List<VideoBean.DataBeanX.BannerBean> bannerItems = new ArrayList<>();
    /**
     * Type strings of the first four filter groups, set by showSelect and sent next to the
     * matching filter id; null until then.
     */
    private String typeOne;
    private String typeTwo;
    private String typeThree;
    private String typeFour;
    /**
     * Every tab click and filter OK writes 0 here, so a group with no choice is sent as 0.
     */
    private int filterIdOne;
    private int filterIdTwo;
    private int filterIdThree;
    private int filterIdFour;

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    public void hideProgress() {
        hideLoadingDialog();
    }

    /**
     * Turns the filter groups into selectItems. Only the first four groups' types are kept, but
     * the values of every group are added, tagged with their group's one-based index. Example:
     * group A with 3 values and group B with 2 give A1 A2 A3, separator, B1 B2, six items, the
     * separator filling a whole row of the three-column grid. Items are appended to the list. The
     * adapter exists only once the filter popup has been opened, hence the null check.
     */
    @Override
    public void showSelect(List<SelectBean.DataBean> select) {
        for (int i = 0; i < select.size(); i++) {
            List<SelectBean.DataBean.ValueBean> value = select.get(i).getValue();
            if (i == 0) {
                typeOne = select.get(i).getType();
            }
            if (i == 1) {
                typeTwo = select.get(i).getType();
            }
            if (i == 2) {
                typeThree = select.get(i).getType();
            }
            if (i == 3) {
                typeFour = select.get(i).getType();
            }

            for (int j = 0; j < value.size(); j++) {
                // Filter value, one grid column wide
                SelectItem item = new SelectItem(1, 1);
                item.setId(value.get(j).getId());
                item.setName(value.get(j).getName());
                item.setType(i + 1);
                selectItems.add(item);
            }
            if (i != select.size() - 1) {
                // Separator row spanning all three columns
                selectItems.add(new SelectItem(2, 3));
            }
        }
        if (selectAdapter != null) {
            selectAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showProgress() {
        // Pull-to-refresh and load-more show their own indicators, so the dialog appears only for
        // other loads, such as tab clicks and the first load.
        if (!refreshLayout.getState().equals(RefreshState.Refreshing)
                && !refreshLayout.getState().equals(RefreshState.Loading)) {
            showLoadingDialog(R.string.loading);
        }
    }

    /**
     * Called for every page. Page 1, or any page that carries banners, replaces the banner, a
     * pull-to-refresh result also replaces the cards; any other result is appended.
     */
    @Override
    public void showVideo(VideoBean.DataBeanX dataBeanX) {
        // A pull-to-refresh answer replaces the cards, so the old ones are dropped only once new
        // data has arrived.
        if (refreshLayout.getState().equals(RefreshState.Refreshing)) {
            downloadList.clear();
            refreshLayout.finishRefresh();
        }
        // Example: a load-more answer for page 2 with no banners keeps the page 1 banners; if page
        // 2 carries banners, they replace them.
        if (pageNumber == 1 || dataBeanX.getBanner().size() > 0) {
            bannerItems.clear();
        }
        bannerItems.addAll(dataBeanX.getBanner());
        if (bannerItems.size() == 0) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            // The banner is rebuilt from the full URL list each time, so its positions match
            // bannerItems.
            banner.setImageLoader(new BannerImageLoader());
            List<String> imageUrl = new ArrayList<>();
            for (int i = 0; i < bannerItems.size(); i++) {
                imageUrl.add(bannerItems.get(i).getImage());
            }
            banner.setImages(imageUrl);
            banner.start();
        }
        List<VideoBean.DataBeanX.DataBean> data = dataBeanX.getData();
        // An empty load-more page means the end: pageNumber steps back (say 3 to 2), so the next
        // load-more asks for page 3 again.
        if (refreshLayout.getState().equals(RefreshState.Loading)) {
            refreshLayout.finishLoadMore();
            if (data.size() == 0) {
                pageNumber--;
                showToast(R.string.no_more_data);
            }
        }
        // Each result row becomes a DownloadBean; its local file path is built from the row's id
        // and display name by DownloadManager.buildApkPath.
        for (int i = 0; i < data.size(); i++) {
            DownloadBean downloadBean = new DownloadBean();
            downloadBean.setIs_vip(data.get(i).getIs_vip());
            downloadBean.setId(data.get(i).getId());
            downloadBean.setUrl(data.get(i).getApk_url());
            downloadBean.setPackageName(data.get(i).getPackage_name());
            downloadBean.setPath(DownloadManager.buildApkPath(data.get(i).getId(),
                    data.get(i).getDisplay_name()));
            downloadBean.setIcon(data.get(i).getLogo());
            downloadBean.setName(data.get(i).getDisplay_name());
            downloadBean.setList(data.get(i).getTag_id());
            downloadBean.setStar(data.get(i).getScore());
            downloadBean.setSize(data.get(i).getSize());
            downloadBean.setDesc(data.get(i).getSketch());
            downloadList.add(downloadBean);
        }
        // The empty view is set only when this answer leaves no cards and carried no banners.
        if (downloadList.size() == 0 && dataBeanX.getBanner().size() == 0) {
            appAdapter.setEmptyView(emptyView);
        }
        // Needed on every branch, since downloadList is changed in place.
        appAdapter.notifyDataSetChanged();


    }

    /**
     * On any error the refresh and load-more indicators are stopped so the list is not left
     * spinning. A failed load-more steps pageNumber back, so the next one asks for the same page
     * again.
     */
    @Override
    public void showError(int code, String error) {
        // Error code 4: clear stored user info and go to login
        if (code == 4) {
            // Clears the "userinfo" preferences store and opens LoginActivity; the steps below
            // still run, so the indicators stop and the message is shown.
            SPUtils.getInstance("userinfo").clear(true);
            ActivityUtils.startActivity(new Intent(getActivity(), LoginActivity.class));
        }
        if (refreshLayout.getState().equals(RefreshState.Refreshing)) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().equals(RefreshState.Loading)) {
            refreshLayout.finishLoadMore();
            pageNumber--;
        }
        // An empty or null error text falls back to the server_error string.
        showToast(TextUtils.isEmpty(error) ? getResources().getString(R.string.server_error) : error);
    }

    /**
     * Builds a new dropdown under rl_bar with a three-column grid of the second-level categories
     * of AppConfig.classBeans entry 0, and three tabs named after entries 0 to 2, so classBeans
     * needs at least three entries. The tabs switch the grid through onClick; a grid tap opens
     * ClassificationMoreActivity with the category id and name, then closes the popup.
     */
    private void showClassPopup() {
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_class, null);
        // Focusable, so the popup takes input and a back press closes it.
        popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(customView);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that touches outside can dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        RecyclerView recyclerview = customView.findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // classItems is shared with the new ClassAdapter, so onClick can refill it without a new
        // adapter.
        classItems.clear();
        classItems.addAll(AppConfig.classBeans.get(0).getTwo());
        classAdapter = new ClassAdapter(R.layout.item_class, classItems);
        recyclerview.setAdapter(classAdapter);
        tvVideo = customView.findViewById(R.id.tv_video);
        tvGame = customView.findViewById(R.id.tv_game);
        tvSoftware = customView.findViewById(R.id.tv_software);
        tvVideo.setText(AppConfig.classBeans.get(0).getName());
        tvGame.setText(AppConfig.classBeans.get(1).getName());
        tvSoftware.setText(AppConfig.classBeans.get(2).getName());
        tvVideo.setOnClickListener(this);
        tvGame.setOnClickListener(this);
        tvSoftware.setOnClickListener(this);
        tvVideo.setSelected(true);
        classAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ClassificationMoreActivity.class);
                intent.putExtra("cate_id", classItems.get(position).getId());
                intent.putExtra("cate_name", classItems.get(position).getName());
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        popupWindow.showAsDropDown(rl_bar);
    }

    /**
     * Builds a full-width popup over selectItems with a three-column grid and an OK footer. Taps
     * toggle a choice in the adapter; OK turns the chosen positions into filter ids and loads page
     * 1 as tab 4; any dismissal clears the filter tab highlight and the chosen items' selected
     * flags.
     */
    private void showSelectPopup() {
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_select, null);
        popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setContentView(customView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        RecyclerView recyclerview = customView.findViewById(R.id.recyclerview);
        selectAdapter = new SelectAdapter(getActivity(), selectItems);
        recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The span comes from the item: 1 for a value, 3 for a separator, so each group starts on
        // a new row.
        selectAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                return selectItems.get(i).getSpanSize();
            }
        });
        selectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectAdapter.toggleSelection(position);
            }
        });
        View footer = View.inflate(getActivity(), R.layout.select_footer, null);
        TextView tvOk = footer.findViewById(R.id.ok);
        selectAdapter.addFooterView(footer);
        recyclerview.setAdapter(selectAdapter);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 means no choice in that group. The field then keeps the 0 written here.
                pageNumber = 1;
                tabType = 4;
                filterIdOne = 0;
                filterIdTwo = 0;
                filterIdThree = 0;
                filterIdFour = 0;
                // Example: if the adapter reports position 4 for group 1, filterIdOne becomes the
                // id of selectItems.get(4).
                if (selectAdapter.getSelectedPosition1() != -1) {
                    filterIdOne = selectItems.get(selectAdapter.getSelectedPosition1()).getId();
                }
                if (selectAdapter.getSelectedPosition2() != -1) {
                    filterIdTwo = selectItems.get(selectAdapter.getSelectedPosition2()).getId();
                }
                if (selectAdapter.getSelectedPosition3() != -1) {
                    filterIdThree = selectItems.get(selectAdapter.getSelectedPosition3()).getId();
                }
                if (selectAdapter.getSelectedPosition4() != -1) {
                    filterIdFour = selectItems.get(selectAdapter.getSelectedPosition4()).getId();
                }
                // Cleared (and the adapter told) before the request so the filtered results
                // replace the current cards.
                downloadList.clear();
                appAdapter.notifyDataSetChanged();
                presenter.loadVideos(pageNumber, tabType, typeOne, filterIdOne, typeTwo, filterIdTwo, typeThree, filterIdThree, typeFour, filterIdFour);
                popupWindow.dismiss();
            }
        });
        // Runs on every dismissal, whether by OK or by a touch outside.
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
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Limit the popup to the screen space below the top menu
            Rect bound = new Rect();
            ll_top_menu.getGlobalVisibleRect(bound);
            // Example: a 1920-pixel-high display with the menu's bottom edge at 400 gives a
            // 1520-pixel popup. On older versions the popup keeps the MATCH_PARENT height set in
            // the constructor.
            int height = ll_top_menu.getResources().getDisplayMetrics().heightPixels - bound.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(ll_top_menu, 0, 0);
        } else {
            popupWindow.showAsDropDown(ll_top_menu, 0, 0);
        }

    }

    @Override
    public void onClick(View v) {
        // Handles the three category tabs of the class popup, the only views given this listener.
        // Each marks its tab, refills classItems with that entry's second-level list from
        // AppConfig.classBeans and notifies the adapter sharing the list.
        switch (v.getId()) {
            case R.id.tv_video:
                tvVideo.setSelected(true);
                tvGame.setSelected(false);
                tvSoftware.setSelected(false);
                classItems.clear();
                classItems.addAll(AppConfig.classBeans.get(0).getTwo());
                classAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_game:
                tvVideo.setSelected(false);
                tvGame.setSelected(true);
                tvSoftware.setSelected(false);
                classItems.clear();
                classItems.addAll(AppConfig.classBeans.get(1).getTwo());
                classAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_software:
                tvVideo.setSelected(false);
                tvGame.setSelected(false);
                tvSoftware.setSelected(true);
                classItems.clear();
                classItems.addAll(AppConfig.classBeans.get(2).getTwo());
                classAdapter.notifyDataSetChanged();
                break;
        }
    }


    /**
     * Each list tab resets the page and filters and clears the cards (telling the adapter) before
     * loading, so results from the previous tab are never mixed in.
     */
    @OnClick({R.id.et_search, R.id.iv_class, R.id.tv_recommend,
            R.id.tv_new, R.id.tv_ranking,
            R.id.tv_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Search opens SearchActivity and the class icon opens the category popup; neither
            // touches the list state.
            case R.id.et_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.iv_class:
                showClassPopup();
                break;
            case R.id.tv_recommend:
                tv_recommend.setSelected(true);
                tv_new.setSelected(false);
                tv_ranking.setSelected(false);
                tv_select.setSelected(false);
                pageNumber = 1;
                tabType = 1;
                filterIdOne = 0;
                filterIdTwo = 0;
                filterIdThree = 0;
                filterIdFour = 0;
                downloadList.clear();
                appAdapter.notifyDataSetChanged();
                presenter.loadVideos(pageNumber, tabType, typeOne, filterIdOne, typeTwo, filterIdTwo, typeThree, filterIdThree, typeFour, filterIdFour);
                break;
            case R.id.tv_new:
                tv_recommend.setSelected(false);
                tv_new.setSelected(true);
                tv_ranking.setSelected(false);
                tv_select.setSelected(false);
                pageNumber = 1;
                tabType = 2;
                filterIdOne = 0;
                filterIdTwo = 0;
                filterIdThree = 0;
                filterIdFour = 0;
                downloadList.clear();
                appAdapter.notifyDataSetChanged();
                presenter.loadVideos(pageNumber, tabType, typeOne, filterIdOne, typeTwo, filterIdTwo, typeThree, filterIdThree, typeFour, filterIdFour);
                break;
            case R.id.tv_ranking:
                tv_recommend.setSelected(false);
                tv_new.setSelected(false);
                tv_ranking.setSelected(true);
                tv_select.setSelected(false);
                pageNumber = 1;
                tabType = 3;
                filterIdOne = 0;
                filterIdTwo = 0;
                filterIdThree = 0;
                filterIdFour = 0;
                downloadList.clear();
                appAdapter.notifyDataSetChanged();
                presenter.loadVideos(pageNumber, tabType, typeOne, filterIdOne, typeTwo, filterIdTwo, typeThree, filterIdThree, typeFour, filterIdFour);
                break;
            // The filter tab loads nothing here; the page, tab type and filters are set and the
            // request is sent from the popup's OK button.
            case R.id.tv_select:
                tv_recommend.setSelected(false);
                tv_new.setSelected(false);
                tv_ranking.setSelected(false);
                tv_select.setSelected(true);
                showSelectPopup();
                break;
        }
    }

    @Override
    protected void initView(View view) {
        // Hides the back button, first title and class icon, and shows the second title.
        ivBack.setVisibility(View.GONE);
        tvTitle1.setVisibility(View.GONE);
        ivClass.setVisibility(View.GONE);
        tvTitle2.setVisibility(View.VISIBLE);
        // Inflated against the list's parent without attaching, so it gets layout params suited to
        // that parent; appAdapter shows it later.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view,(ViewGroup) recyclerview.getParent(), false);
        emptyView.findViewById(R.id.ll_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retrying from the empty view repeats the current tab and filters from page 1.
                pageNumber = 1;
                presenter.loadVideos(pageNumber, tabType, typeOne, filterIdOne, typeTwo, filterIdTwo, typeThree, filterIdThree, typeFour, filterIdFour);
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        appAdapter = new AppCardAdapter(R.layout.item_app_detail, downloadList);
        // The banner lives in a header view, so it scrolls with the cards.
        View bannerView = View.inflate(getActivity(), R.layout.header_video, null);
        banner = bannerView.findViewById(R.id.banner);
        // The recommend tab starts highlighted to match the initial tabType of 1.
        tv_recommend.setSelected(true);
        appAdapter.addHeaderView(bannerView);
        recyclerview.setAdapter(appAdapter);
        appAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), AppDetailActivity.class);
                // The clicked card's id is passed to AppDetailActivity as "appId".
                intent.putExtra("appId", downloadList.get(position).getId());
                startActivity(intent);
            }
        });

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1; showVideo then sees the Refreshing state and
                // replaces the cards.
                pageNumber = 1;
                presenter.loadVideos(pageNumber, tabType, typeOne, filterIdOne, typeTwo, filterIdTwo, typeThree, filterIdThree, typeFour, filterIdFour);
            }

            // Load-more asks for the next page; showVideo undoes this increment if that page is
            // empty, showError if the request fails.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNumber++;
                presenter.loadVideos(pageNumber, tabType, typeOne, filterIdOne, typeTwo, filterIdTwo, typeThree, filterIdThree, typeFour, filterIdFour);
            }
        });

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Opens the clicked banner's url in WebActivity with an empty title.
                String url = bannerItems.get(position).getUrl();
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });

        // Both requests start here; the first video request goes out as tab 1, page 1, all filter
        // ids 0, with the type strings still null unless showSelect has already filled them.
        presenter.loadSelect();
        presenter.loadVideos(pageNumber, tabType, typeOne, filterIdOne, typeTwo, filterIdTwo, typeThree, filterIdThree, typeFour, filterIdFour);

    }


}
