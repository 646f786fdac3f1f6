/*
 * Shows a paged, sortable and filterable list of app cards under a banner header, with a search
 * entry, a category popup and a filter popup. initView wires up the list, pull-to-refresh and the
 * banner, then requests the filter groups and the first page; results arrive through the GameView
 * callbacks showSelects, showVideos and showError. Every list request carries the shared
 * pageIndex, sortType and four filter type/id pairs. The sort tabs, the filter popup's OK button,
 * refresh and load-more each set these before calling loadVideoList. Rows, banners, filter items
 * and category items live in lists that the adapters hold, so each change is made on the list and
 * then announced with notifyDataSetChanged.
 */
package com.store.chapp.ui.fragment.game;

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
 * Also serves as the click listener for the three tabs of the category popup, which onClick
 * handles.
 */
public class GameFragment extends MvpFragment<GameContract.GameView, GamePresenterImpl> implements GameContract.GameView, View.OnClickListener {

    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.iv_class)
    ImageView ivClass;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.rl_bar)
    RelativeLayout rl_bar;//toobar
    @BindView(R.id.tv_recommend)
    TextView tv_recommend;//推荐
    @BindView(R.id.tv_new)
    TextView tv_new;//最新
    @BindView(R.id.tv_ranking)
    TextView tv_ranking;//排行
    @BindView(R.id.tv_select)
    TextView tv_select;//筛选
    @BindView(R.id.ll_top_menu)
    LinearLayout ll_top_menu;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    /**
     * Found in the list header that initView inflates, not in the fragment layout, so it is looked
     * up by hand instead of bound.
     */
    private Banner banner;

    /**
     * Recreated by each showClassPopup; onClick notifies the latest one.
     */
    private ClassAdapter classAdapter;
    /**
     * Holds whichever popup, category or filter, was opened last; item clicks and the OK button
     * dismiss through this field.
     */
    private PopupWindow popupWindow;
    /**
     * Built over downloadList, so rows are changed in that list and then announced to this
     * adapter.
     */
    private AppCardAdapter appListAdapter;
    /**
     * Stays null until the filter popup is first opened, which is why showSelects checks it before
     * notifying.
     */
    private SelectAdapter selectAdapter;
    /**
     * Tabs of the category popup, set in showClassPopup; onClick reads them, so it relies on that
     * popup having been built.
     */
    private TextView videoTab,gameTab,softwareTab;
    /**
     * Handed to the adapter when a response leaves no rows and no banners; tapping it reloads page
     * 1.
     */
    private View emptyView;
    /**
     * Server type of each of the first four filter groups, filled by showSelects; null until that
     * response arrives.
     */
    private String filterType1,filterType2,filterType3,filterType4;
    /**
     * Chosen value id per filter group; 0 means that group applies no filter.
     */
    private int filterId1,filterId2,filterId3,filterId4;

    /**
     * Rows shown by appListAdapter; cleared on refresh, sort change and filter OK, appended to on
     * every other response.
     */
    private List<DownloadBean> downloadList = new ArrayList<>();
    /**
     * Filter values and group separators in display order, shared with selectAdapter and read back
     * by position on OK and dismiss.
     */
    private List<SelectItem> selectItems = new ArrayList<>();
    /**
     * Page last requested, starting at 1; load-more raises it before asking, and an empty or
     * failed load-more lowers it again.
     */
    private int pageIndex = 1;
    /**
     * 1, 2 and 3 come from the recommend, new and ranking tabs; 4 comes from the filter popup's OK
     * button.
     */
    private int sortType = 1;
    /**
     * Categories of the tab currently picked in the category popup, shared with classAdapter.
     */
    private List<ClassBean.DataBean.TwoBean> classItems = new ArrayList<>();
    /**
     * Banners on screen, kept in the same order as the images given to the banner so a click
     * position maps to its url.
     */
    private List<VideoBean.DataBeanX.BannerBean> bannerList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    protected void initView(View view) {
        // Of the bar's items, only tvTitle2 stays visible.
        ivBack.setVisibility(View.GONE);
        ivClass.setVisibility(View.GONE);
        tvTitle1.setVisibility(View.GONE);
        tvTitle2.setVisibility(View.VISIBLE);

        // Inflated with the list's parent for layout params but not attached; the adapter shows it
        // only when asked.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup)recyclerview.getParent(), false);
        emptyView.findViewById(R.id.ll_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries from page 1 with the current sort and filters.
                pageIndex = 1;
                presenter.loadVideoList(pageIndex,sortType,filterType1,filterId1,filterType2,filterId2,filterType3,filterId3,filterType4,filterId4);
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        appListAdapter = new AppCardAdapter(R.layout.item_app_detail, downloadList);
        View headerView = View.inflate(getActivity(),R.layout.header_video,null);
        banner = headerView.findViewById(R.id.banner);
        // Highlights the recommend tab to match the starting sortType of 1.
        tv_recommend.setSelected(true);
        // The banner header sits above the rows, so it scrolls with them.
        appListAdapter.addHeaderView(headerView);

        recyclerview.setAdapter(appListAdapter);
        appListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), AppDetailActivity.class);
                intent.putExtra("appId",downloadList.get(position).getId());
                startActivity(intent);
            }
        });
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more asks for the next page. showVideos steps pageIndex back if that page
                // comes back empty, showError if the request fails.
                pageIndex++;
                presenter.loadVideoList(pageIndex,sortType,filterType1,filterId1,filterType2,filterId2,filterType3,filterId3,filterType4,filterId4);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh goes back to page 1; showVideos clears the old rows only once it
                // sees the Refreshing state.
                pageIndex = 1;
                presenter.loadVideoList(pageIndex,sortType,filterType1,filterId1,filterType2,filterId2,filterType3,filterId3,filterType4,filterId4);
            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The click position indexes bannerList, whose order matches the image list built
                // in showVideos.
                String url = bannerList.get(position).getUrl();
                Intent intent = new Intent(getActivity(),WebActivity.class);
                intent.putExtra("title","");
                intent.putExtra("url",url);
                startActivity(intent);
            }
        });
        presenter.loadSelectList();
        // The first page is requested with page 1, sort 1 and every filter id 0, so no filter
        // applies.
        presenter.loadVideoList(pageIndex,sortType,filterType1,filterId1,filterType2,filterId2,filterType3,filterId3,filterType4,filterId4);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Flattens the groups into selectItems: each value becomes a SelectItem tagged with its
     * 1-based group number, and a SelectItem(2,3) entry goes between groups, not after the last.
     * For groups of 2, 3 and 4 values that gives 2 + 1 + 3 + 1 + 4 = 11 entries. Only the first
     * four groups record a type in filterType1..4.
     */
    @Override
    public void showSelects(List<SelectBean.DataBean> selectBeans) {
        for(int i = 0;i<selectBeans.size();i++){
            List<SelectBean.DataBean.ValueBean> selectBeanValue = selectBeans.get(i).getValue();
            if(i==0){
                filterType1 = selectBeans.get(i).getType();
            }
            if(i==1){
                filterType2 = selectBeans.get(i).getType();
            }
            if(i==2){
                filterType3 = selectBeans.get(i).getType();
            }
            if(i==3){
                filterType4 = selectBeans.get(i).getType();
            }
            for(int j=0;j<selectBeanValue.size();j++){
                SelectItem item = new SelectItem(1,1);
                item.setId(selectBeanValue.get(j).getId());
                item.setName(selectBeanValue.get(j).getName());
                item.setType(i+1);
                // Appends; entries already in selectItems are kept.
                selectItems.add(item);
            }
            if(i!=selectBeans.size()-1){
                selectItems.add(new SelectItem(2,3));
            }
        }
        //筛选弹窗尚未打开时还没有适配器
        if(selectAdapter!=null){
            selectAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {
        // The dialog is skipped while the refresh layout already shows its own refresh or
        // load-more indicator, so a pull never shows two spinners.
        if(!refreshLayout.getState().equals(RefreshState.Refreshing)&&!refreshLayout.getState().equals(RefreshState.Loading)){
            showLoadingDialog(R.string.loading);
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showVideos(VideoBean.DataBeanX videoBean) {
        // Page 1, or any page that carries banners, replaces the banners; rows are replaced only
        // on pull-to-refresh. Otherwise the response is appended, so callers that switch sort or
        // filter clear downloadList themselves.
        if(refreshLayout.getState().equals(RefreshState.Refreshing)){ //刷新时关闭刷新
            // Rows are cleared only once the new page has arrived, so the old rows stay visible
            // during the pull.
            downloadList.clear();
            refreshLayout.finishRefresh();
        }
        // Example: a load-more of page 2 with no banners keeps page 1's banners, while a page 2
        // that carries banners replaces them.
        if(pageIndex==1||videoBean.getBanner().size()>0){
            bannerList.clear();
        }
        bannerList.addAll(videoBean.getBanner());
        if(bannerList.size()==0){
            banner.setVisibility(View.GONE);
        }else{
            banner.setVisibility(View.VISIBLE);
            // The loader is set and the banner restarted on each response that leaves banners,
            // with urls rebuilt from the whole bannerList.
            banner.setImageLoader(new BannerImageLoader());
            List<String> images = new ArrayList<>();
            for(int i = 0;i<bannerList.size();i++){
                images.add(bannerList.get(i).getImage());
            }
            banner.setImages(images);
            banner.start();
        }
        List<VideoBean.DataBeanX.DataBean> data = videoBean.getData();

        // Checked after the Refreshing branch; a load-more reply ends the loading indicator here.
        if(refreshLayout.getState().equals(RefreshState.Loading)){
            refreshLayout.finishLoadMore();
            if(data.size()==0){
                // Example: load-more raised pageIndex from 3 to 4 and page 4 came back empty, so
                // pageIndex returns to 3 and the next load-more asks for page 4 again.
                pageIndex--;
                showToast(R.string.no_more_data);
            }
        }
        //给列表设置数据
        for (int i = 0; i < data.size(); i++) {
            DownloadBean downLoadInfo = new DownloadBean();
            downLoadInfo.setIs_vip(data.get(i).getIs_vip());
            downLoadInfo.setId(data.get(i).getId());
            downLoadInfo.setUrl(data.get(i).getApk_url());
            downLoadInfo.setPackageName(data.get(i).getPackage_name());
            // The local apk path is derived from the app id and display name by
            // DownloadManager.buildApkPath.
            downLoadInfo.setPath(DownloadManager.buildApkPath(data.get(i).getId(),data.get(i).getDisplay_name()));
            downLoadInfo.setIcon(data.get(i).getLogo());
            downLoadInfo.setName(data.get(i).getDisplay_name());
            downLoadInfo.setList(data.get(i).getTag_id());
            downLoadInfo.setStar(data.get(i).getScore());
            downLoadInfo.setSize(data.get(i).getSize());
            downLoadInfo.setDesc(data.get(i).getSketch());
            downloadList.add(downLoadInfo);
        }
        // The empty view is handed over only when no rows are held and this response had no
        // banners.
        if(downloadList.size()==0&&videoBean.getBanner().size()==0){
            appListAdapter.setEmptyView(emptyView);
        }
        // Full rebind, since rows may have been cleared, appended or both.
        appListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(int code, String errMsg) {
        // Code 4 writes true through SPUtils.getInstance("userinfo") and opens LoginActivity. The
        // rest of the method still runs.
        if(code==4){
            SPUtils.getInstance("userinfo").clear(true);
            com.blankj.utilcode.util.ActivityUtils.startActivity(new Intent(getActivity(), LoginActivity.class));
        }
        // Whichever refresh or load-more state is active is ended, so the layout does not stay
        // stuck after a failed request. A failed load-more steps pageIndex back, so the next one
        // asks for the same page again.
        if(refreshLayout.getState().equals(RefreshState.Refreshing)){
            refreshLayout.finishRefresh();
        }
        if(refreshLayout.getState().equals(RefreshState.Loading)){
            refreshLayout.finishLoadMore();
            pageIndex--;
        }
        // Falls back to the server_error string when errMsg is null or empty.
        showToast(TextUtils.isEmpty(errMsg)?getResources().getString(R.string.server_error):errMsg);
    }

    /**
     * Handles the search box, the category icon, the three sort tabs and the filter tab, keeping
     * exactly one of the four tabs highlighted.
     */
    @OnClick({R.id.et_search, R.id.iv_class, R.id.tv_recommend, R.id.tv_new, R.id.tv_ranking, R.id.tv_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_search:
                startActivity(new Intent(getActivity(),SearchActivity.class));
                break;
            case R.id.iv_class:
                showClassPopup();
                break;
            case R.id.tv_recommend:
                tv_recommend.setSelected(true);
                tv_new.setSelected(false);
                tv_ranking.setSelected(false);
                tv_select.setSelected(false);
                // A sort tab restarts at page 1 with all filter ids back at 0. It clears rows
                // (and tells the adapter) first because showVideos appends outside the Refreshing
                // state.
                pageIndex = 1;
                // Recommend sends sortType 1.
                sortType = 1;
                filterId1 = 0;
                filterId2 = 0;
                filterId3 = 0;
                filterId4 = 0;
                downloadList.clear();
                appListAdapter.notifyDataSetChanged();
                presenter.loadVideoList(pageIndex,sortType,filterType1,filterId1,filterType2,filterId2,filterType3,filterId3,filterType4,filterId4);
                break;
            case R.id.tv_new:
                tv_recommend.setSelected(false);
                tv_new.setSelected(true);
                tv_ranking.setSelected(false);
                tv_select.setSelected(false);
                pageIndex = 1;
                // Same reset as recommend, with sortType 2.
                sortType = 2;
                filterId1 = 0;
                filterId2 = 0;
                filterId3 = 0;
                filterId4 = 0;
                downloadList.clear();
                appListAdapter.notifyDataSetChanged();
                presenter.loadVideoList(pageIndex,sortType,filterType1,filterId1,filterType2,filterId2,filterType3,filterId3,filterType4,filterId4);
                break;
            case R.id.tv_ranking:
                tv_recommend.setSelected(false);
                tv_new.setSelected(false);
                tv_ranking.setSelected(true);
                tv_select.setSelected(false);
                pageIndex = 1;
                // Same reset as recommend, with sortType 3.
                sortType = 3;
                filterId1 = 0;
                filterId2 = 0;
                filterId3 = 0;
                filterId4 = 0;
                downloadList.clear();
                appListAdapter.notifyDataSetChanged();
                presenter.loadVideoList(pageIndex,sortType,filterType1,filterId1,filterType2,filterId2,filterType3,filterId3,filterType4,filterId4);
                break;
            // Selecting the filter tab only opens the popup. Page, sort and filters change, and the
            // request is made, only when OK is pressed in that popup.
            case R.id.tv_select:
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
    //分类pop
    private void showClassPopup(){
        // A new popup and adapter are built on each tap, so the category list always opens on its
        // first tab.
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_class, null);
        // Full width, wrapped height and focusable.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置popupwindow布局样式
        popupWindow.setContentView(popupView);
        //点击空白处window消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        RecyclerView recyclerView = popupView.findViewById(R.id.recyclerview);
        // Three categories per grid row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));
        classItems.clear();
        // Opens on group 0; AppConfig.classBeans must hold at least three groups, as the tab texts
        // below read indices 0 to 2.
        classItems.addAll(AppConfig.classBeans.get(0).getTwo());
        classAdapter = new ClassAdapter(R.layout.item_class, classItems);
        recyclerView.setAdapter(classAdapter);

        videoTab = popupView.findViewById(R.id.tv_video);
        gameTab = popupView.findViewById(R.id.tv_game);
        softwareTab = popupView.findViewById(R.id.tv_software);

        videoTab.setText(AppConfig.classBeans.get(0).getName());
        gameTab.setText(AppConfig.classBeans.get(1).getName());
        softwareTab.setText(AppConfig.classBeans.get(2).getName());

        // The tabs route to this fragment's onClick, which swaps the contents of classItems.
        videoTab.setOnClickListener(this);
        gameTab.setOnClickListener(this);
        softwareTab.setOnClickListener(this);

        videoTab.setSelected(true);
        classAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(),ClassificationMoreActivity.class);
                // classItems holds the currently picked tab's categories, so the position maps
                // straight into it.
                intent.putExtra("cate_id",classItems.get(position).getId());
                intent.putExtra("cate_name",classItems.get(position).getName());
                startActivity(intent);
                // Dismisses through the shared popupWindow field, which points to this popup
                // unless another was opened since.
                popupWindow.dismiss();
            }
        });
        //在组件下面显示popupwindow
        popupWindow.showAsDropDown(rl_bar);
    }

    /**
     * Builds the full-width filter popup over selectItems and shows it below the top menu; OK
     * applies the picks and the dismiss listener clears them.
     */
    private void showSelectPopup(){
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_select, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //设置popupwindow布局样式
        popupWindow.setContentView(popupView);
        //点击空白处window消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        RecyclerView recyclerView = popupView.findViewById(R.id.recyclerview);
        // Replaces selectAdapter on each opening; showSelects notifies whichever one was built
        // last.
        selectAdapter = new SelectAdapter(getActivity(),selectItems);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));
        // Each entry's width, out of three columns, comes from its own getSpanSize.
        selectAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                //返回条目占用的格数，header占满3格
                return selectItems.get(position).getSpanSize();
            }
        });
        selectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter tracks the picked entry per group, read back through
                // getSelectedPosition1..4.
                selectAdapter.toggleSelection(position);
            }
        });

        View footerView = View.inflate(getActivity(),R.layout.select_footer,null);
        TextView ok = footerView.findViewById(R.id.ok);
        // The OK button lives in the list footer, below the last group.
        selectAdapter.addFooterView(footerView);

        recyclerView.setAdapter(selectAdapter);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A selected position of -1 means nothing was picked in that group, and that
                // filter id keeps the 0 set here.
                pageIndex = 1;
                // sortType 4 marks a filtered request; after the popup closes, none of the four
                // tabs is highlighted.
                sortType = 4;
                filterId1 = 0;
                filterId2 = 0;
                filterId3 = 0;
                filterId4 = 0;
                if(selectAdapter.getSelectedPosition1()!=-1){
                    filterId1 = selectItems.get(selectAdapter.getSelectedPosition1()).getId();
                }
                if(selectAdapter.getSelectedPosition2()!=-1){
                    filterId2 = selectItems.get(selectAdapter.getSelectedPosition2()).getId();
                }
                if(selectAdapter.getSelectedPosition3()!=-1){
                    filterId3 = selectItems.get(selectAdapter.getSelectedPosition3()).getId();
                }
                if(selectAdapter.getSelectedPosition4()!=-1){
                    filterId4 = selectItems.get(selectAdapter.getSelectedPosition4()).getId();
                }
                downloadList.clear();
                appListAdapter.notifyDataSetChanged();
                presenter.loadVideoList(pageIndex,sortType,filterType1,filterId1,filterType2,filterId2,filterType3,filterId3,filterType4,filterId4);
                // Dismissing also runs the dismiss listener set below.
                popupWindow.dismiss();
            }
        });

        // Closing the popup, by OK or otherwise, un-highlights the tab and clears the checked
        // flags. The filter ids chosen with OK stay until the next tab tap or OK.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_select.setSelected(false);
                if(selectAdapter.getSelectedPosition1()!=-1){
                    selectItems.get(selectAdapter.getSelectedPosition1()).setSelected(false);
                }
                if(selectAdapter.getSelectedPosition2()!=-1){
                    selectItems.get(selectAdapter.getSelectedPosition2()).setSelected(false);
                }
                if(selectAdapter.getSelectedPosition3()!=-1){
                    selectItems.get(selectAdapter.getSelectedPosition3()).setSelected(false);
                }
                if(selectAdapter.getSelectedPosition4()!=-1){
                    selectItems.get(selectAdapter.getSelectedPosition4()).setSelected(false);
                }
            }
        });
        //在组件下面显示popupwindow
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            ll_top_menu.getGlobalVisibleRect(rect);
            // Height is the screen height minus the menu's bottom edge, for example 1920 - 400 =
            // 1520 pixels, so the popup fills only the space under the menu.
            int h = ll_top_menu.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popupWindow.setHeight(h);
            popupWindow.showAsDropDown(ll_top_menu, 0, 0);
        } else {
            // Older versions keep the MATCH_PARENT height given when the popup was built.
            popupWindow.showAsDropDown(ll_top_menu, 0, 0);
        }
    }

    /**
     * Category tab switch: highlights the tapped tab and refills classItems in place from
     * AppConfig.classBeans group 0, 1 or 2, so classAdapter and the item click both see the new
     * list. Other ids do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_video:
                videoTab.setSelected(true);
                gameTab.setSelected(false);
                softwareTab.setSelected(false);
                classItems.clear();
                classItems.addAll(AppConfig.classBeans.get(0).getTwo());
                classAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_game:
                videoTab.setSelected(false);
                gameTab.setSelected(true);
                softwareTab.setSelected(false);
                classItems.clear();
                classItems.addAll(AppConfig.classBeans.get(1).getTwo());
                classAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_software:
                videoTab.setSelected(false);
                gameTab.setSelected(false);
                softwareTab.setSelected(true);
                classItems.clear();
                classItems.addAll(AppConfig.classBeans.get(2).getTwo());
                classAdapter.notifyDataSetChanged();
                break;
        }
    }
}
