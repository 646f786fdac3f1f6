/*
 * Robolectric tests of the app detail screen, run against the backend that Store.start sets up
 * before each test. openDetail builds the detail for an app id and waits until the name is bound.
 * item and countRows read the data rows of the screen's RecyclerView adapter. The checks cover the
 * header texts, the screenshot gallery, rows by type, the download button state, the folding
 * summary, and a screenshot tap opening ImageShowActivity. These helpers are package-private
 * statics, so CollectionTest and CommentTest reuse them.
 */
package com.store.chapp.ui.appdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.store.chapp.Backend;
import com.store.chapp.R;
import com.store.chapp.bean.AppMultipleItem;
import com.store.chapp.ui.activity.appdetail.AppDetailActivity;
import com.store.chapp.ui.activity.imageshow.ImageShowActivity;
import com.store.chapp.weight.DownloadProgressButton;
import com.store.chapp.weight.FoldingTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppDetailTest {

    @Before
    public void setUp() throws Exception {
        Store.start();
    }

    /**
     * Returns only after the name TextView has text, because the detail is filled asynchronously.
     * Callers can then read any bound view without racing the load.
     */
    static AppDetailActivity openDetail(int appId) {
        AppDetailActivity detail = Store.open(AppDetailActivity.class, Store.intent(AppDetailActivity.class, "appId", appId));
        TextView name = detail.findViewById(R.id.tv_app_name);
        Backend.await(() -> name.getText().length() > 0);
        return detail;
    }

    /** The detail's row below the header at that index, or null past the last. */
    static AppMultipleItem item(AppDetailActivity detail, int index) {
        // The index counts adapter data, not adapter positions. With the header view in front,
        // data index i sits at adapter position i + 1. BaseQuickAdapter.getItem answers null
        // outside its data range, and countRows relies on that.
        return (AppMultipleItem) ((BaseQuickAdapter<?, ?>) ((RecyclerView) detail.findViewById(R.id.recyclerview)).getAdapter()).getItem(index);
    }

    /**
     * Walks the data indices until item returns null and counts rows whose item type equals type.
     * A list with no data yields 0.
     */
    static int countRows(AppDetailActivity detail, int type) {
        int count = 0;
        for (int i = 0; item(detail, i) != null; i++) {
            count += item(detail, i).getItemType() == type ? 1 : 0;
        }
        return count;
    }

    private static String text(AppDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTheStandInsApp() {
        AppDetailActivity detail = openDetail(1);
        assertEquals("星河影院", text(detail, R.id.tv_app_name));
        // The expected texts are the values the backend holds for app 1.
        assertEquals("35.2MB", text(detail, R.id.app_size));
        assertEquals("3.4.0", text(detail, R.id.app_version));
        assertEquals("热门", text(detail, R.id.label_1));
        assertEquals("高清", text(detail, R.id.label_2));
        // App 1 has three screenshots, and each becomes one child of the gallery container.
        assertEquals(3, ((ViewGroup) detail.findViewById(R.id.app_detail_gallery_container)).getChildCount());
        // Exactly two rows of type 4 and more than four of type 1, counted over the whole data
        // list.
        assertEquals(2, countRows(detail, 4));
        assertTrue(countRows(detail, 1) > 4);
        // State 0 is what the button shows for a package that is not installed; compare 5 in the
        // next test.
        assertEquals(0, ((DownloadProgressButton) detail.findViewById(R.id.downloadProgressButton)).getState());
    }

    @Test
    public void anInstalledPackageShowsOpen() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.store.dawnlive";
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        // The package is registered with the shadow PackageManager before the detail opens, so it
        // is already present when app 2 is bound.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        AppDetailActivity detail = openDetail(2);
        assertEquals(5, ((DownloadProgressButton) detail.findViewById(R.id.downloadProgressButton)).getState());
    }

    @Test
    public void aLongerSummarySetAgainUnfoldsOnATap() {
        AppDetailActivity detail = openDetail(1);
        FoldingTextView summary = detail.findViewById(R.id.folding_text);
        TextView content = summary.findViewById(R.id.detail_desc_content_textview);
        View fold = summary.findViewById(R.id.detail_desc_folding_imageview);
        // Waits rather than asserting at once, because the toggle's visibility is settled after
        // layout.
        Backend.await(() -> fold.getVisibility() == View.GONE); // the short summary needs no toggle

        // Five lines exceed what the folded view shows, so the toggle must appear.
        summary.setContent("第一行\n第二行\n第三行\n第四行\n第五行");
        // Runs main-looper tasks queued within the next second, including delayed ones, so the
        // re-measure and toggle update happen before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, fold.getVisibility());
        // Folded, the content is cut to three of the five lines. After the tap it shows all five.
        assertEquals(3, content.getLineCount());
        fold.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(5, content.getLineCount());
    }

    @Test
    public void screenshotTapOpensThePagerAtThatPage() {
        AppDetailActivity detail = openDetail(1);
        ((ViewGroup) detail.findViewById(R.id.app_detail_gallery_container)).getChildAt(1).performClick();
        // Store.started consumes the next started intent and asserts it targets ImageShowActivity.
        // The same intent is then used to build that screen.
        Intent pager = Store.started(ImageShowActivity.class);

        ImageShowActivity show = Store.open(ImageShowActivity.class, pager);
        // Tapping gallery child 1 opens the pager at item 1. The counter shows it one-based as
        // "2", out of "3", the gallery's three screenshots.
        assertEquals(1, ((ViewPager) show.findViewById(R.id.vp_image_show)).getCurrentItem());
        assertEquals("2", ((TextView) show.findViewById(R.id.tv_current_item)).getText().toString());
        assertEquals("3", ((TextView) show.findViewById(R.id.tv_all_item)).getText().toString());
    }
}
