package com.store.chapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.store.chapp.Backend;
import com.store.chapp.ui.activity.main.MainActivity;
import com.store.chapp.ui.activity.splash.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts the app as the launcher does (Splash, then the Main it opens) and reads and taps what a screen shows. */
public final class Launch {

    /** Points the app's saved domain at the stand-in. */
    public static void prepare() throws Exception {
        Backend.start();
    }

    /** The launcher's SplashActivity, with the saved domain pointing at the stand-in and storage granted. */
    public static SplashActivity splash() throws Exception {
        prepare();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** The MainActivity that splash opens, started with the Intent splash gave it. */
    public static MainActivity mainFrom(SplashActivity splash) {
        Backend.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    public static MainActivity main() throws Exception {
        return mainFrom(splash());
    }

    /** Taps the bottom tab with this title and returns the fragment it shows. */
    public static <T extends Fragment> T tab(MainActivity main, int titleRes, Class<T> fragment) {
        click(main.getWindow().getDecorView(), main.getString(titleRes));
        Backend.await(() -> shown(main, fragment) != null);
        return shown(main, fragment);
    }

    private static <T extends Fragment> T shown(MainActivity main, Class<T> fragment) {
        main.getSupportFragmentManager().executePendingTransactions();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f) && f.isVisible()) {
                return fragment.cast(f);
            }
        }
        return null;
    }

    /** Taps the shown view with this text (or the nearest parent that takes taps) and lets the tap's work run. */
    public static void click(View root, String text) {
        for (TextView view : texts(root)) {
            if (text.contentEquals(view.getText())) {
                View target = view;
                while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                target.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no \"" + text + "\" on screen: " + screen(root));
    }

    /** The adapter's items (headers left out). */
    @SuppressWarnings("unchecked")
    public static <T> List<T> items(RecyclerView list) {
        BaseQuickAdapter<T, ?> adapter = (BaseQuickAdapter<T, ?>) list.getAdapter();
        assertNotNull(adapter);
        List<T> items = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount() - adapter.getHeaderLayoutCount(); i++) {
            T item = adapter.getItem(i);
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    /** The shown TextViews under root, in layout order. */
    public static List<TextView> texts(View root) {
        List<TextView> list = new ArrayList<>();
        collect(root, list);
        return list;
    }

    private static void collect(View view, List<TextView> list) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            list.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), list);
            }
        }
    }

    /** The non-empty texts under root that lie on the screen (once the next frame is laid out), joined with " | ". */
    public static String screen(View root) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        StringBuilder out = new StringBuilder();
        for (TextView text : texts(root)) {
            if (text.getText().length() > 0 && text.getGlobalVisibleRect(new Rect())) {
                out.append(out.length() == 0 ? "" : " | ").append(text.getText());
            }
        }
        return out.toString();
    }
}
