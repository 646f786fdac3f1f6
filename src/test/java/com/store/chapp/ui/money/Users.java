package com.store.chapp.ui.money;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.store.chapp.Backend;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import backend.StoreBackend;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Users registered on the stand-in through the app's own requests, the session saved as login saves it. */
final class Users {
    private static final AtomicInteger next = new AtomicInteger((int) (System.nanoTime() % 100000));

    static StoreBackend start() throws Exception {
        return Backend.start();
    }

    /** Registers a new user (invitedBy: an invitation code or ""); answers {token, invitation_code}. */
    static JSONObject register(StoreBackend backend, String invitedBy) throws Exception {
        String mobile = String.format("137%08d", next.incrementAndGet());
        return Backend.register(mobile, "secret1", invitedBy).put("mobile", mobile).put("nickname", "user" + mobile.substring(7));
    }

    /** Registers n users with the user's invitation code (fans at level one); answers their nicknames, oldest first. */
    static List<String> invite(StoreBackend backend, JSONObject user, int n) throws Exception {
        List<String> fans = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            fans.add(register(backend, user.getString("invitation_code")).getString("nickname"));
        }
        return fans;
    }

    /** Registers a user and saves the session in "userinfo" as LoginActivity does. */
    static JSONObject login(StoreBackend backend) throws Exception {
        JSONObject user = register(backend, "");
        RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
                .putString("token", user.getString("token"))
                .putString("invitation_code", user.getString("invitation_code")).commit();
        return user;
    }

    /** The text of view id in the list's row at position (scrolled to it). */
    static String row(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** A page the stand-in serves (what a web view shows), as text. */
    static String page(String url) throws IOException {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        }
    }

}
