/*
 * Tests the registration screen against the backend. The code button sends the phone to the
 * backend, disables itself and counts down in textsend. The issued code is then typed with a
 * password and rl_regist is tapped, which on success stores the token and invitation code and
 * closes the screen. Other tests cover the input checks, a wrong code, failed or garbled answers,
 * and an answer that arrives after the screen is gone.
 */
package com.store.chapp.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.store.chapp.Backend;
import com.store.chapp.R;
import com.store.chapp.ui.activity.regist.RegistActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import backend.StoreBackend;

@RunWith(RobolectricTestRunner.class)
public class RegistTest {
    private StoreBackend backend;
    private RegistActivity regist;

    @Before
    public void setUp() throws Exception {
        backend = Accounts.start();
        Context app = RuntimeEnvironment.getApplication();
        regist = Robolectric.buildActivity(RegistActivity.class, new Intent(app, RegistActivity.class)).setup().get();
    }

    /**
     * Only types into the fields; each test taps what it needs.
     */
    private void fill(String phone, String code, String password) {
        Accounts.type(regist, R.id.et_login, phone);
        Accounts.type(regist, R.id.et_code, code);
        Accounts.type(regist, R.id.et_pass, password);
    }

    private String token() {
        return regist.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("token", null);
    }

    @Test
    public void codeButtonStartsItsCountdownAndRegisterWithTheIssuedCodeStoresTheToken() {
        String phone = "13955510001";
        Accounts.type(regist, R.id.et_login, phone);
        Accounts.click(regist, R.id.rl_code);
        assertFalse(regist.findViewById(R.id.rl_code).isEnabled());
        Backend.await(() -> backend.smsCode(phone) != null);
        // After one second on the main looper, the label must read a count from 50 to 59 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(((TextView) regist.findViewById(R.id.textsend)).getText().toString().matches("重新获取（5\\ds）"));

        fill(phone, backend.smsCode(phone), "secret1");
        Accounts.click(regist, R.id.rl_regist);
        Backend.await(regist::isFinishing);
        assertNotNull(token());
        assertNotNull(regist.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("invitation_code", null));
    }

    @Test
    public void countdownEndsWithTheButtonEnabledAgain() {
        // With an empty phone the tap only shows a toast and the countdown does not start.
        Accounts.click(regist, R.id.rl_code);
        assertEquals("请输入您的手机号码", Backend.toast());
        assertTrue(regist.findViewById(R.id.rl_code).isEnabled());

        Accounts.type(regist, R.id.et_login, "13955510002");
        Accounts.click(regist, R.id.rl_code);
        // 61 seconds outlast the countdown, which reads in the fifties after one second, so the
        // button must be enabled again with its first label back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(regist.findViewById(R.id.rl_code).isEnabled());
        assertEquals("获取验证码", ((TextView) regist.findViewById(R.id.textsend)).getText().toString());
    }

    @Test
    public void inputChecksStopBeforeTheServer() {
        fill("13955510003", "", "secret1");
        Accounts.click(regist, R.id.rl_regist);
        assertEquals("请输入验证码", Backend.toast());
        // The password typed here is replaced at once by one holding Chinese characters, so the
        // letters-or-digits check is the one hit.
        fill("13955510003", "123456", "secret");
        Accounts.type(regist, R.id.et_pass, "abc中文12");
        Accounts.click(regist, R.id.rl_regist);
        assertEquals("请输入字母或数字", Backend.toast());
        // Five characters pass the character check but not the 6 to 12 length check.
        fill("13955510003", "123456", "12345");
        Accounts.click(regist, R.id.rl_regist);
        assertEquals("请输入6-12位密码", Backend.toast());
        // None of these taps got a code sent, so the backend holds no code for the phone.
        assertNull(backend.smsCode("13955510003"));
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndStoresNothing() {
        String phone = "13955510004";
        Accounts.type(regist, R.id.et_login, phone);
        Accounts.click(regist, R.id.rl_code);
        Backend.await(() -> backend.smsCode(phone) != null);
        fill(phone, "x" + backend.smsCode(phone), "secret1");
        Accounts.click(regist, R.id.rl_regist);
        Backend.await(() -> "wrong verification code".equals(Backend.toast()));
        assertFalse(regist.isFinishing());
        assertNull(token());
    }

    /** A failed or unreadable answer ends the loading dialog with the server error toast. */
    @Test
    public void failedCodeAndRegisterRequestsShowTheServerError() {
        String phone = "13955510005";
        String serverError = regist.getString(R.string.server_error);
        // failNext makes the backend fail its next call to that path.
        backend.failNext("login/send_sms");
        Accounts.type(regist, R.id.et_login, phone);
        Accounts.click(regist, R.id.rl_code);
        // Both the toast and a closed loading dialog are needed before going on.
        Backend.await(() -> serverError.equals(Backend.toast()) && !ShadowDialog.getLatestDialog().isShowing());

        // Clearing the toasts makes the next wait need a new toast, since its text would be the
        // same.
        ShadowToast.reset();
        backend.failNext("login/register");
        fill(phone, "123456", "secret1");
        Accounts.click(regist, R.id.rl_regist);
        Backend.await(() -> serverError.equals(Backend.toast()) && !ShadowDialog.getLatestDialog().isShowing());

        ShadowToast.reset();
        // garbleNext gives an unreadable answer; the fields are still filled from before, so one
        // more tap sends the request again.
        backend.garbleNext("login/register");
        Accounts.click(regist, R.id.rl_regist);
        Backend.await(() -> serverError.equals(Backend.toast()));
        assertFalse(regist.isFinishing());
    }

    /** Leaving the screen before the code request ends drops its answer without a crash. */
    @Test
    public void anAnswerAfterTheScreenClosedIsDropped() throws Exception {
        String phone = "13955510006";
        // A controller of its own, so this screen can be taken through pause, stop and destroy.
        ActivityController<RegistActivity> controller = Robolectric.buildActivity(RegistActivity.class).setup();
        Accounts.type(controller.get(), R.id.et_login, phone);
        Accounts.click(controller.get(), R.id.rl_code);
        // The screen is destroyed while the code request is still out.
        controller.pause().stop().destroy();
        // On a device an exception that reaches the main thread's handler ends the app.
        AtomicReference<Throwable> crash = new AtomicReference<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // Exceptions that reach this thread's handler are recorded, so the test can assert there
        // were none; the old handler is put back in finally.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash.set(e));
        try {
            Backend.await(() -> backend.smsCode(phone) != null);
            Thread.sleep(500); // the answer's way back to the main looper
            // Runs what was posted to the main looper, the late answer included.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        assertNull(crash.get());
    }
}
