/*
 * Robolectric tests of the Me tab in MainActivity. openMe writes a token under "userinfo"/"token"
 * before launching the main screen, then returns the tab's view. register starts the backend and
 * registers a user, returning the answer that holds its token and invitation code. The tests check
 * the logged-out login entry, the user data for a paid member, logout from the settings screen,
 * and how an unknown token is handled.
 */
package com.store.chapp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.store.chapp.Backend;
import com.store.chapp.R;
import com.store.chapp.ui.Launch;
import com.store.chapp.ui.activity.login.LoginActivity;
import com.store.chapp.ui.activity.main.MainActivity;
import com.store.chapp.ui.activity.set.SetActivity;
import com.store.chapp.ui.fragment.me.MeFragment;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The me tab reads the saved token ("userinfo" / "token") and asks Personal_Center for the user. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    private View openMe(String token) throws Exception {
        // commit writes synchronously, so the token is stored before Launch.main reads it.
        app.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putString("token", token).commit();
        main = Launch.main();
        return Launch.tab(main, R.string.main_table_5, MeFragment.class).getView();
    }

    /** Registers a user at the stand-in as the register screen would, and returns its login data. */
    private static JSONObject register(String mobile) throws Exception {
        // This class has no @Before, so the backend is started here before registering.
        Backend.start();
        return Backend.register(mobile, "secret1", "");
    }

    @Test
    public void withoutLoginTheMeTabShowsTheLoginEntry() throws Exception {
        View me = openMe("");
        assertEquals(View.VISIBLE, me.findViewById(R.id.rl_login).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.li_personinfo).getVisibility());
        Launch.click(me, "登录/注册");
        assertEquals(LoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withLoginTheMeTabShowsTheUserAndLogoutClearsIt() throws Exception {
        JSONObject user = register("13900000010");
        // Once the user is marked paid at the backend, the VIP row must be hidden.
        Backend.start().markMemberPaid("13900000010", 1);
        View me = openMe(user.getString("token"));
        TextView nickname = me.findViewById(R.id.username);
        Backend.await(() -> nickname.getText().length() > 0);
        // The expected nickname ends with the mobile's last four digits.
        assertEquals("user0010", nickname.getText().toString());
        assertEquals(user.getString("invitation_code"), ((TextView) me.findViewById(R.id.codedesc)).getText().toString());
        assertEquals(View.GONE, me.findViewById(R.id.rl_login).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.rl_vip).getVisibility());

        // 设置 → 退出登录, then back on the tab: it shows what a fresh start with nobody logged in does.
        me.findViewById(R.id.rl_imageset).performClick();
        // The settings screen is built from the intent the settings tap started.
        SetActivity set = Robolectric.buildActivity(SetActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        set.findViewById(R.id.rl_tui).performClick();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        // Pausing and resuming the main screen makes the tab read the now-cleared login state
        // again.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        // Runs the work posted by onResume before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, me.findViewById(R.id.rl_login).getVisibility());
        assertEquals("", ((TextView) me.findViewById(R.id.codedesc)).getText().toString());
        for (int figure : new int[]{R.id.totalrevenue, R.id.sharerevenue, R.id.tworevenue}) {
            // Each of the three revenue figures falls back to "0".
            assertEquals("0", ((TextView) me.findViewById(figure)).getText().toString());
        }
        assertEquals(View.VISIBLE, me.findViewById(R.id.rl_vip).getVisibility());
    }

    @Test
    public void anUnknownTokenIsClearedAndLoginOpens() throws Exception {
        openMe("no-such-token");
        // The rejection of the unknown token arrives asynchronously, so it waits until a screen
        // has been started.
        Backend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The stored token is blanked, so the next start begins logged out.
        assertEquals("", app.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("token", ""));
    }
}
