/*
 * Tests the login screen against the backend. A registered user's login must store the token and
 * invitation code in the userinfo preferences and close the screen. Input checks must stop an
 * empty phone and passwords of the wrong length, and a wrong password must show the backend's
 * message and store nothing.
 */
package com.store.chapp.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.store.chapp.Backend;
import com.store.chapp.R;
import com.store.chapp.ui.activity.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        // Also sets Accounts.backend, which Accounts.call needs.
        Accounts.start();
        Context app = RuntimeEnvironment.getApplication();
        login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
    }

    private SharedPreferences userinfo() {
        return login.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
    }

    private void login(String phone, String password) {
        Accounts.type(login, R.id.et_login, phone);
        Accounts.type(login, R.id.et_pass, password);
        Accounts.click(login, R.id.rl_login);
    }

    @Test
    public void goodLoginStoresTokenAndInvitationCodeAndFinishes() throws Exception {
        Accounts.register("13955500001", "secret1");
        login("13955500001", "secret1");
        Backend.await(login::isFinishing);
        assertFalse(userinfo().getString("token", "").isEmpty());
        assertFalse(userinfo().getString("invitation_code", "").isEmpty());
        String token = userinfo().getString("token", "");
        // The stored token must be one the backend accepts for the personal centre.
        assertEquals(1, Accounts.call("about/Personal_Center", "token", token).getInt("code"));
    }

    @Test
    public void inputChecksStopBeforeTheServer() {
        // A phone of only spaces counts as empty.
        login("   ", "secret1");
        assertEquals("请输入您的手机号码", Backend.toast());
        // Five and thirteen characters fall just outside the allowed 6 to 12, and both give the
        // same toast.
        login("13955500002", "12345");
        assertEquals("请输入6-12位密码", Backend.toast());
        login("13955500002", "1234567890123");
        assertEquals("请输入6-12位密码", Backend.toast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStoresNothing() throws Exception {
        Accounts.register("13955500003", "secret1");
        login("13955500003", "secret2");
        Backend.await(() -> "wrong mobile or password".equals(Backend.toast()));
        assertFalse(login.isFinishing());
        // A null default tells an absent key from an empty one.
        assertNull(userinfo().getString("token", null));
    }
}
