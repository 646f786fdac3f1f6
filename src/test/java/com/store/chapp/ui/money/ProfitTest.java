/*
 * Robolectric tests of the income screens. Users.login and the invite helpers build a user whose
 * invited fans each earn income. ProfitActivity is checked for paging after a failed load, for the
 * time sort, and for a filter tap that clears rows. AllprofitActivity and ProfitlookActivity are
 * checked for totals and a per-day lookup set through the date picker dialog. pick finds the
 * DatePicker by climbing from the dialog's save button.
 */
package com.store.chapp.ui.money;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.store.chapp.Backend;
import com.store.chapp.R;
import com.store.chapp.ui.activity.allprofit.AllprofitActivity;
import com.store.chapp.ui.activity.profit.ProfitActivity;
import com.store.chapp.ui.activity.profitlook.ProfitlookActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import backend.StoreBackend;

@RunWith(RobolectricTestRunner.class)
public class ProfitTest {

    /** A failed pull-up is asked for again; a filter tap drops the old rows at once, even when its load fails. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void incomeListPagesAndTheTimeSortReloads() throws Exception {
        StoreBackend backend = Users.start();
        JSONObject user = Users.login(backend);
        // The first row shows fans.get(5) and the time sort shows fans.get(0) first, so the sort
        // reverses the default newest-first order.
        List<String> fans = Users.invite(backend, user, 6);
        ProfitActivity activity = Robolectric.buildActivity(ProfitActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        Backend.await(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(fans.get(5), Users.row(list, 0, R.id.username));
        // Each direct invite shows as a +1.00 row.
        assertEquals("+1.00", Users.row(list, 0, R.id.money));

        SmartRefreshLayout layout = activity.findViewById(R.id.refreshLayout);
        Backend.unreachable(() -> Backend.pull(list, 1));
        // Unlike the list screens, the test waits for the failed pull to end before starting the
        // retry, which must bring the sixth row.
        Backend.await(() -> layout.getState() == RefreshState.None);
        Backend.pull(list, 1);
        Backend.await(() -> layout.getState() == RefreshState.None);
        assertEquals(6, list.getAdapter().getItemCount());

        activity.findViewById(R.id.profittime).performClick();
        Backend.await(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(fans.get(0), Users.row(list, 0, R.id.username));

        // The filter tap's request fails, yet the old rows must already be gone.
        Backend.unreachable(() -> activity.findViewById(R.id.twofans).performClick());
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void totalIncomeAndTheDayLookUpThroughThePicker() throws Exception {
        StoreBackend backend = Users.start();
        JSONObject user = Users.login(backend);
        JSONObject fan = Users.register(backend, user.getString("invitation_code"));
        // One direct fan and one fan of that fan: 1.00 share income plus 0.50 second-level income
        // gives the 1.50 total.
        Users.register(backend, fan.getString("invitation_code"));
        AllprofitActivity all = Robolectric.buildActivity(AllprofitActivity.class).setup().get();
        TextView total = all.findViewById(R.id.allprofit);
        Backend.await(() -> "1.50".equals(total.getText().toString()));
        assertEquals("1.00", ((TextView) all.findViewById(R.id.shareprofit)).getText().toString());
        assertEquals("0.50", ((TextView) all.findViewById(R.id.daytwoprofit)).getText().toString());

        all.findViewById(R.id.dayprofit).performClick();
        Intent next = shadowOf(all).getNextStartedActivity();
        // The activity is built with the started intent so that it gets the intent's extras.
        ProfitlookActivity look = Robolectric.buildActivity(ProfitlookActivity.class, next).setup().get();
        TextView day = look.findViewById(R.id.allprofittext);
        assertEquals("1.50", day.getText().toString());
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Yesterday had no income, so the label shows 0.00, and picking today brings back 1.50.
        pick(look, yesterday);
        Backend.await(() -> "0.00".equals(day.getText().toString()));
        pick(look, Calendar.getInstance());
        Backend.await(() -> "1.50".equals(day.getText().toString()));
        assertEquals("0.50", ((TextView) look.findViewById(R.id.twoprofittext)).getText().toString());
    }

    /** Opens the date picker, turns its wheel to the date and saves. */
    private static void pick(ProfitlookActivity look, Calendar date) {
        look.findViewById(R.id.imageselects).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The climb starts two levels above the save button and moves up until the last child of
        // the group is a DatePicker.
        ViewGroup content = (ViewGroup) dialog.findViewById(R.id.save).getParent().getParent();
        while (!(content.getChildAt(content.getChildCount() - 1) instanceof DatePicker)) {
            content = (ViewGroup) content.getParent();
        }
        ((DatePicker) content.getChildAt(content.getChildCount() - 1))
                .updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        dialog.findViewById(R.id.save).performClick();
    }
}
