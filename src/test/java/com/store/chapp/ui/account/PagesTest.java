/*
 * Opens the permission page and checks its text and its back row. Then opens the web screen with a
 * title and a backend URL as extras, and checks that it shows the title and loads that URL
 * unchanged.
 */
package com.store.chapp.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.store.chapp.R;
import com.store.chapp.ui.activity.permission.PermissionActivity;
import com.store.chapp.ui.activity.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.StoreBackend;

/** The permission page and the web page screen, opened as the Me tab opens them. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void thePermissionPageOpensAndBackCloses() {
        PermissionActivity page = Robolectric.buildActivity(PermissionActivity.class,
                new Intent(app, PermissionActivity.class)).setup().get();
        assertTrue(((TextView) page.findViewById(R.id.tv_permission)).getText().toString().contains("存储权限"));
        // The back row finishes the page.
        Accounts.click(page, R.id.rl_back);
        assertTrue(page.isFinishing());
    }

    @Test
    public void theWebPageScreenLoadsItsUrlUnderItsTitle() throws Exception {
        // The backend must be running so the page URL points at a live server.
        StoreBackend backend = Accounts.start();
        String url = backend.url() + "page/measurement.html";
        Intent intent = new Intent(app, WebActivity.class).putExtra("title", "收益测算").putExtra("url", url);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("收益测算", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        // The shadow WebView records the last URL loaded, which must equal the extra.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
