/*
 * Finds a working server address before opening MainActivity. After a network check and the
 * storage permission, it tries the domain saved for this app version. If that page fails, it
 * fetches a candidate list from the stored speed list or the built-in list URLs, tests each
 * candidate in turn, and moves to the next list source when all of them fail. Most presenter
 * results post a message to domainHandler. Its what codes drive the search: 0 accept, 2 start
 * testing, 3 next candidate, 4 next built-in URL, 5 next speed-list domain. That search keeps its
 * state in currentIndex, urlList, speedList and the two flags.
 */
package com.store.chapp.ui.activity.splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.store.chapp.AppConfig;
import com.store.chapp.R;
import com.store.chapp.bean.SpeedListItem;
import com.store.chapp.bean.UrlTxt;
import com.store.chapp.download.LogUtil;
import com.store.chapp.download.SpeedListStore;
import com.store.chapp.ui.activity.main.MainActivity;
import com.store.chapp.ui.common.BaseActivity;
import com.store.chapp.ui.mvp.MVPBaseActivity;
import com.store.chapp.weight.DiySystemDialog;

import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SplashActivity extends MVPBaseActivity<SplashContract.View, SplashPresenter> implements SplashContract.View {
    /**
     * The two list URLs split from one comma string in onCreate; case 4 walks them by
     * currentIndex.
     */
    String[] domainUrls;
    SharedPreferences urlPrefs;
    SharedPreferences.Editor urlPrefsEditor;
    public String versionName = "";
    /**
     * Static, so it outlives this activity within the process. onCreate reloads it from
     * preferences, and case 0 replaces it with the accepted domain.
     */
    public static String currentDomain = "";
    /**
     * Empty until onPageFailed loads it. While it is empty, fallbacks use case 4 and the built-in
     * URLs; otherwise they use case 5 and the stored domains.
     */
    List<SpeedListItem> speedList = new ArrayList<>();
    /**
     * Position in whichever list source is in use. Cases 4 and 5 advance it, and case 3 hands it
     * on once every candidate of the current list has failed.
     */
    int currentIndex = 0;
    boolean domainFound = false;
    List<UrlTxt> urlList = new ArrayList<>();
    /**
     * Set together with domainFound in case 0. Once it is true, onDomainChecked only logs, so only
     * the first accepted domain is used.
     */
    boolean hasAvailableDomain = false;
    @BindView(R.id.net_err)
    TextView netErr;

    @Override
    public void showLoading() {
        showLoadingDialog(R.string.loading);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onPageFailed(String url) {
        // The saved domain failed. The stored speed list, if any, replaces speedList, and the
        // first list is fetched from its first domain, or else from the first built-in URL.
        speedList = new ArrayList<>();
        SpeedListStore speedListStore = new SpeedListStore(getApplicationContext(), "speedlist");
        speedList = speedListStore.getList("speedlistdetail", SpeedListItem.class);
        if (speedList == null || speedList.size() == 0) {
            presenter.loadUrlTxt(0, domainUrls[0]);
        } else {
            presenter.loadUrlTxt(0, speedList.get(0).getDomain());
        }
    }

    @Override
    public void onPageLoaded(String url) {
        // A loaded saved page takes the same accept path, message 0, as a passing candidate.
        currentDomain = url;
        Message message = new Message();
        message.what = 0;
        message.obj = url;
        message.arg1 = 0;
        domainHandler.sendMessage(message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @SuppressLint("HandlerLeak")
    Handler netCheckHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!NetworkUtils.isConnected()) {
                BaseActivity.showToastMessage("无网络连接");
                netErr.setVisibility(View.VISIBLE);
            } else {
                netErr.setVisibility(View.INVISIBLE);
                checkStoragePermission();
            }
        }
    };

    /**
     * When permission.granted is true, the saved domain is loaded, or the first built-in address if none
     * is saved. When permission.shouldShowRequestPermissionRationale is true, OK asks again. Otherwise OK opens the app's settings
     * page. Cancel finishes the splash in both dialogs.
     */
    public void checkStoragePermission() {
        // requestEach emits one Permission per requested name, so call runs once for each call of
        // this method.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new rx.functions.Action1<com.tbruyelle.rxpermissions.Permission>() {
            @Override
            public void call(com.tbruyelle.rxpermissions.Permission permission) {
                if (permission.granted) {
                    if (currentDomain.length() != 0) {
                        presenter.loadPage(currentDomain);
                    } else {
                        presenter.loadUrlTxt(0, domainUrls[0]);
                    }
                } else if (permission.shouldShowRequestPermissionRationale) {
                    DiySystemDialog.Builder builder = new DiySystemDialog.Builder(SplashActivity.this);
                    builder.setMessage(getString(R.string.permission_readstore));
                    builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                    builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            checkStoragePermission();
                        }
                    });
                    builder.create().show();
                } else {
                    DiySystemDialog.Builder builder = new DiySystemDialog.Builder(SplashActivity.this);
                    builder.setMessage(getString(R.string.permission_readstore));
                    builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                    builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            startActivityForResult(intent, 1000);
                        }
                    });
                    builder.create().show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the code used when opening the app settings page. Coming back re-runs the check
        // whatever resultCode is.
        if (requestCode == 1000) {
            checkStoragePermission();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            // versionName prefixes the saved-domain key. Version "2.0" reads
            // "2.0newcurrentdomain", so each version keeps its own saved domain.
            versionName = pi.versionName;

        } catch (Exception e) {
            e.printStackTrace();
            versionName = "";
        }
        String urls = "https://storage1.example/spurl/url.txt," +
                "https://storage2.example/spurl/url.txt";
        domainUrls = urls.split(",");
        urlPrefs = getSharedPreferences("urllinks", Context.MODE_PRIVATE);
        urlPrefsEditor = getApplicationContext().getSharedPreferences("urllinks", MODE_PRIVATE).edit();
        currentDomain = urlPrefs.getString(versionName + "newcurrentdomain", "");
        // A delay of 0 still queues the message, so the check runs after onCreate has returned.
        netCheckHandler.sendEmptyMessageDelayed(0, 0);
    }

    @OnClick(R.id.net_err)
    public void onViewClicked() {
        netCheckHandler.sendEmptyMessageDelayed(0, 0);
    }

    @Override
    public void onUrlLoadFailed(int flag) {
        // The next source depends on whether speedList has entries. Example: flag 0 with speedList
        // empty sends message 4 with arg1 0, which moves currentIndex to 1 and fetches
        // domainUrls[1].
        if (speedList == null || speedList.size() == 0) {
            Message message = new Message();
            message.what = 4;
            message.arg1 = flag;
            domainHandler.sendMessage(message);
        } else {
            Message message = new Message();
            message.what = 5;
            message.arg1 = flag;
            domainHandler.sendMessage(message);
        }
    }

    @Override
    public void onDomainFailed(int index, String url) {
        // Message 3 adds one to index, so a failure at candidate 2 tests candidate 3 next.
        Message message = new Message();
        message.what = 3;
        message.obj = url;
        message.arg1 = index;
        domainHandler.sendMessage(message);
    }

    @Override
    public void onUrlLoaded(int pos, UrlTxt urlTxt) {
        try {
            urlList = new ArrayList<>();
            urlList = urlTxt.getUrlList();
            // Unless random is "0" in any letter case, the candidate list is shuffled in place
            // before message 2 starts testing from index 0.
            if (!urlTxt.getRandom().equalsIgnoreCase("0")) {
                Collections.shuffle(urlList);//随机排序
            }
            Message msg = new Message();
            msg.what = 2;
            msg.arg1 = 0;
            domainHandler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while reading the result is handled as if the list fetch had failed at
            // pos.
            if (speedList == null || speedList.size() == 0) {
                Message message = new Message();
                message.what = 4;
                message.arg1 = pos;
                domainHandler.sendMessage(message);
            } else {
                Message message = new Message();
                message.what = 5;
                message.arg1 = pos;
                domainHandler.sendMessage(message);
            }
        }
    }

    @Override
    public void onDomainChecked(boolean alreadyFound, int index, int size, String url) {
        try {
            if (index == size - 1 && !hasAvailableDomain) {
                Log.i("isConDomain", "isConDomain  暂无可用域名");
            }
            // This callback counts as a pass. Before any domain is accepted it sends message 0
            // with url; after that it only logs. The log above only notes that the last candidate
            // was reached with none accepted yet.
            if (hasAvailableDomain) {
                Log.i("isConDomain", "isConDomain已有可用地址");
            } else {
                if (domainFound) {
                    Message message = new Message();
                    message.what = 3;
                    message.obj = url;
                    message.arg1 = index;
                    domainHandler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = 0;
                    message.obj = url;
                    message.arg1 = 0;
                    domainHandler.sendMessage(message);
                }
            }
        } catch (Exception exception) {
            LogUtil.log("hel", "isConDomain_exception: " + exception);
            // An exception here moves on to the next candidate.
            Message message = new Message();
            message.what = 3;
            message.obj = url;
            message.arg1 = index;
            domainHandler.sendMessage(message);
        }
    }

    @Override
    public void onConfigLoaded() {

    }

    @Override
    public void onConfigFailed() {

    }

    @SuppressLint("HandlerLeak")
    Handler domainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://当前地址可用
                    // Accepts the domain in msg.obj. It sets both flags, points AppConfig.BASE_URL
                    // and defaultPage at it, and saves it under the version key with commit.
                    // commit writes synchronously, before MainActivity starts and this screen
                    // finishes.
                    hasAvailableDomain = true;
                    domainFound = true;
                    currentDomain = String.valueOf(msg.obj);
                    AppConfig.BASE_URL = AppConfig.defaultPage = currentDomain;
                    urlPrefsEditor = getApplicationContext().getSharedPreferences("urllinks", MODE_PRIVATE).edit();
                    urlPrefsEditor.putString(versionName + "newcurrentdomain", String.valueOf(msg.obj));
                    urlPrefsEditor.commit();
                    ActivityUtils.startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    finish();
                    break;
                case 2://测线路
                    // Tests candidates from index 0. A null or empty list sends no check, so the
                    // search stops here.
                    if (urlList != null && urlList.size() > 0) {
                        presenter.checkDomain(domainFound, 0, urlList.size(), urlList.get(0).getUrl());
                    }
                    break;
                case 3://检测下一个地址
                    // Moves to the next candidate. Example: with 3 candidates, a failure at index
                    // 2 makes arg1 3, and the list is exhausted.
                    msg.arg1 = msg.arg1 + 1;
                    Log.i("json", msg.arg1 + "---" + urlList.size());
                    if (msg.arg1 < urlList.size()) {
                        presenter.checkDomain(domainFound, msg.arg1, urlList.size(), urlList.get(msg.arg1).getUrl());
                    } else if (msg.arg1 >= urlList.size()) {
                        Log.i("json", msg.arg1 + "---" + urlList.size());
                        // An exhausted list falls back to the next list source. It passes
                        // currentIndex rather than the candidate index, because cases 4 and 5 add
                        // one to it.
                        if (speedList == null || speedList.size() == 0) {
                            Message message = new Message();
                            message.what = 4;
                            message.arg1 = currentIndex;
                            domainHandler.sendMessage(message);
                        } else {
                            Message message = new Message();
                            message.what = 5;
                            message.arg1 = currentIndex;
                            domainHandler.sendMessage(message);
                        }
                    }
                    break;
                case 4://开始访问内置地址
                    // Built-in list URLs. The search stops, with no further message, once
                    // currentIndex reaches domainUrls.length, which is 2 here.
                    msg.arg1 = msg.arg1 + 1;
                    currentIndex = msg.arg1;
                    if (currentIndex < domainUrls.length) {
                        presenter.loadUrlTxt(currentIndex, domainUrls[currentIndex]);
                    }
                    break;
                case 5://开始访问域名清单
                    // Stored speed-list domains, stepped as in case 4 and bounded by
                    // speedList.size().
                    msg.arg1 = msg.arg1 + 1;
                    currentIndex = msg.arg1;
                    if (currentIndex < speedList.size()) {
                        presenter.loadUrlTxt(currentIndex, speedList.get(currentIndex).getDomain());
                    }
                    break;

            }
        }
    };
}
