package com.store.chapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.store.chapp.AppConfig;
import com.store.chapp.Backend;
import com.store.chapp.ui.activity.main.MainActivity;
import com.store.chapp.ui.activity.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.StoreBackend;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashProbesTheSavedDomainAndOpensMain() throws Exception {
        StoreBackend backend = Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Backend.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(backend.url(), AppConfig.BASE_URL);

        Robolectric.buildActivity(MainActivity.class, next).setup();
        Backend.await(() -> !AppConfig.classBeans.isEmpty());
        assertFalse(AppConfig.classBeans.isEmpty());
    }
}
