/*
 * Robolectric tests of the top-up screen. openWithPlans builds ChargeActivity and waits for its
 * three plans. membership asks the backend for the user's membership_level through
 * UserInfoRequest, so each test can show that paying left the user at "0". One test checks the
 * first plan's display, the agreement page and the pay button's config toast. The other picks the
 * second plan and the bank option and follows it to the unpaid order page.
 */
package com.store.chapp.ui.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.store.chapp.Backend;
import com.store.chapp.R;
import com.store.chapp.api.repository.UserInfoRequest;
import com.store.chapp.ui.activity.charge.ChargeActivity;
import com.store.chapp.ui.activity.web.WebActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import backend.StoreBackend;

@RunWith(RobolectricTestRunner.class)
public class ChargeTest {

    /**
     * setup runs the activity through create, start and resume before the wait for exactly three
     * plans.
     */
    private static ChargeActivity openWithPlans() {
        ChargeActivity activity = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        RecyclerView plans = activity.findViewById(R.id.recyclerview);
        Backend.await(() -> plans.getAdapter().getItemCount() == 3);
        return activity;
    }

    /**
     * The request text from Backend.call is parsed as JSON and data.membership_level is read as a
     * string.
     */
    private static String membership(JSONObject user) throws Exception {
        return new JSONObject(Backend.call(new UserInfoRequest().query(
                Collections.singletonMap("token", user.getString("token"))))).getJSONObject("data").getString("membership_level");
    }

    /** With no merchant key the code's own "configure" message shows, and nothing is paid. */
    @Test
    public void listsThePlansAndPayingLeavesTheUserUnpaid() throws Exception {
        JSONObject user = Users.login(Users.start());
        ChargeActivity activity = openWithPlans();
        RecyclerView plans = activity.findViewById(R.id.recyclerview);
        // Before any tap, the amount field already shows the first plan's 30.00.
        assertEquals("30.00元", Users.row(plans, 0, R.id.charge_item_num));
        assertEquals("30.00", ((TextView) activity.findViewById(R.id.charge_num)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_wechat).getVisibility());
        activity.findViewById(R.id.charge_deal).performClick();
        assertTrue(Users.page(shadowOf(activity).getNextStartedActivity().getStringExtra("url")).contains("充值协议"));

        // Runs pending main-looper work before the pay tap.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.charge_to_pay).performClick();
        // The wait ends only when this exact toast text shows.
        Backend.await(() -> "需要配置APPID | RSA_PRIVATE".equals(Backend.toast()));
        assertEquals("0", membership(user));
    }

    /** The bank choice opens the chosen plan's unpaid order page in WebActivity. */
    @Test
    public void bankChoiceOpensTheOrderPage() throws Exception {
        StoreBackend backend = Users.start();
        JSONObject user = Users.login(backend);
        ChargeActivity activity = openWithPlans();
        RecyclerView plans = activity.findViewById(R.id.recyclerview);
        Users.row(plans, 1, R.id.charge_item_num);
        plans.findViewHolderForAdapterPosition(1).itemView.performClick();
        // After a tap on plan 1 the amount field changes to 80.00.
        assertEquals("80.00", ((TextView) activity.findViewById(R.id.charge_num)).getText().toString());
        activity.findViewById(R.id.radioButton_bank).performClick();
        activity.findViewById(R.id.charge_to_pay).performClick();
        Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        String html = Users.page(page.getStringExtra("url"));
        // The order page must name the chosen amount and still read unpaid.
        assertTrue(html.contains("80.00") && html.contains("unpaid"));
        assertEquals("0", membership(user));
    }
}
