/*
 * Robolectric test that opens six money screens one by one, each with the token "stale" written
 * into the "userinfo" preferences. Each screen must start LoginActivity and leave the stored token
 * empty. The token is written again before each screen because the screen before it cleared it.
 */
package com.store.chapp.ui.money;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.store.chapp.Backend;
import com.store.chapp.ui.activity.allprofit.AllprofitActivity;
import com.store.chapp.ui.activity.login.LoginActivity;
import com.store.chapp.ui.activity.myfans.MyfansActivity;
import com.store.chapp.ui.activity.profit.ProfitActivity;
import com.store.chapp.ui.activity.share.ShareActivity;
import com.store.chapp.ui.activity.tixian.TixianActivity;
import com.store.chapp.ui.activity.tixianrecord.TixianrecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    /** A token the stand-in does not know answers code 4: each screen drops the session and opens login. */
    @Test
    public void unknownTokenOpensLoginAndClearsTheSession() throws Exception {
        Users.start();
        Application app = RuntimeEnvironment.getApplication();
        Class<?>[] screens = {ProfitActivity.class, AllprofitActivity.class, TixianActivity.class,
                TixianrecordActivity.class, MyfansActivity.class, ShareActivity.class};
        for (Class<?> screen : screens) {
            app.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putString("token", "stale").commit();
            // asSubclass is needed because the array is typed Class<?>.
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent next = shadowOf(activity).getNextStartedActivity();
            // The screen's simple name is the assertion message, so a failure names the screen.
            assertEquals(screen.getSimpleName(), LoginActivity.class.getName(), next.getComponent().getClassName());
            // The default "" means both a removed token and an empty one pass.
            assertEquals(screen.getSimpleName(), "", app.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("token", ""));
        }
    }
}
