/*
 * Lists the user's apps that have updates and keeps the list in step with uninstalls. onCreate
 * creates an empty list and adapter, asks the presenter for installed apps and registers a package
 * receiver. showInstalledApps joins the non-system package and version names into comma strings
 * and requests an update check. showUpdateList turns each result into a DownloadBean, hands the
 * list to DownloadManager and refreshes the adapter. The same list object is shared by the
 * adapter, DownloadManager and the receiver.
 */
package com.store.chapp.ui.activity.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.store.chapp.R;
import com.store.chapp.bean.DownloadBean;
import com.store.chapp.bean.UpdateAppBean;
import com.store.chapp.download.DownloadManager;
import com.store.chapp.ui.activity.login.LoginActivity;
import com.store.chapp.ui.common.BaseActivity;
import com.store.chapp.ui.mvp.MVPBaseActivity;
import com.store.chapp.adapter.LocalFileAdapter;

import java.util.ArrayList;
import java.util.List;

public class UpdateActivity extends MVPBaseActivity<UpdateContract.UpdateView, UpdatePresenterImpl> implements UpdateContract.UpdateView {


    @BindView(R.id.rl_back)
    ImageView rlBack;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private View emptyView;
    LocalFileAdapter adapter;
    List<DownloadBean> downloadList;
    /**
     * Grows by "," plus one package per user app, so it starts with a comma: apps a and b give
     * ",a,b". editions is built in the same order, so the two strings line up by position.
     */
    String packageNames;
    String editions;

    // Drops an app from the list once it has been uninstalled
    private BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The data string is a "package:" URI, reduced here to the bare package name for
            // comparison.
            String packageName = intent.getDataString();
            if (packageName.startsWith("package:")) {
                packageName = packageName.replace("package:", "");
            }
            // Only removals act on the list; added and replaced broadcasts arrive through the
            // filter but change nothing.
            if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
                for (int i = 0; i < downloadList.size(); i++) {
                    Log.i("updatepack", downloadList.get(i).getPackageName() + "remove" + packageName);
                    if (downloadList.get(i).getPackageName().equalsIgnoreCase(packageName)) {
                        downloadList.remove(i);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    };

    private void registerPackageReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package broadcasts carry a "package:" URI, and the filter needs this scheme in order to
        // match them.
        filter.addDataScheme("package");
        registerReceiver(packageReceiver, filter);
    }

    @Override
    public void showLoading() {
        showLoadingDialog(R.string.loading);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showUpdateList(List<UpdateAppBean.DataBeanX.DataBean> data) {
        for (int i = 0; i < data.size(); i++) {
            DownloadBean bean = new DownloadBean();
            bean.setId(data.get(i).getId());
            bean.setUrl(data.get(i).getApk_url());
            bean.setPackageName(data.get(i).getPackage_name());
            // The file path is built from the id and the name joined with the edition, so each new
            // edition gets its own path.
            bean.setPath(DownloadManager.buildApkPath(data.get(i).getId(), data.get(i).getDisplay_name() + data.get(i).getEdition()));
            bean.setIcon(data.get(i).getLogo());
            bean.setName(data.get(i).getDisplay_name());
            bean.setStar(data.get(i).getScore());
            bean.setSize(data.get(i).getSize());
            bean.setDesc(data.get(i).getSketch());
            bean.setEditon(data.get(i).getEdition());
            downloadList.add(bean);
        }
        // The empty view is set only when the server returned nothing; otherwise the list goes to
        // DownloadManager before the refresh.
        if (downloadList.size() == 0) {
            adapter.setEmptyView(emptyView);
        } else {
            DownloadManager.getInstance().setTasks(downloadList);
            DownloadManager.getInstance().bindService();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        downloadList = new ArrayList<>();
        // These start as "" rather than null, so the += in showInstalledApps does not produce a
        // leading "null".
        packageNames = "";
        editions = "";
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerview.getParent(), false);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LocalFileAdapter(R.layout.layout_updateitem, downloadList);
        recyclerview.setAdapter(adapter);
        // The load starts before the receiver is registered; both finish setting up within this
        // call.
        presenter.loadInstalledApps();
        registerPackageReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver call in onCreate; unregistering a receiver that is not
        // registered throws.
        unregisterReceiver(packageReceiver);
    }

    @Override
    public void showInstalledApps(List<AppUtils.AppInfo> list) {
        // Only user-installed apps are checked for updates
        for (int i=0; i<list.size(); i++) {
            if (!list.get(i).isSystem()) {
                packageNames += ","+list.get(i).getPackageName();
                editions += ","+list.get(i).getVersionName();
            }
        }
        presenter.checkUpdate(packageNames, editions);
    }

    @Override
    public void showError(int code, String msg) {
        // Code 4 wipes the stored session and opens login, as on the withdraw screen. Every code
        // shows msg, or server_error when msg is empty.
        if (code == 4) {
            SPUtils.getInstance("userinfo").clear(true);
            ActivityUtils.startActivity(new Intent(this, LoginActivity.class));
        }
        BaseActivity.showToastMessage(TextUtils.isEmpty(msg)? getResources().getString(R.string.server_error) : msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_update;
    }
}
