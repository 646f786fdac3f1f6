/*
 * Checks three screens built from local packages and files: the manager list of installed apps
 * with uninstall, the APK cleanup list with delete, and the update list of apps the store has
 * newer. Installed packages are registered in Robolectric's package manager through Store.install,
 * and downloads go through the real downloader bound by Store.serveDownloads. row polls until a
 * RecyclerView child shows a given text, measuring and laying the list out on each try so its
 * children exist, and rows counts adapter items, an empty view included.
 */
package com.store.chapp.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.store.chapp.Backend;
import com.store.chapp.R;
import com.store.chapp.ui.activity.clearapk.ClearapkActivity;
import com.store.chapp.ui.activity.manager.ManagerActivity;
import com.store.chapp.ui.activity.update.UpdateActivity;
import com.store.chapp.weight.DownloadProgressButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import backend.StoreBackend;

@RunWith(RobolectricTestRunner.class)
public class LocalAppsTest {
    private StoreBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = Store.open();
    }

    /** The list's first row whose view tv holds text, once the list shows it. */
    private static View row(Activity activity, int tv, String text) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // A one-element array, because the lambda cannot assign a local variable.
        View[] found = new View[1];
        Backend.await(() -> {
            // A MeasureSpec of 0 is UNSPECIFIED; the fixed 1080x1920 layout then binds the
            // children that fit on a phone-sized screen.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView view = list.getChildAt(i).findViewById(tv);
                if (view != null && text.contentEquals(view.getText())) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Counts adapter items, not laid-out children, so rows off screen and an empty view are
     * included.
     */
    private static int rows(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter().getItemCount();
    }

    @Test
    public void managerListsAnInstalledAppAndUninstallRemovesIt() {
        // Installed before the manager is built, so its first load finds the package.
        Store.install("com.example.store.starcinema", "3.4.0", "星河影院");
        ManagerActivity manager = Robolectric.buildActivity(ManagerActivity.class).setup().get();
        View row = row(manager, R.id.tv_app_name, "星河影院");
        int before = rows(manager);
        row.findViewById(R.id.uninstal).performClick();

        // The uninstall tap starts an ACTION_DELETE Intent for a result with a package: URI.
        Intent uninstall = shadowOf(manager).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.store.starcinema", uninstall.getDataString());
        // Removing the package here stands in for the user confirming; an OK result then makes the
        // manager reload its list.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.example.store.starcinema");
        shadowOf(manager).receiveResult(uninstall, Activity.RESULT_OK, null);
        assertEquals(before - 1, rows(manager));
    }

    @Test
    public void clearApksListsTheApkADownloadLeftAndDeletesIt() throws Exception {
        // A real download leaves the APK that the cleanup screen should list.
        Store.serveDownloads();
        Store.login();
        DownloadProgressButton button = Store.button(Store.detail(1));
        button.performClick();
        Backend.await(() -> button.getState() == DownloadProgressButton.STATE_FINISH);
        String path = DownloadManager.buildApkPath(1, "星河影院");
        // An .apk that Android cannot read (a broken download) is passed over.
        Files.write(Paths.get(DownloadManager.buildApkPath(2, "晨光直播")), "not an apk".getBytes());

        // Built after both files exist, so its scan sees them.
        ClearapkActivity clear = Robolectric.buildActivity(ClearapkActivity.class).setup().get();
        row(clear, R.id.texttitle, "星河影院").findViewById(R.id.imagdele).performClick();
        assertFalse(new File(path).exists());
        // With the APK deleted and the unreadable file passed over, only the empty view remains.
        assertEquals(1, rows(clear)); // the empty view
    }

    @Test
    public void updateListsOnlyAppsTheStoreHasNewerAndDownloadsThem() {
        Store.serveDownloads();
        // 3.0.0 is older than the store's 3.4.0, so this app gets an update row.
        Store.install("com.example.store.starcinema", "3.0.0", "星河影院");
        // This version is not older than the store's, so it gets no row, leaving a count of 1.
        Store.install("com.example.store.dawnlive", "2.1.3", "晨光直播");
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        View row = row(update, R.id.texttitle, "星河影院");
        // Version and size come from the store's answer, not from the installed package.
        assertEquals("3.4.0", ((TextView) row.findViewById(R.id.version)).getText().toString());
        assertEquals("35.2MB", ((TextView) row.findViewById(R.id.size)).getText().toString());
        assertEquals(1, rows(update));

        DownloadProgressButton button = row.findViewById(R.id.downbtn);
        assertEquals(DownloadProgressButton.STATE_NORMAL, button.getState());
        button.performClick();
        Backend.await(() -> button.getState() == DownloadProgressButton.STATE_FINISH);
        // An update's file name adds the version to the title: id 1 gives "1" + title + "3.4.0" +
        // ".apk".
        assertTrue(new File(DownloadManager.buildApkPath(1, "星河影院3.4.0")).length() > 0);
    }
}
