/*
 * Drives the app's start in Robolectric against a local StoreBackend: the Splash screen opens
 * Main, and Main's tabs are then opened one by one with their views printed. Other tests cover an
 * offline Splash that retries on a tap, a denied storage permission that leads to the app's
 * settings page and goes on once granted, the double back press that closes Main, and the declared
 * push service. Launch builds and finds the screens, and Backend waits on conditions, so each
 * check that follows a request waits instead of reading at once.
 */
package com.store.chapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.store.chapp.AppConfig;
import com.store.chapp.Backend;
import com.store.chapp.R;
import com.store.chapp.bean.ClassBean;
import com.store.chapp.ui.activity.main.MainActivity;
import com.store.chapp.ui.activity.splash.SplashActivity;
import com.store.chapp.ui.fragment.game.GameFragment;
import com.store.chapp.ui.fragment.home.HomeFragment;
import com.store.chapp.ui.fragment.me.MeFragment;
import com.store.chapp.ui.fragment.software.SoftwareFragment;
import com.store.chapp.ui.fragment.video.VideoFragment;
import com.store.chapp.weight.JGService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import backend.StoreBackend;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The Application Robolectric set up for the running test, used for system services,
     * permissions and the package name.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The README's start: the launcher's Splash probes the saved domain and opens Main, which loads
     * the categories and sets up the download folder; then each tab is opened and what it shows is
     * printed as a phone of that size shows it.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void launcherOpensMainAndEachTab() throws Exception {
        // classBeans is static, so it is emptied first; the wait further down then only ends once
        // Main has loaded the categories in this run.
        AppConfig.classBeans.clear();
        SplashActivity splash = Launch.splash();
        print("Splash", splash.getWindow().getDecorView());
        MainActivity main = Launch.mainFrom(splash);
        StoreBackend backend = Backend.start();
        // The expected value comes first: the app's base URL must equal the backend's address.
        assertEquals(backend.url(), AppConfig.BASE_URL);
        assertTrue(new File(AppConfig.downloadPath).isDirectory());
        Backend.await(() -> !AppConfig.classBeans.isEmpty());
        StringBuilder names = new StringBuilder();
        for (ClassBean.DataBean category : AppConfig.classBeans) {
            // Each category adds its name and the size of its getTwo list, so the expected string
            // means three categories in this order with four entries each.
            names.append(category.getName()).append(category.getTwo().size());
        }
        assertEquals("视频4游戏4软件4", names.toString());

        show(main, R.string.main_table_1, HomeFragment.class, 2);
        show(main, R.string.main_table_2, VideoFragment.class, 2);
        show(main, R.string.main_table_3, GameFragment.class, 2);
        show(main, R.string.main_table_4, SoftwareFragment.class, 2);
        // The Me tab passes 0, so show does not wait for a list there.
        Fragment me = show(main, R.string.main_table_5, MeFragment.class, 0);
        assertEquals(View.VISIBLE, me.getView().findViewById(R.id.rl_login).getVisibility());
    }

    /** Opens the tab, waits until its list (shown once the skeleton goes) holds more than minRows rows, and prints the screen. */
    private static Fragment show(MainActivity main, int title, Class<? extends Fragment> tab, int minRows) {
        Fragment fragment = Launch.tab(main, title, tab);
        Backend.await(() -> {
            RecyclerView list = fragment.getView().findViewById(R.id.recyclerview);
            // && binds tighter than ||, so with minRows 0 the check passes at once. Otherwise the
            // list must exist and hold more than minRows items: for minRows 2, three items end the
            // wait and two keep it waiting.
            return minRows == 0 || list != null && list.getAdapter().getItemCount() > minRows;
        });
        print("Main: " + main.getString(title), fragment.getView());
        return fragment;
    }

    private static void print(String name, View root) {
        System.out.println("== " + name + " ==\n" + Launch.screen(root));
    }

    @Test
    public void offlineSplashShowsNetErrAndATapRetries() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The active network is kept so it can be put back, then set to null so the Splash finds
        // no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = Launch.splash();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.net_err).getVisibility());
        // Without a network the Splash stays put and starts no activity.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // With the network restored, a tap on the error view runs the check again and Main opens.
        splash.findViewById(R.id.net_err).performClick();
        assertNotNull(Launch.mainFrom(splash));
    }

    @Test
    public void deniedStorageAsksThroughTheSettingsAndGoesOnOnceGranted() throws Exception {
        Launch.prepare();
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Built directly and taken through setup while the permission is denied.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Answers the Splash's pending request as denied, which brings up the dialog read below.
        Backend.answerPermissionRequest(splash, PackageManager.PERMISSION_DENIED);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Launch.screen(dialog).contains(splash.getString(R.string.permission_readstore)));

        // Tapping OK must start the system Settings' app-details page for this package.
        Launch.click(dialog, splash.getString(R.string.ok));
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The result comes back with code 0 and no data, so it is the granted permission, not the
        // result, that lets the Splash go on to Main.
        shadowOf(splash).receiveResult(settings, 0, null);
        assertNotNull(Launch.mainFrom(splash));
    }

    @Test
    public void backTwiceExitsButASlowSecondPressOnlyShowsTheTip() throws Exception {
        MainActivity main = Launch.main();
        main.onBackPressed();
        assertEquals(main.getString(R.string.press_exit), ShadowToast.getTextOfLatestToast());
        // Three seconds pass on the main looper, longer than the exit window, so the next press
        // only shows the tip again and Main stays open.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // A press right after the previous one falls inside the window and finishes Main.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void pushServiceIsDeclaredAndPushStarts() throws Exception {
        // getServiceInfo throws NameNotFoundException for a service missing from the manifest, so
        // a result here proves the service is declared.
        assertNotNull(app.getPackageManager().getServiceInfo(new ComponentName(app, JGService.class), 0));
        assertNull(Robolectric.buildService(JGService.class).create().get().onBind(new Intent()));
        // Log lines under the JPushInterface tag show that push was started during the app's
        // start.
        assertFalse(ShadowLog.getLogsForTag("JPushInterface").isEmpty());
    }
}
