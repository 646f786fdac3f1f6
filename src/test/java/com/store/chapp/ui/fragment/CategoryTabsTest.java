/*
 * Robolectric tests of the video, game and software tabs of MainActivity. open switches to a tab,
 * keeps its fragment and RecyclerView in fields, and waits for the first apps. Because names,
 * after and filter read those fields, open must run first. after runs an action and waits until
 * the list changes or a new toast appears. filter picks a value in the filter popup and confirms
 * with OK. The tests cover the first pages, filters, paging to the end, sort tabs, banners, failed
 * loads and a popup closed without OK.
 */
package com.store.chapp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.store.chapp.Backend;
import com.store.chapp.R;
import com.store.chapp.bean.DownloadBean;
import com.store.chapp.ui.Launch;
import com.store.chapp.ui.activity.main.MainActivity;
import com.store.chapp.ui.activity.web.WebActivity;
import com.store.chapp.ui.fragment.game.GameFragment;
import com.store.chapp.ui.fragment.software.SoftwareFragment;
import com.store.chapp.ui.fragment.video.VideoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The video, game and software tabs: each lists its parent category's apps from Classification_list. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTabsTest {
    /**
     * Index i of TITLES is the tab title for TABS.get(i), and the loops below rely on that
     * pairing.
     */
    private static final int[] TITLES = {R.string.main_table_2, R.string.main_table_3, R.string.main_table_4};
    private static final List<Class<? extends Fragment>> TABS = List.of(VideoFragment.class, GameFragment.class, SoftwareFragment.class);
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Rebuilt by openMain before each test.
     */
    private MainActivity main;
    private Fragment tab;
    private RecyclerView list;

    @Before
    public void openMain() throws Exception {
        main = Launch.main();
    }

    private List<String> open(int title, Class<? extends Fragment> fragment) {
        // Launch.tab returns the fragment shown under that title, whose view holds the list.
        tab = Launch.tab(main, title, fragment);
        list = tab.getView().findViewById(R.id.recyclerview);
        Backend.await(() -> !Launch.items(list).isEmpty());
        return names();
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        // Reads the adapter's DownloadBean data rather than the views, so rows off screen count
        // too.
        for (DownloadBean app : Launch.<DownloadBean>items(list)) {
            names.add(app.getName());
        }
        return names;
    }

    /** Waits until the list is filled again and differs from before (or a toast came) and returns it. */
    private List<String> after(Runnable action) {
        List<String> before = names();
        Toast toast = ShadowToast.getLatestToast();
        action.run();
        // && binds tighter than ||. The wait ends when the list is non-empty and differs from
        // before, or when the latest toast is a different Toast object, even if its text is the
        // same.
        Backend.await(() -> !names().isEmpty() && !names().equals(before) || ShadowToast.getLatestToast() != toast);
        return names();
    }

    /** Picks one value in the filter popup (once the filter groups are there), presses OK and returns the list. */
    private List<String> filter(String value) {
        // Tapping the text "筛选" opens the filter popup. The latest popup window is the one just
        // shown.
        Launch.click(tab.getView(), "筛选");
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        // The filter groups load asynchronously, so it waits until some TextView in the popup
        // shows exactly value.
        Backend.await(() -> Launch.texts(popup).stream().anyMatch(text -> value.contentEquals(text.getText())));
        Launch.click(popup, value);
        // The list only changes once "确定" is pressed, so that tap is the action after waits on.
        return after(() -> Launch.click(popup, "确定"));
    }

    @Test
    public void eachCategoryTabShowsItsOwnApps() {
        // The first page of each tab holds five apps, in the order the server returns them.
        assertEquals(List.of("星河影院", "漫游动画", "晨光直播", "秒拍短片", "光影剪辑"),
                open(R.string.main_table_2, VideoFragment.class));
        assertEquals(List.of("龙城传说", "星际远征", "方块消除", "极速狂飙", "数独大师"),
                open(R.string.main_table_3, GameFragment.class));
        assertEquals(List.of("文件管家", "扫描全能", "知友圈", "书香阅读", "天气日历"),
                open(R.string.main_table_4, SoftwareFragment.class));
    }

    @Test
    public void aFilterNarrowsTheList() {
        open(R.string.main_table_2, VideoFragment.class);
        // Each filter value leaves a single matching app.
        assertEquals(List.of("纪录时光"), filter("付费"));

        open(R.string.main_table_4, SoftwareFragment.class);
        assertEquals(List.of("扫描全能"), filter("VIP"));
    }

    @Test
    public void pagingStopsAtTheLastPageAndASortTabStartsOver() {
        open(R.string.main_table_3, GameFragment.class);
        // The first load-more adds page 2, and its first app lands at index 5.
        assertEquals("欢乐棋牌", after(() -> Backend.pull(list, 1)).get(5));
        // The second load-more adds nothing: after ends on the no_more_data toast, and the list
        // stays at six.
        assertEquals(6, after(() -> Backend.pull(list, 1)).size());
        assertEquals(main.getString(R.string.no_more_data), ShadowToast.getTextOfLatestToast());

        // Switching to the "最新" sort starts over at page 1 in a different order.
        assertEquals(List.of("星际远征", "欢乐棋牌", "方块消除", "极速狂飙", "龙城传说"),
                after(() -> Launch.click(tab.getView(), "最新")));
    }

    @Test
    public void sortsKeepTheBannerPagesAndABannerTapOpensItsWebPage() throws Exception {
        open(R.string.main_table_2, VideoFragment.class);
        for (String sort : List.of("最新", "排行")) {
            // Each sort switch reloads the list, so it waits for the new items before the next
            // switch.
            Launch.click(tab.getView(), sort);
            Backend.await(() -> !Launch.items(list).isEmpty());
        }
        // The banner's first child is its ViewPager.
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) tab.getView().findViewById(R.id.banner)).getChildAt(0);
        Backend.await(() -> pager.getChildCount() > 0);
        // Two banner pages remain after both sort switches.
        assertEquals(2, pager.getAdapter().getCount());
        pager.getChildAt(0).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The banner page opens WebActivity with a URL under the backend's base URL.
        assertEquals(Backend.start().url() + "page/video-week.html", web.getStringExtra("url"));
    }

    @Test
    public void aFailedLoadMoreOrSortSwitchIsNotSkippedOrLeftOnScreen() {
        for (int i = 0; i < TABS.size(); i++) {
            open(TITLES[i], TABS.get(i));
            // The unreachable load-more must not count as done, so the following pull still brings
            // page 2, six apps in all.
            Backend.unreachable(() -> Backend.pull(list, 1));
            List<String> all = after(() -> Backend.pull(list, 1));
            assertEquals(6, all.size());

            // When the "最新" switch fails, none of the six apps from the previous sort may stay in
            // the tab's screen text.
            Backend.unreachable(() -> Launch.click(tab.getView(), "最新"));
            String screen = Launch.screen(tab.getView());
            for (String name : all) {
                assertFalse(screen, screen.contains(name));
            }
        }
    }

    @Test
    public void theFilterPopupClosedWithoutOkKeepsTheFilterShown() {
        for (int i = 0; i < TABS.size(); i++) {
            open(TITLES[i], TABS.get(i));
            List<String> vip = filter("VIP");
            Launch.click(tab.getView(), "筛选");
            // The popup is closed without OK this time.
            shadowOf(app).getLatestPopupWindow().dismiss();
            // Paging after the dismissed popup still uses the VIP filter. The list is unchanged,
            // and after ends on a toast.
            assertEquals(vip, after(() -> Backend.pull(list, 1)));
        }
    }
}
