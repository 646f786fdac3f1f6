package com.store.chapp.ui.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.store.chapp.Backend;
import com.store.chapp.R;
import com.store.chapp.api.repository.WithdrawRequest;
import com.store.chapp.ui.activity.tixian.TixianActivity;
import com.store.chapp.ui.activity.tixianrecord.TixianrecordActivity;
import com.store.chapp.ui.activity.tixianresult.TixianresultActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import backend.StoreBackend;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    /** Ten invited fans earn the user 10.00, the least that can be withdrawn. */
    @Test
    public void formRefusesAnEmptyNameAndAValidAmountAppearsInTheRecords() throws Exception {
        StoreBackend backend = Users.start();
        JSONObject user = Users.login(backend);
        Users.invite(backend, user, 10);
        TixianActivity balance = Robolectric.buildActivity(TixianActivity.class).setup().get();
        TextView available = balance.findViewById(R.id.texttimoney);
        // The balance loads asynchronously after setup, so the test waits for the text instead of
        // reading it at once; endsWith leaves room for whatever prefix the screen puts before the
        // amount.
        Backend.await(() -> available.getText().toString().endsWith("10.00"));
        balance.findViewById(R.id.rl_tixian).performClick();
        // The click only records an intent; building the form from that intent hands it whatever
        // extras the balance screen put in.
        TixianresultActivity form = Robolectric.buildActivity(TixianresultActivity.class,
                shadowOf(balance).getNextStartedActivity()).setup().get();

        // With every field empty the real-name check fires first, so its toast is the one shown
        // and nothing is sent.
        form.findViewById(R.id.rl_tixian).performClick();
        assertEquals("真实姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_name)).setText("Li Lei");
        ((EditText) form.findViewById(R.id.zf_name)).setText("lilei@example.com");
        ((EditText) form.findViewById(R.id.et_money)).setText("10");
        // The fee line is recomputed as the amount is typed, before any request is made.
        assertEquals("￥0.06", ((TextView) form.findViewById(R.id.shouxu_name)).getText().toString());
        form.findViewById(R.id.rl_tixian).performClick();
        Backend.await(() -> "withdrawal filed".equals(ShadowToast.getTextOfLatestToast()));
        // A filed withdrawal sets result code 200; the second test shows that a refused one leaves
        // it at 0.
        assertEquals(200, shadowOf(form).getResultCode());

        form.findViewById(R.id.textrecord).performClick();
        TixianrecordActivity records = Robolectric.buildActivity(TixianrecordActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        RecyclerView list = records.findViewById(R.id.recyclerview);
        // One filed withdrawal gives exactly one row, so the count also waits for the list's first
        // page to arrive.
        Backend.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("10.00", Users.row(list, 0, R.id.money));
        // A withdrawal that has just been filed is still pending, so its row carries the
        // awaiting-review label.
        assertEquals("(待审核)", Users.row(list, 0, R.id.tixian_status));
    }

    /** The form's own checks send nothing; an amount above the balance becomes the balance; the stand-in's minimum refuses a small one. */
    @Test
    public void formChecksCapAndTheStandInsRefusal() throws Exception {
        StoreBackend backend = Users.start();
        JSONObject user = Users.login(backend);
        Users.register(backend, user.getString("invitation_code"));
        TixianActivity balance = Robolectric.buildActivity(TixianActivity.class).setup().get();
        TextView available = balance.findViewById(R.id.texttimoney);
        // A single fan gives a balance of 1.00, so a larger typed amount can be shown to be
        // capped.
        Backend.await(() -> available.getText().toString().endsWith("1.00"));
        balance.findViewById(R.id.rl_tixian).performClick();
        TixianresultActivity form = Robolectric.buildActivity(TixianresultActivity.class,
                shadowOf(balance).getNextStartedActivity()).setup().get();
        EditText money = form.findViewById(R.id.et_money);

        ((EditText) form.findViewById(R.id.et_name)).setText("Li Lei");
        // The name is filled now, so the next check, the account, is the one that refuses.
        form.findViewById(R.id.rl_tixian).performClick();
        assertEquals("支付宝号不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.zf_name)).setText("lilei@example.com");
        // A lone dot is no number; the fee line falls back to ￥0 instead of failing, and the
        // submit check then treats the amount as not above zero.
        money.setText(".");
        assertEquals("￥0", ((TextView) form.findViewById(R.id.shouxu_name)).getText().toString());
        form.findViewById(R.id.rl_tixian).performClick();
        assertEquals("提现金额必须大于0", ShadowToast.getTextOfLatestToast());
        money.setText("0");
        form.findViewById(R.id.rl_tixian).performClick();
        assertEquals("提现金额必须大于0", ShadowToast.getTextOfLatestToast());

        // 5 exceeds the 1.00 available, so the form rewrites the field to the available amount as
        // soon as the text changes, with no click.
        money.setText("5");
        assertEquals("1.00", money.getText().toString());
        money.setText("0.5");
        form.findViewById(R.id.rl_tixian).performClick();
        // String.valueOf turns a missing toast into the text "null", so startsWith never runs on
        // null while the test waits.
        Backend.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("the least that can be withdrawn is"));
        // A refused request sets no result, so the code stays 0.
        assertEquals(0, shadowOf(form).getResultCode());
    }

    /** Leaving the balance screen before its answer comes is no crash (on a device the uncaught handler ends the app). */
    @Test
    public void leavingTheBalanceBeforeItsAnswerIsNoCrash() throws Exception {
        Users.login(Users.start());
        AtomicReference<Throwable> crash = new AtomicReference<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions thrown on threads that have no handler of their own are collected here
        // instead, so a crash caused by a late answer reaches the assert below.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash.set(e));
        try {
            // This screen is destroyed straight after create, before its balance request can be
            // answered.
            Robolectric.buildActivity(TixianActivity.class).create().destroy();
            TixianActivity balance = Robolectric.buildActivity(TixianActivity.class).setup().get();
            TextView available = balance.findViewById(R.id.texttimoney);
            // The wait keeps the test running while answers come back; the new user has no fans,
            // so the balance is 0.00.
            Backend.await(() -> available.getText().toString().endsWith("0.00"));
        } finally {
            // The handler is restored in finally so that later tests get the usual handler even if
            // the wait fails.
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertNull(crash.get());
    }

    /** Six withdrawals make two pages of records; a failed pull-up is asked for again. */
    @Test
    public void aFailedPageOfRecordsIsAskedForAgain() throws Exception {
        StoreBackend backend = Users.start();
        JSONObject user = Users.login(backend);
        Users.invite(backend, user, 6);
        // Six withdrawals of 1 are filed directly through the request class and use up the 6.00
        // the fans earned, so no screen is needed to create the records.
        for (int i = 0; i < 6; i++) {
            Backend.call(new WithdrawRequest().query(Backend.params("token", user.getString("token"),
                    "real_name", "Li Lei", "type", "1", "alipay_account", "lilei@example.com", "money", "1")));
        }
        TixianrecordActivity records = Robolectric.buildActivity(TixianrecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.recyclerview);
        SmartRefreshLayout layout = records.findViewById(R.id.refreshLayout);
        // The first page holds five of the six records.
        Backend.await(() -> list.getAdapter().getItemCount() == 5);
        Backend.unreachable(() -> Backend.pull(list, 1));
        // Back at None means the failed load has finished before the pull is tried again.
        Backend.await(() -> layout.getState() == RefreshState.None);
        Backend.pull(list, 1);
        Backend.await(() -> layout.getState() == RefreshState.None);
        // Six rows shows that page 2 was asked for again after the failure instead of being
        // skipped.
        assertEquals(6, list.getAdapter().getItemCount());
    }
}
