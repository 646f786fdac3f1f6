/*
 * Lists the installed non-system apps, each row with a clear-cache button and an uninstall button.
 * The presenter loads apps off the main thread, and showApps filters out system apps into the list
 * that backs the adapter. Uninstall opens the system delete screen with request code 100; on
 * return, the chosen app is removed from the list if it is no longer installed. A package
 * broadcast receiver, registered in onCreate and unregistered in onDestroy, also removes packages
 * that are uninstalled and appends packages that are added.
 */
package com.store.chapp.ui.activity.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.store.chapp.R;
import com.store.chapp.adapter.CacheAdapter;
import com.store.chapp.ui.common.BaseActivity;
import com.store.chapp.ui.mvp.MVPBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ManagerActivity extends MVPBaseActivity<ManagerContract.View, ManagerPresenter> implements ManagerContract.View {
    @BindView(R.id.rl_back)
    ImageView rlBack;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * The adapter holds this same list, so each change to it must be followed by
     * notifyDataSetChanged for the rows to update.
     */
    private List<AppUtils.AppInfo> apps = new ArrayList<>();
    private CacheAdapter adapter;


    /**
     * Remembers which app the uninstall screen was opened for, because onActivityResult only
     * identifies the request by code 100.
     */
    private AppUtils.AppInfo selectedApp;

    private void registerPackageReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PACKAGE_ADDED");    //追加一个安装成功的filter
        filter.addAction("android.intent.action.PACKAGE_REMOVED");  //追加一个卸载成功的filter
        filter.addAction("android.intent.action.PACKAGE_REPLACED");//追加一个替换成功的filter
        filter.addDataScheme("package");                                //注意这句必须添加，否则无法收到消息
        registerReceiver(packageReceiver, filter);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                // Checks that the package is really gone, since the user may cancel the system
                // uninstall dialog and return with the app still installed.
                if (selectedApp != null && (!AppUtils.isAppInstalled(selectedApp.getPackageName()))) {
                    BaseActivity.showToastMessage("卸载完成");
                    apps.remove(selectedApp);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    private BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            //这个intent跟你外面启动这个Receiver的intent是不一样的，系统自动生成的
            String data = intent.getDataString();
            // Broadcast data has the form package:<name>; removing the prefix leaves the bare
            // package name that is compared with the list entries.
            if (data.startsWith("package:")) {
                data = data.replace("package:", "");
            }

            if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) {//如果是卸载
                for (int i = 0; i < apps.size(); i++) {
                    Log.i("pkgreceiver", apps.get(i).getPackageName() + "remove" + data);
                    // Compares case-insensitively against each entry's package name.
                    if (apps.get(i).getPackageName().equalsIgnoreCase(data)) {
                        apps.remove(i);
                        adapter.notifyDataSetChanged();
                    }
                }
            } else if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {
                // Looks up details for the newly installed package by name and appends it to the
                // end of the list; no system-app filter is applied on this path.
                apps.add(AppUtils.getAppInfo(data));
                adapter.notifyDataSetChanged();
            }
        }
    };


    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_manage;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is built around the apps list that showApps, the receiver and the uninstall
        // result all modify.
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CacheAdapter(R.layout.item_app_manager, apps);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.clearcache:
                        BaseActivity.showToastMessage("清理完成");

                        break;

                    case R.id.uninstal:
                        // Stored before the uninstall screen opens so the result handler knows
                        // which entry to check and remove.
                        selectedApp = apps.get(position);
                        startActivityForResult(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + apps.get(position).getPackageName())), 100);
                        break;

                }
            }
        });

        // Loading starts only after the adapter exists, because showApps calls
        // notifyDataSetChanged on it.
        presenter.loadApps();

        // Registered after the adapter is created, since onReceive calls
        // adapter.notifyDataSetChanged.
        registerPackageReceiver();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Paired with the registration in onCreate so the receiver does not outlive the activity.
        unregisterReceiver(packageReceiver);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showLoading() {
        showLoadingDialog(R.string.loading);
    }

    @Override
    public void showApps(List<AppUtils.AppInfo> apps) {
        // Appends instead of replacing: for example, 40 installed apps of which 25 are system apps
        // add 15 rows to the current list.
        for (int i = 0; i < apps.size(); i++) {
            if (!apps.get(i).isSystem()) {
                this.apps.add(apps.get(i));
            }
        }
        adapter.notifyDataSetChanged();
    }
}
