package com.store.chapp.ui.account;


import android.widget.TextView;

import com.store.chapp.Backend;


import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import backend.StoreBackend;

/** Shared steps of the account tests: the backend as Splash leaves it, users, toasts. */
final class Accounts {
    static StoreBackend backend;

    /**
     * Starts the stand-in and sets the domain as Splash does when it accepts the saved one. Each
     * test has a new Application: utilcode (ActivityUtils' top activity) is pointed at it.
     */
    static StoreBackend start() throws Exception {
        backend = Backend.start();
        return backend;
    }

    /** Calls a backend path directly (not through the app) and returns its JSON answer. */
    static JSONObject call(String path, String... pairs) throws Exception {
        StringBuilder query = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            query.append(i == 0 ? "?" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "api.php/portal/" + path + query).openConnection();
        c.setRequestMethod("POST");
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return new JSONObject(out.toString("UTF-8"));
        }
    }

    /** Registers a user with the code the backend issued; returns the token. */
    static String register(String mobile, String password) throws Exception {
        return Backend.register(mobile, password, "").getString("token");
    }

    static void type(android.app.Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
    }
}
