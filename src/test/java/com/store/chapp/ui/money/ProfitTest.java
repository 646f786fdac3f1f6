package com.store.chapp.ui.money;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.store.chapp.Backend;
import com.store.chapp.R;
import com.store.chapp.ui.activity.profit.ProfitActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.StoreBackend;

@RunWith(RobolectricTestRunner.class)
public class ProfitTest {

    /** A short screen, so that five rows fill the list and it can be dragged past its end. */
    @Test
    @Config(qualifiers = "h360dp")
    public void incomeListPagesAndTheTimeSortReloads() throws Exception {
        StoreBackend backend = Users.start(); System.out.println("T start " + (System.currentTimeMillis() - t0));
        JSONObject user = Users.login(backend);
        List<String> fans = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            fans.add(Users.register(backend, user.getString("invitation_code")).getString("nickname"));
        }
        ProfitActivity activity = Robolectric.buildActivity(ProfitActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        Backend.await(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(fans.get(5), Users.row(list, 0, R.id.username));
        assertEquals("+1.00", Users.row(list, 0, R.id.money));

        list.scrollBy(0, 10000);
        Backend.await(() -> list.getAdapter().getItemCount() == 6);

        activity.findViewById(R.id.profittime).performClick();
        Backend.await(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(fans.get(0), Users.row(list, 0, R.id.username));
    }
}
