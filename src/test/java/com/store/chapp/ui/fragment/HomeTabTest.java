/*
 * Robolectric tests of the home tab. openHome opens MainActivity, switches to HomeFragment, waits
 * for the RecyclerView to replace the skeleton, then waits for the first items. count tallies
 * MultipleItem rows by type. loadMore pulls for the next page and waits until the refresh layout
 * is idle and either rows were added or the toast changed. The tests cover the area rows,
 * recommendation paging and its end, a failed load, the "更多" and "分享" taps, and pull-to-refresh.
 */
package com.store.chapp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.store.chapp.Backend;
import com.store.chapp.R;
import com.store.chapp.bean.MultipleItem;
import com.store.chapp.ui.Launch;
import com.store.chapp.ui.activity.homeareamore.HomeAreaMoreActivity;
import com.store.chapp.ui.activity.login.LoginActivity;
import com.store.chapp.ui.activity.main.MainActivity;
import com.store.chapp.ui.fragment.home.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private MainActivity main;
    private HomeFragment home;
    private RecyclerView list;
    private SmartRefreshLayout refresh;

    @Before
    public void openHome() throws Exception {
        main = Launch.main();
        home = Launch.tab(main, R.string.main_table_1, HomeFragment.class);
        // The skeleton stands in for the list until the areas are shown.
        Backend.await(() -> home.getView().findViewById(R.id.recyclerview) != null);
        list = home.getView().findViewById(R.id.recyclerview);
        refresh = home.getView().findViewById(R.id.refreshLayout);
        Backend.await(() -> !Launch.items(list).isEmpty());
    }

    private int count(int type) {
        int n = 0;
        for (MultipleItem item : Launch.<MultipleItem>items(list)) {
            n += item.getItemType() == type ? 1 : 0;
        }
        return n;
    }

    private void loadMore() {
        int before = Launch.items(list).size();
        // The toast text is compared by reference, so any new toast ends the wait even when its
        // text matches the last one.
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        Backend.pull(list, 1);
        // Both conditions are needed: rows may arrive before the layout leaves its loading state,
        // and an empty page or a failure adds no rows but shows a toast.
        Backend.await(() -> refresh.getState() == RefreshState.None
                && (Launch.items(list).size() > before || ShadowToast.getTextOfLatestToast() != toast));
    }

    @Test
    public void homeShowsTheAreasAndLoadMoreAddsRecommendations() {
        List<MultipleItem> items = Launch.items(list);
        assertEquals("装机必备", items.get(0).getContent());
        // Three areas, each with one title row, whose image rows add up to 8 + 6 + 7 = 21.
        assertEquals(3, count(MultipleItem.TITLE_TEXT));
        assertEquals(8 + 6 + 7, count(MultipleItem.IMG_TEXT));
        String screen = Launch.screen(home.getView());
        // The first area's title shows with its "更多" link in the tab's screen text.
        assertTrue(screen, screen.contains("装机必备 | 更多"));

        loadMore();
        // The first load-more adds one LIST row and five recommendation rows.
        assertEquals(1, count(MultipleItem.LIST));
        assertEquals(5, count(MultipleItem.ITEM_DETAIL));
    }

    @Test
    public void moreOpensTheAreaAndShareAsksForALogin() {
        Launch.click(home.getView(), "更多");
        Intent more = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeAreaMoreActivity.class.getName(), more.getComponent().getClassName());
        // The first "更多" on screen belongs to the first area, so the started screen gets its title
        // and id 1.
        assertEquals("装机必备", more.getStringExtra("title"));
        assertEquals(1, more.getIntExtra("id", 0));

        // No one is logged in, so sharing starts LoginActivity.
        Launch.click(home.getView(), "分享");
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), share.getComponent().getClassName());
    }

    @Test
    public void pagingPastTheLastRecommendationPageShowsNoMoreData() {
        for (int page = 1; page <= 4; page++) {
            loadMore();
        }
        // Four load-mores bring 18 recommendations, still under one LIST row.
        assertEquals(18, count(MultipleItem.ITEM_DETAIL));
        assertEquals(1, count(MultipleItem.LIST));
        loadMore();
        // The fifth load-more finds no page, so it only shows no_more_data and adds no rows.
        assertEquals(main.getString(R.string.no_more_data), ShadowToast.getTextOfLatestToast());
        assertEquals(18, count(MultipleItem.ITEM_DETAIL));
    }

    @Test
    public void aFailedLoadMoreShowsTheServerErrorAndTheNextOneBringsTheMissingPage() {
        // While the backend is unreachable, loadMore ends on the error toast, and the refresh
        // layout must still return to None.
        Backend.unreachable(this::loadMore);
        assertEquals(RefreshState.None, refresh.getState());
        loadMore();
        // The failed page was not skipped: the next load brings the first recommendation page,
        // with the same counts as a first successful load.
        assertEquals(1, count(MultipleItem.LIST));
        assertEquals(5, count(MultipleItem.ITEM_DETAIL));
    }

    @Test
    public void aPullToRefreshShowsTheAreasAgainAndEnds() {
        MultipleItem first = Launch.<MultipleItem>items(list).get(0);
        Backend.pull(list, -1);
        // A refresh rebuilds the items, so waiting for a new first object shows the list was
        // replaced.
        Backend.await(() -> Launch.<MultipleItem>items(list).get(0) != first);
        assertEquals("装机必备", Launch.<MultipleItem>items(list).get(0).getContent());
        assertEquals(RefreshState.None, refresh.getState());
    }
}
