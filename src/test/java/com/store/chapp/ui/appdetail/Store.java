package com.store.chapp.ui.appdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.store.chapp.Backend;
import com.store.chapp.api.repository.MapRequestMu;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


import backend.StoreBackend;

/** Shared steps of this package's tests: the app pointed at the stand-in, a user, a download. */
final class Store {
    static StoreBackend backend;

    /** What Splash leaves behind: the saved domain probed and used as BASE_URL; nobody logged in. */
    static void start() throws Exception {
        backend = Backend.start();
    }

    /** Registers a new user through the app's repositories and saves its token as login does. */
    static String login() throws Exception {
        String mobile = "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
        String token = Backend.register(mobile, "secret1", "").getString("token");
        SPUtils.getInstance("userinfo").put("token", token);
        return token;
    }

    /** The APP_DOWNLOAD call the detail's download button makes (the file itself is not fetched). */
    static void download(String token, int appId) throws Exception {
        JSONObject answer = new JSONObject(Backend.call(new MapRequestMu().query(Backend.params("id", appId + "", "token", token, "system", "2"))));
        assertEquals(1, answer.getInt("code"));
    }



    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent intent(Class<? extends Activity> type, String key, int value) {
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, value);
    }

    /** The next screen started (by the activity or through ActivityUtils), which must be of that type. */
    static Intent started(Class<? extends Activity> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The view of the list row at an adapter position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Backend.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

}
