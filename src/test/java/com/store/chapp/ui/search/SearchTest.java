package com.store.chapp.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.store.chapp.Backend;
import com.store.chapp.R;
import com.store.chapp.bean.DownloadBean;
import com.store.chapp.ui.activity.search.SearchActivity;
import com.store.chapp.ui.activity.searchresult.SearchresultActivity;
import com.store.chapp.ui.lists.Screens;
import com.store.chapp.weight.LabelsView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Before
    public void setUp() throws Exception {
        Screens.backend();
    }

    @Test
    public void searchKeepsHistoryAndOpensMatchingPagedResults() {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = controller.get();
        // Waiting for the eight hot apps makes sure the screen's first load has finished before
        // anything is clicked.
        Screens.rows(search, 8); // the hot apps
        EditText keyword = search.findViewById(R.id.et_search);
        // An empty box only shows the prompt toast and starts no screen.
        search.findViewById(R.id.imagesear).performClick();
        assertEquals("请输入您想查询的内容", Backend.toast());
        assertNull(shadowOf(search).getNextStartedActivity());

        // The spaces around the keyword are trimmed before it goes into the extra.
        keyword.setText(" 实用 ");
        search.findViewById(R.id.imagesear).performClick();
        // This intent is kept and opened later to test the results screen.
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchresultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("实用", results.getStringExtra("search"));
        keyword.setText("会员");
        // The keyboard's search action records the keyword in the history just as the button does.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching a keyword again moves it to the front instead of adding a second label.
        keyword.setText("实用");
        search.findViewById(R.id.imagesear).performClick();
        // The history is read after a pause and resume, so what it shows reflects the saved list.
        controller.pause().resume();
        assertEquals(View.VISIBLE, search.findViewById(R.id.rl_sou).getVisibility());
        LabelsView history = search.findViewById(R.id.labels_resou);
        assertEquals(2, history.getChildCount()); // newest first, each once
        assertEquals("实用", ((TextView) history.getChildAt(0)).getText().toString());
        history.getChildAt(1).performClick();
        assertEquals("会员", shadowOf(search).getNextStartedActivity().getStringExtra("search"));
        // Clearing hides the panel, and because it stays hidden after the next resume, the clear
        // reached the saved history too.
        search.findViewById(R.id.clearhis).performClick();
        assertEquals(View.GONE, search.findViewById(R.id.rl_sou).getVisibility());
        controller.pause().resume();
        assertEquals(View.GONE, search.findViewById(R.id.rl_sou).getVisibility());

        SearchresultActivity list = Screens.open(SearchresultActivity.class, results);
        RecyclerView rows = Screens.rows(list, 5);
        Backend.unreachable(() -> Backend.pull(rows, 1)); // a failed load-more is asked for again
        Backend.pull(rows, 1);
        Backend.await(() -> rows.getAdapter().getItemCount() == 6);
        // The list is back at the top, so the next pull is a refresh (-1) and not a load-more.
        rows.scrollToPosition(0);
        Screens.idle();
        Backend.unreachable(() -> Backend.pull(rows, -1)); // a failed refresh keeps both pages: page 3 is asked next
        Backend.pull(rows, 1);
        // The no-more-data toast is the answer to page 3.
        Backend.await(() -> list.getString(R.string.no_more_data).equals(Backend.toast()));
        assertEquals(6, rows.getAdapter().getItemCount());
        assertMatching(rows, "实用");
        // Tapping row 2 must open the app behind that row, compared by id with the adapter's item.
        assertEquals(((DownloadBean) adapter(rows).getItem(2)).getId(), Screens.tapForAppId(list, rows, 2, 0));
    }

    @Test
    public void aNewSearchFromResultsPagesTheNewKeyword() {
        SearchresultActivity list = Screens.open(SearchresultActivity.class,
                new Intent().putExtra("search", "实用"));
        RecyclerView rows = Screens.rows(list, 5);
        ((EditText) list.findViewById(R.id.et_search)).setText("会员");
        list.findViewById(R.id.imagesear).performClick();
        // The new keyword replaces the five rows with its three matches, fewer than a full page.
        Backend.await(() -> rows.getAdapter().getItemCount() == 3);
        Screens.idle();
        Backend.pull(rows, 1);
        // Any toast ends the wait, and its exact text is checked next.
        Backend.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(list.getString(R.string.no_more_data), Backend.toast());
        assertEquals(3, rows.getAdapter().getItemCount());
        assertMatching(rows, "会员");
    }

    /**
     * Both lists use a BaseQuickAdapter, whose getItem gives the DownloadBean behind a row.
     */
    private static BaseQuickAdapter<?, ?> adapter(RecyclerView rows) {
        return (BaseQuickAdapter<?, ?>) rows.getAdapter();
    }

    /**
     * A row matches when the keyword occurs anywhere in its name, description and list field
     * joined together; that joined text is the failure message, and an empty list passes.
     */
    private static void assertMatching(RecyclerView rows, String keyword) {
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            DownloadBean app = (DownloadBean) adapter(rows).getItem(i);
            String text = app.getName() + app.getDesc() + app.getList();
            assertTrue(text, text.contains(keyword));
        }
    }
}
