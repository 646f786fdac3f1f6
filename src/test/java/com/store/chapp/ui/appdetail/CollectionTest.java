/*
 * Robolectric tests of collecting an app and of the collection list in SaveActivity. A collect tap
 * without a token starts LoginActivity. After Store.login registers a fresh user and saves its
 * token, the same tap succeeds, and the saved app appears in the list, opens its detail, and can
 * be cancelled. Two more tests cover an unparseable refresh answer and a stale saved token, which
 * is cleared before login opens.
 */
package com.store.chapp.ui.appdetail;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.store.chapp.Backend;
import com.store.chapp.R;
import com.store.chapp.ui.activity.appdetail.AppDetailActivity;
import com.store.chapp.ui.activity.login.LoginActivity;
import com.store.chapp.ui.activity.save.SaveActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    @Before
    public void setUp() throws Exception {
        Store.start();
    }

    /** SaveActivity as the Me tab opens it (no extras). */
    private static SaveActivity openSaves() {
        // Built without extras, the same way the Me tab starts it.
        return Store.open(SaveActivity.class, new Intent(RuntimeEnvironment.getApplication(), SaveActivity.class));
    }

    @Test
    public void collectNeedsALoginThenListsTheAppAndCancelRemovesIt() throws Exception {
        AppDetailActivity detail = AppDetailTest.openDetail(14);
        detail.findViewById(R.id.save).performClick();
        // Asserts the tap without a token started LoginActivity and consumes that intent, so later
        // started() calls see only newer screens.
        Store.started(LoginActivity.class);

        Store.login();
        detail.findViewById(R.id.save).performClick();
        // Waits for the success toast, because the collect request answers asynchronously.
        Backend.await(() -> "collected".equals(Backend.toast()));

        RecyclerView list = openSaves().findViewById(R.id.recyclerview);
        Backend.await(() -> list.getAdapter().getItemCount() > 0);
        // The user was registered moments ago by Store.login, so app 14 is the only collected app.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = Store.row(list, 0);
        assertEquals("知友圈", ((TextView) row.findViewById(R.id.tv_app_name)).getText().toString());

        row.performClick();
        // The default of -1 makes a missing appId extra fail the assert.
        assertEquals(14, Store.started(AppDetailActivity.class).getIntExtra("appId", -1));

        row.findViewById(R.id.textcancel).performClick();
        // Once the last collected app is cancelled, adapter position 0 holds the empty view with
        // ll_empty instead of an app row.
        Backend.await(() -> list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_empty) != null);
    }

    /** A refresh answered with something that is not JSON ends with the server error. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void anUnreadableAnswerEndsTheRefreshWithTheServerError() throws Exception {
        Store.login();
        SaveActivity saves = openSaves();
        RecyclerView list = saves.findViewById(R.id.recyclerview);
        // Waits for the first load, so the refresh below is not racing it.
        Backend.await(() -> list.getAdapter().getItemCount() > 0);
        SmartRefreshLayout refresh = saves.findViewById(R.id.refreshLayout);
        // Only the next answer on the collection-list endpoint is made unreadable.
        Store.backend.garbleNext("shou_cang/Collection_log");
        // A pull of -1 is a pull-to-refresh, whose answer is the garbled one.
        Backend.pull(list, -1);
        // The refresh must reach RefreshState.None even though its answer could not be parsed.
        Backend.await(() -> refresh.getState() == RefreshState.None);
        assertEquals(saves.getString(R.string.server_error), Backend.toast());
    }

    @Test
    public void anUnknownTokenOnTheCollectionListOpensLogin() throws Exception {
        // A token the backend does not know, written where Store.login writes real ones.
        SPUtils.getInstance("userinfo").put("token", "stale");
        openSaves();
        Backend.await(() -> "please log in again".equals(Backend.toast()));
        Store.started(LoginActivity.class);
        // The screen blanks the stored token before sending the user to login.
        assertEquals("", SPUtils.getInstance("userinfo").getString("token"));
    }
}
