package com.store.chapp.ui.money;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.store.chapp.Backend;
import com.store.chapp.R;
import com.store.chapp.ui.activity.myfans.MyfansActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.StoreBackend;

@RunWith(RobolectricTestRunner.class)
public class FansTest {

    @Test
    public void listShowsTheInvitedUserAndAnEmptySearchGivesItsToast() throws Exception {
        StoreBackend backend = Users.start();
        JSONObject user = Users.login(backend);
        JSONObject fan = Users.register(backend, user.getString("invitation_code"));
        MyfansActivity activity = Robolectric.buildActivity(MyfansActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        Backend.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(fan.getString("nickname"), Users.row(list, 0, R.id.time));
        assertEquals("1", ((TextView) activity.findViewById(R.id.fansnum)).getText().toString());

        activity.findViewById(R.id.imagesear).performClick();
        Backend.await(() -> "请输入用户昵称".equals(Users.toast()));
    }
}
