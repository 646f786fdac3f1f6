/*
 * Exercises the detail screen's download button against the backend: a full download with pause,
 * resume, install and launch, and the cases where network settings, price, VIP status or login
 * stop a download before it starts. setUp opens the backend through Store.open, which sets Wi-Fi,
 * storage permission and free space, then binds the downloader's service with
 * Store.serveDownloads; tearDown releases held downloads and clears the saved token. Tests log in
 * with Store.login, open detail screens with Store.detail and drive the DownloadProgressButton,
 * polling its state with Backend.await because downloads finish off the main thread. refused
 * checks that a tap left no task in TaskDao and no file at the APK path.
 */
package com.store.chapp.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.RadioButton;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.store.chapp.AppConfig;
import com.store.chapp.Backend;
import com.store.chapp.R;
import com.store.chapp.database.TaskDao;
import com.store.chapp.ui.Launch;
import com.store.chapp.ui.activity.appdetail.AppDetailActivity;
import com.store.chapp.ui.activity.login.LoginActivity;
import com.store.chapp.weight.DiySystemDialog;
import com.store.chapp.weight.DownloadProgressButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import backend.StoreBackend;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * Gives the base URL that APK links are built from and controls whether APK responses are held
     * back.
     */
    private StoreBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = Store.open();
        Store.serveDownloads();
    }

    @After
    public void tearDown() {
        // Released even when a test fails while downloads are held, so no response stays blocked
        // for the next test.
        backend.releaseDownloads();
        // The token lives in the "userinfo" preferences; the login test relies on starting without
        // one.
        SPUtils.getInstance("userinfo").clear(true);
    }

    /** On Wi-Fi with the default network settings (Store.open). */
    @Test
    public void freeAppDownloadsPausesResumesInstallsAndOpens() throws Exception {
        Store.login();
        // Held APK responses keep the first tap in DOWNLOADING long enough for the second tap to
        // pause it.
        backend.holdDownloads();
        ActivityController<AppDetailActivity> first = Store.detail(1);
        DownloadProgressButton button = Store.button(first);
        assertEquals(DownloadProgressButton.STATE_NORMAL, button.getState());
        button.performClick();
        assertEquals(DownloadProgressButton.STATE_DOWNLOADING, button.getState());
        // Pausing only after the request has reached the backend makes the pause act on a running
        // task.
        Backend.await(() -> backend.heldDownloads() > 0);
        button.performClick();
        assertEquals(DownloadProgressButton.STATE_PAUSE, button.getState());
        // Released before the screen is destroyed so the held response can finish; the task must
        // outlive this activity.
        backend.releaseDownloads();
        first.pause().stop().destroy();

        // The screen opened again finds the task through TaskDao and the downloader's paused state.
        String path = DownloadManager.buildApkPath(1, "星河影院");
        String url = backend.url() + "apk/com.example.store.starcinema.apk";
        assertNotNull(new TaskDao().findTask(FileDownloadUtils.generateId(url, path)));
        ActivityController<AppDetailActivity> again = Store.detail(1);
        DownloadProgressButton resumed = Store.button(again);
        // The reopened screen learns the paused state asynchronously, so the test waits for it
        // rather than asserting at once.
        Backend.await(() -> resumed.getState() == DownloadProgressButton.STATE_PAUSE);
        resumed.performClick();
        Backend.await(() -> resumed.getState() == DownloadProgressButton.STATE_FINISH);
        assertTrue(new File(path).length() > 0);

        // Finished: the installer is asked for the APK; once Android has installed it, the button opens it.
        Backend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Registers the package in the package manager as Android would after a real install.
        Store.install("com.example.store.starcinema", "3.4.0", "星河影院");
        // Pausing and resuming makes the screen look at installed packages again, which turns the
        // button to INSTALLED.
        again.pause().resume();
        assertEquals(DownloadProgressButton.STATE_INSTALLED, resumed.getState());
        resumed.performClick();
        // The open tap launches through the launcher entry that Store.install added, so the
        // started Intent names that package.
        Backend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("com.example.store.starcinema",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getPackageName());
    }

    /** Taps download on an app the answer refuses, and checks that nothing was downloaded. */
    private void refused(int appId, String packageName, ActivityController<AppDetailActivity> controller) {
        DownloadProgressButton button = Store.button(controller);
        button.performClick();
        // A refused tap has to leave the button back at NORMAL; waiting covers refusals that
        // arrive from the backend.
        Backend.await(() -> button.getState() == DownloadProgressButton.STATE_NORMAL);
        String url = backend.url() + "apk/" + packageName + ".apk";
        // The path uses the title the detail screen shows, the same input the app gives
        // buildApkPath.
        String path = DownloadManager.buildApkPath(appId, controller.get().<TextView>findViewById(R.id.tv_title1).getText().toString());
        assertNull(new TaskDao().findTask(FileDownloadUtils.generateId(url, path)));
        assertFalse(new File(path).exists());
    }

    @Test
    public void wlanOnlyRefusesOnMobileData() throws Exception {
        Store.login();
        // Mobile data with the default network setting, which is WLAN only.
        Store.network(ConnectivityManager.TYPE_MOBILE);
        refused(1, "com.example.store.starcinema", Store.detail(1));
        // The toast carries the WLAN-only setting's text.
        assertEquals("下载网络设置：仅在WLAN下载", Backend.toast());
    }

    @Test
    public void askOnMobileDataDownloadsOnlyOnConfirm() throws Exception {
        Store.login();
        Store.network(ConnectivityManager.TYPE_MOBILE);
        // "all" allows any network and "ask" makes a tap on mobile data show a confirmation dialog
        // first.
        SPUtils.getInstance().put(AppConfig.PrefKeys.DOWN_NET_CHECK_KEY, "all");
        SPUtils.getInstance().put(AppConfig.PrefKeys.USER_4G_KEY, "ask");
        DownloadProgressButton button = Store.button(Store.detail(1));
        button.performClick();
        // Cancelling the dialog must leave the button at NORMAL and write no file.
        Launch.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        assertEquals(DownloadProgressButton.STATE_NORMAL, button.getState());
        assertFalse(new File(DownloadManager.buildApkPath(1, "星河影院")).exists());

        button.performClick();
        // Confirming starts the download, which runs to FINISH and leaves a non-empty file.
        Launch.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "下载");
        Backend.await(() -> button.getState() == DownloadProgressButton.STATE_FINISH);
        assertTrue(new File(DownloadManager.buildApkPath(1, "星河影院")).length() > 0);
    }

    @Test
    public void paidAppShowsThePaySheetWithoutDownloading() throws Exception {
        Store.login();
        // App 5 is a paid app on the backend, so a tap shows the pay sheet instead of downloading.
        ActivityController<AppDetailActivity> controller = Store.detail(5);
        refused(5, "com.example.store.doctime", controller);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The sheet opens with radioButton_zhifu already checked.
        assertTrue(sheet.<RadioButton>findViewById(R.id.radioButton_zhifu).isChecked());
    }

    @Test
    public void vipAppShowsTheVipDialogWithoutDownloading() throws Exception {
        Store.login();
        ActivityController<AppDetailActivity> controller = Store.detail(4);
        refused(4, "com.example.store.animewander", controller);
        // App 4 is a VIP app; its refusal shows a DiySystemDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DiySystemDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void downloadWithoutAValidLoginOpensLogin() throws Exception {
        // No token: login opens before anything is asked.
        ActivityController<AppDetailActivity> controller = Store.detail(1);
        refused(1, "com.example.store.starcinema", controller);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // A token the store no longer knows: code 4 drops it and opens login.
        SPUtils userinfo = SPUtils.getInstance("userinfo");
        // Committed at once so the next tap reads it; the backend does not know this token.
        userinfo.put("token", "stale", true);
        // The same screen is tapped again, now sending the unknown token.
        refused(1, "com.example.store.starcinema", controller);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // After code 4 the app has removed the token, not just ignored it.
        assertFalse(userinfo.contains("token"));
    }
}
