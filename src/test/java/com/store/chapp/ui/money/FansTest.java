/*
 * Robolectric tests of the fans screen, whose data comes from users invited with the logged-in
 * user's invitation code. The first test checks the newest-first first page of five, the total
 * count, a retry after a failed load-more, the empty-search toast, and a tab switch that clears
 * the rows while its request fails. The second test checks the nickname search and the
 * second-level tab, which lists fans of a fan.
 */
package com.store.chapp.ui.money;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.store.chapp.Backend;
import com.store.chapp.R;
import com.store.chapp.ui.activity.myfans.MyfansActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.StoreBackend;

@RunWith(RobolectricTestRunner.class)
public class FansTest {

    /**
     * A failed load-more asks for page 2 again next time; a tab switch takes the old tab's rows
     * off the screen at once, so a drag while its request fails finds none.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void listPagesTheInvitedUsersAfterAFailedPageAndATabSwitchDropsTheOldRows() throws Exception {
        StoreBackend backend = Users.start();
        JSONObject user = Users.login(backend);
        // Holds the last fan registered, which is expected at row 0.
        JSONObject fan = null;
        for (int i = 0; i < 6; i++) {
            fan = Users.register(backend, user.getString("invitation_code"));
        }
        MyfansActivity activity = Robolectric.buildActivity(MyfansActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Six fans are registered, but the first page shows five.
        Backend.await(() -> list.getAdapter().getItemCount() == 5);
        // The R.id.time view of a row shows the fan's nickname.
        assertEquals(fan.getString("nickname"), Users.row(list, 0, R.id.time));
        assertEquals("6", ((TextView) activity.findViewById(R.id.fansnum)).getText().toString());
        Backend.unreachable(() -> Backend.pull(list, 1));
        Backend.pull(list, 1);
        Backend.await(() -> list.getAdapter().getItemCount() == 6);

        // Searching while the field is empty shows the prompt toast.
        activity.findViewById(R.id.imagesear).performClick();
        Backend.await(() -> "请输入用户昵称".equals(Backend.toast()));

        // The next myFans request fails, so the second tab's load fails while the drag below runs.
        backend.failNext("about/myFans");
        activity.findViewById(R.id.twofans).performClick();
        list.scrollBy(0, list.getHeight());
        Backend.await(() -> activity.getString(R.string.server_error).equals(Backend.toast()));
        // No child views are left after the failed tab switch.
        assertEquals(0, list.getChildCount());
    }

    /** The second-level tab lists the fans' fans; a nickname search keeps the matching fan only. */
    @Test
    public void secondLevelTabAndNicknameSearch() throws Exception {
        StoreBackend backend = Users.start();
        JSONObject user = Users.login(backend);
        JSONObject fan = Users.register(backend, user.getString("invitation_code"));
        Users.register(backend, user.getString("invitation_code"));
        // second is invited by fan, so it counts only on the second-level tab, and the first tab
        // holds two rows.
        JSONObject second = Users.register(backend, fan.getString("invitation_code"));
        MyfansActivity activity = Robolectric.buildActivity(MyfansActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        Backend.await(() -> list.getAdapter().getItemCount() == 2);

        ((EditText) activity.findViewById(R.id.et_search)).setText(fan.getString("nickname"));
        activity.findViewById(R.id.imagesear).performClick();
        // The search keeps only the fan whose nickname matches.
        Backend.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(fan.getString("nickname"), Users.row(list, 0, R.id.time));

        activity.findViewById(R.id.twofans).performClick();
        // The count label changes to 1 once the second-level tab has loaded.
        Backend.await(() -> "1".equals(((TextView) activity.findViewById(R.id.fansnum)).getText().toString()));
        assertEquals(second.getString("nickname"), Users.row(list, 0, R.id.time));
    }
}
