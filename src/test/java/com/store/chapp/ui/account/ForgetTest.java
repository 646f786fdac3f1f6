/*
 * Tests the forgotten-password screen against the backend. A code is requested for the phone and
 * read back from the backend, then the four fields are filled and rl_regist is tapped. A good
 * reset must let the login screen sign in with the new password. Bad input must be stopped by
 * toasts without closing the screen, and a wrong code must leave the old password working.
 */
package com.store.chapp.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;

import com.store.chapp.Backend;
import com.store.chapp.R;
import com.store.chapp.ui.activity.forget.ForgetActivity;
import com.store.chapp.ui.activity.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.StoreBackend;

@RunWith(RobolectricTestRunner.class)
public class ForgetTest {
    private StoreBackend backend;
    private ForgetActivity forget;

    @Before
    public void setUp() throws Exception {
        // The backend is started before the screen is built, so the screen's requests reach it.
        backend = Accounts.start();
        forget = Robolectric.buildActivity(ForgetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForgetActivity.class)).setup().get();
    }

    private void reset(String phone, String code, String password, String again) {
        Accounts.type(forget, R.id.et_login, phone);
        Accounts.type(forget, R.id.et_code, code);
        Accounts.type(forget, R.id.et_pass, password);
        Accounts.type(forget, R.id.et_newpass, again);
        Accounts.click(forget, R.id.rl_regist);
    }

    /**
     * The button is disabled as soon as it is tapped; the code is then read from the backend once
     * it has recorded one for this phone.
     */
    private String sendCode(String phone) {
        Accounts.type(forget, R.id.et_login, phone);
        Accounts.click(forget, R.id.rl_code);
        assertFalse(forget.findViewById(R.id.rl_code).isEnabled());
        Backend.await(() -> backend.smsCode(phone) != null);
        return backend.smsCode(phone);
    }

    @Test
    public void aResetLetsLoginWorkWithTheNewPassword() throws Exception {
        String phone = "13955520001";
        Accounts.register(phone, "secret1");
        reset(phone, sendCode(phone), "secret2", "secret2");
        // The screen closing is the sign that the reset was accepted.
        Backend.await(forget::isFinishing);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        Accounts.type(login, R.id.et_login, phone);
        Accounts.type(login, R.id.et_pass, "secret2");
        Accounts.click(login, R.id.rl_login);
        Backend.await(login::isFinishing);
        assertFalse(login.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("token", "").isEmpty());
    }

    @Test
    public void inputChecksStopBeforeTheServer() {
        // Each call fails one check in turn, each with its own toast: the repeated password does
        // not match, the password holds characters other than letters and digits, and the code is
        // empty.
        reset("13955520002", "123456", "secret1", "secret2");
        assertEquals("两次输入密码不一致，请重新输入密码", Backend.toast());
        reset("13955520002", "123456", "密码密码密码", "密码密码密码");
        assertEquals("请输入字母或数字", Backend.toast());
        reset("13955520002", "", "secret1", "secret1");
        assertEquals("请输入验证码", Backend.toast());
        assertFalse(forget.isFinishing());
    }

    @Test
    public void aWrongCodeKeepsTheOldPassword() throws Exception {
        String phone = "13955520003";
        Accounts.register(phone, "secret1");
        // Prefixing x gives a code that cannot match the issued one.
        reset(phone, "x" + sendCode(phone), "secret2", "secret2");
        Backend.await(() -> "wrong verification code".equals(Backend.toast()));
        assertFalse(forget.isFinishing());
        // A direct login with the old password still answers code 1, the same code the login tests
        // read as success.
        assertEquals(1, Accounts.call("login/login", "mobile", phone, "password", "secret1").getInt("code"));
    }
}
