/*
 * Robolectric tests of the message screen. Each test builds a session by registering a user
 * through the backend's HTTP API with OkHttp and writing the returned token into the "userinfo"
 * preferences, then opens MessageActivity. The tests check the list, the read mark after a tap, a
 * retry after a failed load-more, an unreadable answer, and a token the backend rejects. get,
 * logIn and saveToken must run before the screen opens so that it finds the token.
 */
package com.store.chapp.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.store.chapp.Backend;
import com.store.chapp.R;
import com.store.chapp.bean.MsgBean;
import com.store.chapp.ui.activity.login.LoginActivity;
import com.store.chapp.ui.activity.message.MessageActivity;
import com.store.chapp.ui.activity.web.WebActivity;
import com.store.chapp.ui.lists.Screens;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.StoreBackend;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    /**
     * One client serves every direct HTTP call a test makes.
     */
    private final OkHttpClient http = new OkHttpClient();
    private StoreBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = Screens.backend();
    }

    /**
     * form holds name/value pairs in turn, so an odd length throws on form[i + 1]. With no pairs
     * the call is a GET, otherwise a form POST. Only the body text comes back; the status is not
     * checked.
     */
    private String get(String url, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(url);
        return http.newCall(form.length == 0 ? request.build() : request.post(body.build()).build()).execute().body().string();
    }

    /** Registers a new user with the SMS code the stand-in issued, saves its token as login does; answers its data. */
    private JSONObject logIn(String mobile) throws Exception {
        // The login API prefix used by both send_sms and register.
        String api = backend.url() + "api.php/portal/login/";
        get(api + "send_sms", "mobile", mobile);
        // register needs the code that send_sms made the backend issue, read back with smsCode.
        // The data object carries the token and invitation_code that the tests use later.
        JSONObject user = new JSONObject(get(api + "register", "mobile", mobile, "password", "secret1",
                "code", backend.smsCode(mobile))).getJSONObject("data");
        saveToken(user.getString("token"));
        return user;
    }

    /**
     * commit writes synchronously, so an activity built right after sees the token.
     */
    private static void saveToken(String token) {
        RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
                .putString("token", token).commit();
    }

    /**
     * i is a data position in the adapter, and the item is cast straight to the message bean.
     */
    private static MsgBean.DataBeanX.DataBean message(RecyclerView rows, int i) {
        return (MsgBean.DataBeanX.DataBean) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getItem(i);
    }

    @Test
    public void messagesListAndATapOpensTheMessageAndMarksItRead() throws Exception {
        logIn("13900000006");
        MessageActivity screen = Screens.open(MessageActivity.class, new Intent());
        // A new user's list is expected to hold three messages.
        RecyclerView rows = Screens.rows(screen, 3);
        assertEquals("账号安全提醒", message(rows, 0).getTitle());
        // imagesatus is the unread mark; it is visible before the first tap.
        View unread = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imagesatus);
        assertEquals(View.VISIBLE, unread.getVisibility());

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(message(rows, 0).getUrl(), page.getStringExtra("url"));
        // Runs the main looper so the row rebinds and hides the mark.
        Screens.idle();
        assertFalse(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imagesatus).isShown());

        get(page.getStringExtra("url")); // what the message page's web view loads
        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
        // Direction -1 refreshes, and state None means the refresh has ended. After the message
        // page has been fetched, the first message has status 1 and the count is still three.
        Backend.pull(rows, -1);
        Backend.await(() -> refresh.getState() == RefreshState.None);
        assertEquals(1, message(rows, 0).getStatus());
        assertEquals(3, rows.getAdapter().getItemCount());
    }

    /**
     * Six messages (three withdrawals add theirs): a failed load-more asks for page 2 again next
     * time, and an answer that is not JSON ends the refresh with the server error.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aFailedLoadMoreIsAskedAgainAndAnUnreadableAnswerEndsTheRefresh() throws Exception {
        JSONObject user = logIn("13900000007");
        for (int i = 0; i < 3; i++) {
            // i gives the mobiles 13900000710 to 13900000712, each registered with the user's
            // invitation code before the withdrawal call.
            Backend.register("1390000071" + i, "secret1", user.getString("invitation_code"));
            get(backend.url() + "api.php/portal/about/Cash_withdrawal_operation", "token", user.getString("token"),
                    "real_name", "Li", "alipay_account", "li@example.com", "money", "1");
        }
        MessageActivity screen = Screens.open(MessageActivity.class, new Intent());
        // The first page lists five of the six messages.
        RecyclerView rows = Screens.rows(screen, 5);
        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
        // The failed load-more is followed by one that reaches six rows, so page 2 is asked for
        // again.
        Backend.unreachable(() -> Backend.pull(rows, 1));
        Backend.pull(rows, 1);
        Backend.await(() -> rows.getAdapter().getItemCount() == 6);

        // The next answer from the message log endpoint comes back unreadable, so the refresh must
        // still end and show server_error.
        backend.garbleNext("message/System_notification_log");
        Backend.pull(rows, -1);
        Backend.await(() -> refresh.getState() == RefreshState.None);
        assertEquals(screen.getString(R.string.server_error), Backend.toast());
    }

    @Test
    public void anUnknownTokenClearsTheUserAndOpensLogin() {
        saveToken("stale");
        MessageActivity screen = Screens.open(MessageActivity.class, new Intent());
        // peek waits without taking the intent, and the following get takes it.
        Backend.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertFalse(screen.getSharedPreferences("userinfo", Context.MODE_PRIVATE).contains("token"));
    }
}
