/*
 * Shows one area's apps in a four-column grid, taking the area id and title from the launching
 * intent and loading page by page through the presenter. Pull-to-refresh asks for page 1 again,
 * and load-more asks for the next page. The presenter reports back through showLoading,
 * hideLoading, showData and showError. The items list is shared by reference with the adapter and
 * the span lookup, and showData fills it. pageNumber always holds the page last requested, so
 * showError and empty load-more pages roll it back to keep the next request correct.
 */
package com.store.chapp.ui.activity.homeareamore;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.store.chapp.R;
import com.store.chapp.adapter.AppMultiTypeAdapter;
import com.store.chapp.bean.DownloadBean;
import com.store.chapp.bean.HomeMoreBean;
import com.store.chapp.bean.MultipleItem;
import com.store.chapp.download.DownloadManager;
import com.store.chapp.ui.activity.appdetail.AppDetailActivity;
import com.store.chapp.ui.activity.login.LoginActivity;
import com.store.chapp.ui.common.BaseActivity;
import com.store.chapp.ui.mvp.MVPBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeAreaMoreActivity extends MVPBaseActivity<HomeAreaMoreContract.HomeAreaMoreView, HomeAreaMorePresenterImpl> implements HomeAreaMoreContract.HomeAreaMoreView {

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
    /**
     * Backing list for the adapter and the span lookup; it is changed in place by showData, which
     * then calls notifyDataSetChanged.
     */
    private List<MultipleItem> items = new ArrayList<>();
    private AppMultiTypeAdapter adapter;
    /**
     * Kept in a field so a later refresh can clear the first-show apps from the previous page-1
     * response.
     */
    private List<HomeMoreBean.DataBeanX.FirstShowBean> firstShowList;
    /**
     * Is -1 when the intent has no "id" extra, and that value is still sent to the server.
     */
    private int areaId;
    /**
     * Page of the last request: onRefresh sets it to 1, onLoadMore adds one, and showError or an
     * empty load-more page takes it back.
     */
    private int pageNumber = 1;
    /**
     * The page number before the running refresh; a failed refresh keeps the rows shown and goes
     * back to it.
     */
    private int pageNumberBeforeRefresh;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_more;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 界面初始化
        ivBack.setVisibility(View.VISIBLE);
        tvTitle1.setVisibility(View.VISIBLE);
        tvTitle2.setVisibility(View.GONE);
        etSearch.setVisibility(View.GONE);
        ivClass.setVisibility(View.GONE);
        // 获取传来的数值
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        areaId = intent.getIntExtra("id", -1);
        // 设置值
        tvTitle1.setText(title);

        //刷新
        refreshLayout.setEnableLoadMore(true);

        //布局管理
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerview.setLayoutManager(gridLayoutManager);
        //设置Adapter
        adapter = new AppMultiTypeAdapter(items);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return items.get(position).getSpanSize();
            }
        });
        recyclerview.setAdapter(adapter);
        // 刷新
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Rows are not cleared here; showData clears them only once the refreshed data
                // arrives, so the old rows stay visible while it loads.
                pageNumberBeforeRefresh = pageNumber;
                pageNumber = 1;
                presenter.loadData(areaId,pageNumber);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request; if it fails or returns no rows it is lowered again,
                // so on an empty page 3 it goes back to 2.
                pageNumber++;
                presenter.loadData(areaId, pageNumber);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_app:
                    case R.id.ll_app_detail:
                        // 详情
                        Intent intent = new Intent(HomeAreaMoreActivity.this, AppDetailActivity.class);
                        // Position indexes items directly, and header and LIST items carry no
                        // DownloadBean, so this relies on these child views existing only in app
                        // rows.
                        intent.putExtra("appId", items.get(position).getDownloadBean().getId());
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });

        // First load: the refresh layout is idle, so showLoading shows the dialog and showData
        // appends without clearing.
        presenter.loadData(areaId,pageNumber);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showLoading() {
        // The dialog is shown only when neither pull-to-refresh nor load-more is running, because
        // those already show their own indicator.
        RefreshState state = refreshLayout.getState();
        if(!(state.equals(RefreshState.Refreshing) || state.equals(RefreshState.Loading))){
            showLoadingDialog(R.string.loading);
        }
    }

    @Override
    public void showData(HomeMoreBean.DataBeanX dataBeanX) {
        // A refreshing state means this is page 1 arriving again, so the previous rows are dropped
        // here rather than in onRefresh.
        if(refreshLayout.getState().equals(RefreshState.Refreshing)){
            // 首次加载失败时列表尚未赋值
            if (firstShowList != null) {
                firstShowList.clear();
            }
            items.clear();
            refreshLayout.finishRefresh();
        }

        // Only page 1 carries the top section: a header, one item per first-show app, one LIST
        // item, then a second header. With 6 first-show apps that makes 9 items before the paged
        // rows.
        if(pageNumber == 1){


            // Replaced on each page-1 response; items still holds the rows built from the previous
            // list until they are cleared above.
            firstShowList = dataBeanX.getFirst_show();


            items.add(new MultipleItem(MultipleItem.TITLE_TEXT, 4, "当前热搜"));


            List<DownloadBean> dats = new ArrayList<>();
            for (int i = 0; i < firstShowList.size(); i++) {
                DownloadBean bean = new DownloadBean();
                bean.setIs_vip(firstShowList.get(i).getIs_vip());
                bean.setId(firstShowList.get(i).getId());
                bean.setUrl(firstShowList.get(i).getApk_url());
                bean.setPackageName(firstShowList.get(i).getPackage_name());
                bean.setName(firstShowList.get(i).getDisplay_name());
                bean.setPath(DownloadManager.buildApkPath(firstShowList.get(i).getId(), firstShowList.get(i).getDisplay_name()));
                bean.setIcon(firstShowList.get(i).getLogo());

                MultipleItem multipleItem = new MultipleItem(MultipleItem.IMG_TEXT, 1);
                multipleItem.setDownloadBean(bean);
                items.add(multipleItem);
                dats.add(bean);
            }

            items.add(new MultipleItem(MultipleItem.LIST, 4));

            items.add(new MultipleItem(MultipleItem.TITLE_TEXT, 4, "更多应用"));

        }
        // Paged rows go after the page-1 top section, or below the rows already shown on later
        // pages.
        List<HomeMoreBean.DataBeanX.InfoBean.DataBean> datas = dataBeanX.getInfo().getData();
        List<DownloadBean> dats = new ArrayList<>();

        for (int i = 0; i < datas.size(); i++) {
            DownloadBean bean = new DownloadBean();
            bean.setIs_vip(datas.get(i).getIs_vip());
            bean.setId(datas.get(i).getId());
            bean.setUrl(datas.get(i).getApk_url());
            bean.setPackageName(datas.get(i).getPackage_name());
            bean.setName(datas.get(i).getDisplay_name());
            bean.setPath(DownloadManager.buildApkPath(datas.get(i).getId(), datas.get(i).getDisplay_name()));
            bean.setIcon(datas.get(i).getLogo());
            bean.setList(datas.get(i).getTag_id());
            bean.setStar(datas.get(i).getScore());
            bean.setSize(datas.get(i).getSize());
            bean.setDesc(datas.get(i).getSketch());
            dats.add(bean);
            MultipleItem multipleItem = new MultipleItem(MultipleItem.ITEM_DETAIL, 4);
            multipleItem.setDownloadBean(bean);
            items.add(multipleItem);
        }

        // Ends the load-more indicator; an empty page means no further data, so the counter goes
        // back to the last page that had rows.
        if(refreshLayout.getState().equals(RefreshState.Loading)){
            refreshLayout.finishLoadMore();
            if(datas.size() == 0){
                pageNumber--;
                BaseActivity.showToast(R.string.no_more_data);
            }
        }

        // A full redraw is used because rows may have been cleared as well as appended.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(int errorCode, String errorMsg) {

        // Code 4 clears the "userinfo" preferences and opens the login screen; this screen stays
        // open and the state handling below still runs.
        if(errorCode==4){
            SPUtils.getInstance("userinfo").clear(true);
            ActivityUtils.startActivity(new Intent(HomeAreaMoreActivity.this, LoginActivity.class));
        }

        // A failed refresh never reached showData, so the old rows are still shown and the page
        // they came from is restored.
        if(refreshLayout.getState().equals(RefreshState.Refreshing)){
            refreshLayout.finishRefresh();
            pageNumber = pageNumberBeforeRefresh;
        }
        // Undoes the increment from onLoadMore so the same page is asked for again next time.
        if(refreshLayout.getState().equals(RefreshState.Loading)){
            refreshLayout.finishLoadMore();
            pageNumber--;
        }
        // The presenter passes an empty message for network and parse failures, which falls back
        // to the server_error string.
        BaseActivity.showToastMessage(TextUtils.isEmpty(errorMsg) ? getResources().getString(R.string.server_error) : errorMsg);
    }
}
