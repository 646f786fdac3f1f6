package com.store.chapp.ui.money;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.store.chapp.Backend;
import com.store.chapp.R;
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

import backend.StoreBackend;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    /** Ten invited fans earn the user 10.00, the least that can be withdrawn. */
    @Test
    public void formRefusesAnEmptyNameAndAValidAmountAppearsInTheRecords() throws Exception {
        StoreBackend backend = Users.start();
        JSONObject user = Users.login(backend);
        for (int i = 0; i < 10; i++) {
            Users.register(backend, user.getString("invitation_code"));
        }
        TixianActivity balance = Robolectric.buildActivity(TixianActivity.class).setup().get();
        TextView available = balance.findViewById(R.id.texttimoney);
        Backend.await(() -> available.getText().toString().endsWith("10.00"));
        balance.findViewById(R.id.rl_tixian).performClick();
        TixianresultActivity form = Robolectric.buildActivity(TixianresultActivity.class,
                shadowOf(balance).getNextStartedActivity()).setup().get();

        form.findViewById(R.id.rl_tixian).performClick();
        assertEquals("真实姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_name)).setText("Li Lei");
        ((EditText) form.findViewById(R.id.zf_name)).setText("lilei@example.com");
        ((EditText) form.findViewById(R.id.et_money)).setText("10");
        assertEquals("￥0.06", ((TextView) form.findViewById(R.id.shouxu_name)).getText().toString());
        form.findViewById(R.id.rl_tixian).performClick();
        Backend.await(() -> "withdrawal filed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(200, shadowOf(form).getResultCode());

        form.findViewById(R.id.textrecord).performClick();
        TixianrecordActivity records = Robolectric.buildActivity(TixianrecordActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        RecyclerView list = records.findViewById(R.id.recyclerview);
        Backend.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("10.00", Users.row(list, 0, R.id.money));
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
        Backend.await(() -> available.getText().toString().endsWith("1.00"));
        balance.findViewById(R.id.rl_tixian).performClick();
        TixianresultActivity form = Robolectric.buildActivity(TixianresultActivity.class,
                shadowOf(balance).getNextStartedActivity()).setup().get();
        EditText money = form.findViewById(R.id.et_money);

        ((EditText) form.findViewById(R.id.et_name)).setText("Li Lei");
        form.findViewById(R.id.rl_tixian).performClick();
        assertEquals("支付宝号不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.zf_name)).setText("lilei@example.com");
        money.setText("0");
        form.findViewById(R.id.rl_tixian).performClick();
        assertEquals("提现金额必须大于0", ShadowToast.getTextOfLatestToast());

        money.setText("5");
        assertEquals("1.00", money.getText().toString());
        money.setText("0.5");
        form.findViewById(R.id.rl_tixian).performClick();
        Backend.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("the least that can be withdrawn is"));
        assertEquals(0, shadowOf(form).getResultCode());
    }
}
