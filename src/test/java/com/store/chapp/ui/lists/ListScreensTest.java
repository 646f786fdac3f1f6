/*
 * Robolectric tests that open each store list screen through its Intent, wait until the test
 * backend's answers fill the screen's RecyclerView, and check row names, header text, paging and
 * the appId a tap sends to the detail screen. setUp starts the backend through Screens.backend and
 * keeps its URL for the banner check. The names helper reads the list's BaseQuickAdapter data item
 * by item, and failThenLoadMore drives one failed pull followed by a working load-more. The
 * expected names and ids are the ones the backend serves.
 */
package com.store.chapp.ui.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.store.chapp.AppConfig;
import com.store.chapp.Backend;
import com.store.chapp.R;
import com.store.chapp.bean.DownloadBean;
import com.store.chapp.bean.MultipleItem;
import com.store.chapp.ui.activity.classificationmore.ClassificationMoreActivity;
import com.store.chapp.ui.activity.homeareamore.HomeAreaMoreActivity;
import com.store.chapp.ui.activity.newapp.NewAppActivity;
import com.store.chapp.ui.activity.ranking.RankingActivity;
import com.store.chapp.ui.activity.recommend.RecommendActivity;
import com.store.chapp.ui.activity.task.TaskActivity;
import com.store.chapp.ui.activity.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
    /**
     * Base URL of the backend for this test; the task banner check requires the opened page's url
     * to start with it.
     */
    private String url;

    @Before
    public void setUp() throws Exception {
        url = Screens.backend().url();
    }

    /**
     * Reads a TextView's text by id; the cast fails if the id belongs to another kind of view.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Lists the adapter's data items, not its header views: for the ranking screen only the rows
     * below the three-app header appear.
     */
    private static List<String> names(RecyclerView rows) {
        List<String> names = new ArrayList<>();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        // Walks positions 0, 1, 2 and so on until getItem answers null past the end, so a null
        // item inside the data would also stop the walk early.
        for (Object item; (item = adapter.getItem(names.size())) != null; ) {
            // A MultipleItem without a DownloadBean gives "", which is how the area screen's
            // non-app rows show up at indexes 0, 5 and 6.
            names.add(item instanceof MultipleItem ? ((MultipleItem) item).getDownloadBean() == null ? ""
                    : ((MultipleItem) item).getDownloadBean().getName() : ((DownloadBean) item).getName());
        }
        return names;
    }

    @Test
    public void rankingShowsTheTopThreeByDownloadsInItsHeaderAndTheRestBelow() {
        RankingActivity ranking = Screens.open(RankingActivity.class, new Intent());
        // Three adapter items here are the header plus two data rows.
        RecyclerView rows = Screens.rows(ranking, 3);
        assertEquals(Arrays.asList("文件管家", "方块消除", "星河影院"),
                Arrays.asList(text(ranking, R.id.app_name1), text(ranking, R.id.app_name2), text(ranking, R.id.app_name3)));
        // The first header slot opens the detail screen for appId 13.
        ranking.findViewById(R.id.ll_1).performClick();
        assertEquals(13, shadowOf(ranking).getNextStartedActivity().getIntExtra("appId", -1));
        assertEquals(Arrays.asList("知友圈", "扫描全能"), names(rows));
        // Adapter position 1 is the first data row because position 0 is the header, and it shows
        // rank 4 since ranks 1 to 3 sit in the header.
        assertEquals("4", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_ranking_num)).getText());
        // Direction 1 is a load-more; eight items means the header plus seven rows, and data index
        // 2 is the first row of the new page.
        Backend.pull(rows, 1);
        Backend.await(() -> rows.getAdapter().getItemCount() == 8);
        assertEquals("极速狂飙", names(rows).get(2));
        // childId 0 makes tapForAppId click the whole row at adapter position 3.
        assertEquals(10, Screens.tapForAppId(ranking, rows, 3, 0));
    }

    @Test
    public void recommendAndNewAppsListTheirOwnOrder() {
        RecommendActivity recommend = Screens.open(RecommendActivity.class, new Intent());
        RecyclerView recommended = Screens.rows(recommend, 5);
        assertEquals(Arrays.asList("文件管家", "星河影院", "扫描全能", "龙城传说", "漫游动画"), names(recommended));
        // The first recommended app sends the same appId, 13, as the first app in the ranking
        // header.
        assertEquals(13, Screens.tapForAppId(recommend, recommended, 0, 0));

        NewAppActivity newApps = Screens.open(NewAppActivity.class, new Intent());
        RecyclerView newest = Screens.rows(newApps, 5);
        assertEquals(Arrays.asList("天气日历", "星际远征", "秒拍短片", "书香阅读", "欢乐棋牌"), names(newest));
        assertEquals(11, Screens.tapForAppId(newApps, newest, 1, 0));
    }

    @Test
    public void aCategoryListsOnlyItsOwnApps() {
        ClassificationMoreActivity category = Screens.open(ClassificationMoreActivity.class,
                new Intent().putExtra("cate_id", 301).putExtra("cate_name", "工具"));
        // The category comes from the cate_id and cate_name extras, and the title shows cate_name.
        RecyclerView rows = Screens.rows(category, 3);
        assertEquals("工具", text(category, R.id.tv_title1));
        assertEquals(Arrays.asList("文件管家", "扫描全能", "天气日历"), names(rows));
        assertEquals(18, Screens.tapForAppId(category, rows, 2, 0));
    }

    @Test
    public void anAreaShowsItsHotAppsThenAllItsAppsPaged() {
        HomeAreaMoreActivity area = Screens.open(HomeAreaMoreActivity.class,
                new Intent().putExtra("title", "热门游戏").putExtra("id", 2));
        // Twelve adapter items hold the hot apps first and then the full list, with the
        // empty-named rows between them.
        RecyclerView rows = Screens.rows(area, 12);
        assertEquals("热门游戏", text(area, R.id.tv_title1));
        assertEquals(Arrays.asList("", "龙城传说", "极速狂飙", "方块消除", "星际远征", "", "",
                "方块消除", "龙城传说", "欢乐棋牌", "极速狂飙", "星际远征"), names(rows));
        Backend.pull(rows, 1);
        // A load-more adds one row, giving thirteen items with the new app at data index 12.
        Backend.await(() -> rows.getAdapter().getItemCount() == 13);
        assertEquals("数独大师", names(rows).get(12));
        // Clicks go to the ll_app and ll_app_detail child views, not to the row itself.
        assertEquals(8, Screens.tapForAppId(area, rows, 1, R.id.ll_app));
        assertEquals(12, Screens.tapForAppId(area, rows, 12, R.id.ll_app_detail));
    }

    @Test
    public void tasksShowTheirBannerAndTheTaskApps() {
        TaskActivity task = Screens.open(TaskActivity.class, new Intent());
        // Six adapter items but five names, so one item is not a data row.
        RecyclerView rows = Screens.rows(task, 6);
        assertEquals(Arrays.asList("知友圈", "欢乐棋牌", "光影剪辑", "秒拍短片", "文件管家"), names(rows));
        // The banner view wraps a ViewPager as its first child; the test reads the page count from
        // it and clicks its first page.
        ViewPager banner = (ViewPager) ((android.view.ViewGroup) task.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(1, banner.getAdapter().getCount());
        banner.getChildAt(0).performClick();
        Intent page = shadowOf(task).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").startsWith(url));
        assertEquals(14, Screens.tapForAppId(task, rows, 1, 0));
    }

    /** With `shown` rows listed a pull (1 load-more, -1 refresh) fails; the next load-more lists name at index. */
    private static void failThenLoadMore(Activity screen, int shown, int direction, int index, String name) {
        // The wait uses at least `shown` items, so it also passes on a screen that already loaded
        // more.
        RecyclerView rows = Screens.rows(screen, shown);
        rows.scrollToPosition(0); // the drags start at the top, where a drag down refreshes
        // Lets the scroll settle before the drag.
        Screens.idle();
        // The pull run under Backend.unreachable is the one that fails; the pull after it must
        // still return the page the test expects.
        Backend.unreachable(() -> Backend.pull(rows, direction));
        Backend.pull(rows, 1);
        // The wait ends as soon as any new row arrives, and then the named row is checked at the
        // given data index.
        Backend.await(() -> rows.getAdapter().getItemCount() > shown);
        assertEquals(name, names(rows).get(index));
    }

    @Test
    public void aFailedLoadMoreOrRefreshLeavesThePageCounterAtTheRowsShown() {
        failThenLoadMore(Screens.open(HomeAreaMoreActivity.class, new Intent().putExtra("title", "热门游戏").putExtra("id", 2)),
                12, 1, 12, "数独大师");
        // a failed load-more asks for page 2 again; a failed refresh leaves both pages, so page 3 comes next
        RankingActivity ranking = Screens.open(RankingActivity.class, new Intent());
        // The same activity serves two calls: 3 items is the header plus two rows, and after the
        // failed load-more data index 2 holds the same app as in the ranking test. The second call
        // starts from the eight items loaded here.
        failThenLoadMore(ranking, 3, 1, 2, "极速狂飙");
        failThenLoadMore(ranking, 8, -1, 7, "书香阅读");
        RecommendActivity recommend = Screens.open(RecommendActivity.class, new Intent());
        failThenLoadMore(recommend, 5, 1, 5, "星际远征");
        // Five rows per page: after the failed refresh at ten rows, the next load-more fills index
        // 10 and onward.
        failThenLoadMore(recommend, 10, -1, 10, "秒拍短片");
        NewAppActivity newApps = Screens.open(NewAppActivity.class, new Intent());
        failThenLoadMore(newApps, 5, 1, 5, "光影剪辑");
        failThenLoadMore(newApps, 10, -1, 10, "星河影院");
        // Six adapter items give five data rows, so the retried page starts at data index 5.
        failThenLoadMore(Screens.open(TaskActivity.class, new Intent()), 6, 1, 5, "方块消除");
    }

    @Test
    public void anEmptyListShowsItsEmptyViewAndAFailedRequestTheServerError() {
        ClassificationMoreActivity none = Screens.open(ClassificationMoreActivity.class, new Intent());
        // With no extras, the single adapter item is the empty-view row, and its ll_empty view is
        // shown.
        RecyclerView rows = Screens.rows(none, 1);
        assertTrue(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_empty).isShown());

        // The base URL is changed only after the category screen has loaded, so from here on the
        // ranking request fails and the screen shows the server_error string as a toast.
        AppConfig.BASE_URL = "http://127.0.0.1:1/";
        RankingActivity ranking = Screens.open(RankingActivity.class, new Intent());
        Backend.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(ranking.getString(R.string.server_error), Backend.toast());
    }
}
