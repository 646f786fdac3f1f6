/*
 * Robolectric test of the invitation share screen. webView searches the screen's view tree for the
 * WebView it adds. The test checks that the page URL carries the invitation code. It then reads
 * the poster value from the page's script, hands it to the JS bridge registered as "ndroid", and
 * expects the image to be saved under the external storage DCIM/DUtil directory with a toast.
 */
package com.store.chapp.ui.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.store.chapp.Backend;
import com.store.chapp.R;
import com.store.chapp.ui.activity.share.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import backend.StoreBackend;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Depth-first search that returns the first WebView found, or null; a view that is not a
     * ViewGroup ends the loop at once.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The page's script hands its poster to the page's shareBill; the call is made as the script makes it. */
    @Test
    public void pageLoadsWithTheInvitationCodeAndItsSaveCallStoresTheImage() throws Exception {
        StoreBackend backend = Users.start();
        String code = Users.login(backend).getString("invitation_code");
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        View parent = activity.findViewById(R.id.linear);
        // The wait polls until the WebView has been added under R.id.linear.
        Backend.await(() -> webView(parent) != null);
        WebView web = webView(parent);
        String url = shadowOf(web).getLastLoadedUrl();
        // The URL is the backend's invite.html with the code and system=2 as query parameters.
        assertEquals(backend.url() + "invite.html?code=" + code + "&system=2", url);
        String html = Users.page(url);
        assertTrue(html.contains(code));

        // 12 is the length of `var bill = "`, so start points at the first character of the quoted
        // value, which ends at the next quote.
        int start = html.indexOf("var bill = \"") + 12;
        String bill = html.substring(start, html.indexOf('"', start));
        ((ShareActivity.ShareJsBridge) shadowOf(web).getJavascriptInterface("ndroid")).shareBill(bill);
        // Runs main-looper work posted by the bridge call so the toast is shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("二维码已保存,快去分享给您的朋友吧", Backend.toast());
        // listFiles returns null if the directory does not exist, and then length throws; exactly
        // one non-empty file is expected.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM/DUtil").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }
}
