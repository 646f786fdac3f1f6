package com.store.chapp.download;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.IBinder;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.store.chapp.Backend;
import com.store.chapp.R;
import com.store.chapp.ui.activity.appdetail.AppDetailActivity;
import com.store.chapp.weight.DownloadProgressButton;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowStatFs;

import java.util.concurrent.atomic.AtomicInteger;

import backend.StoreBackend;

/** What the app has done before these screens: Splash took the saved domain, a user logged in. */
final class Store {
    private static final AtomicInteger USERS = new AtomicInteger();
    static StoreBackend backend;

    static StoreBackend open() throws Exception {
        backend = Backend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The device's storage has room (the downloader checks before it writes).
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        network(ConnectivityManager.TYPE_WIFI);
        return backend;
    }

    /** The phone is connected through Wi-Fi or mobile data (ConnectivityManager's type). */
    static void network(int type) {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Registers a new user with the SMS code the stand-in issued and saves the token as login does. */
    static void login() throws Exception {
        String mobile = "139" + String.format("%08d", (System.nanoTime() / 1000 + USERS.incrementAndGet()) % 100000000);
        String token = Backend.register(mobile, "123456", "").getString("token");
        SPUtils.getInstance("userinfo").put("token", token, true);
    }


    /** Android binds the downloader's service (declared by its library) when the app asks. */
    static void serveDownloads() {
        if (FileDownloader.getImpl().isServiceConnected()) {
            return; // one process runs every test: the service an earlier test bound still serves
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent)
                .create().get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), binder);
    }

    /** The detail screen as a list row opens it, once its answer is shown. */
    static ActivityController<AppDetailActivity> detail(int appId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppDetailActivity.class).putExtra("appId", appId);
        ActivityController<AppDetailActivity> controller = Robolectric.buildActivity(AppDetailActivity.class, intent).setup();
        TextView title = controller.get().findViewById(R.id.tv_title1);
        Backend.await(() -> title.getText().length() > 0);
        return controller;
    }

    static DownloadProgressButton button(ActivityController<AppDetailActivity> controller) {
        return controller.get().findViewById(R.id.downloadProgressButton);
    }

    /** What Android reads from an APK of this package: its name and version. */
    static PackageInfo packageInfo(String packageName, String versionName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = versionName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.enabled = true;
        info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = "/data/app/" + packageName + "/base.apk";
        return info;
    }

    /** Android installs a package with a launcher activity. */
    static void install(String packageName, String versionName, String label) {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.installPackage(packageInfo(packageName, versionName, label));
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        packages.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(launcher, filter);
    }
}
