package com.store.chapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.store.chapp.api.repository.RegisterRequest;
import com.store.chapp.api.repository.SmsCodeRequest;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.StoreBackend;
import okhttp3.ResponseBody;
import rx.Observable;
import rx.Subscriber;

/**
 * Starts the backend stand-in once on a free port, points the app's saved domain at it and leaves
 * the app as Splash does when it accepts that domain.
 */
public final class Backend {
    private static StoreBackend backend;

    public static synchronized StoreBackend start() throws Exception {
        if (backend == null) {
            backend = StoreBackend.start(0);
        }
        Context context = RuntimeEnvironment.getApplication();
        String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        context.getSharedPreferences(AppConfig.URL_LINKS_KEY, Context.MODE_PRIVATE).edit()
                .putString(versionName + "newcurrentdomain", backend.url()).commit();
        AppConfig.BASE_URL = AppConfig.defaultPage = backend.url();
        // Each test has a new Application in the same JVM: utilcode's statics (its Application, the
        // SPUtils cache) and both FileProviders' paths would still hold an earlier test's folders,
        // which a device's one process never has.
        Utils.init(RuntimeEnvironment.getApplication());
        clear(SPUtils.class, "SP_UTILS_MAP");
        clear(FileProvider.class, "sCache");
        clear(android.support.v4.content.FileProvider.class, "sCache");
        return backend;
    }

    private static void clear(Class<?> type, String staticMap) throws Exception {
        Field cache = type.getDeclaredField(staticMap);
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Answers the Activity's last permission request as the user would, in the system's dialog. */
    public static void answerPermissionRequest(Activity activity, int result) {
        shadowOf(activity).getNextStartedActivity(); // the system's permission dialog
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the action with the app pointed at a closed port, as with no network, and waits for the
     * server error toast that ends the request it starts once the network layer's retries are spent
     * (some ten seconds); then points the app at the backend again.
     */
    public static void unreachable(Runnable action) {
        String domain = AppConfig.BASE_URL;
        AppConfig.BASE_URL = "http://127.0.0.1:1/";
        ShadowToast.reset();
        try {
            action.run();
            await(() -> ShadowToast.getLatestToast() != null);
        } finally {
            AppConfig.BASE_URL = domain;
        }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.server_error), toast());
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Drags a finger over the list, a third of its height at a time (up for direction 1, down for
     * -1), until the refresh layout around it loads more or refreshes; the answer is left to come.
     */
    public static void pull(View list, int direction) {
        View layout = list;
        while (!(layout instanceof SmartRefreshLayout)) {
            layout = (View) layout.getParent();
        }
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f;
        float y = at[1] + list.getHeight() / 2f;
        float dy = -direction * list.getHeight() / 3f;
        for (int drag = 0; drag < 30 && ((SmartRefreshLayout) layout).getState() == RefreshState.None; drag++) {
            long down = SystemClock.uptimeMillis();
            touch(list, down, down, MotionEvent.ACTION_DOWN, x, y);
            for (int i = 1; i <= 10; i++) {
                touch(list, down, down + i * 16, MotionEvent.ACTION_MOVE, x, y + dy * i / 10);
            }
            touch(list, down, down + 176, MotionEvent.ACTION_UP, x, y + dy);
        }
        assertTrue("the drags neither loaded more nor refreshed", ((SmartRefreshLayout) layout).getState() != RefreshState.None);
    }

    private static void touch(View view, long downTime, long eventTime, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, eventTime, action, x, y, 0);
        view.getRootView().dispatchTouchEvent(event);
        event.recycle();
    }

    /** Subscribes as the presenters do and returns the body, or the error's message. */
    public static String call(Observable<ResponseBody> observable) {
        AtomicReference<String> result = new AtomicReference<>();
        observable.subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                result.set("error: " + e.getMessage());
            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    result.set(body.string());
                } catch (Exception e) {
                    result.set("error: " + e);
                }
            }
        });
        await(() -> result.get() != null);
        return result.get();
    }

    public static Map<String, String> params(String... pairs) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** Registers a user through the app's repositories with the SMS code the stand-in issued; answers its data. */
    public static JSONObject register(String mobile, String password, String invitedBy) throws Exception {
        call(new SmsCodeRequest().query(params("mobile", mobile)));
        return new JSONObject(call(new RegisterRequest().query(params("mobile", mobile,
                "code", backend.smsCode(mobile), "password", password, "invitation_code", invitedBy))))
                .getJSONObject("data");
    }

    /**
     * The text of the latest toast, after the main looper has run: plain, or in the toast's own
     * view (utilcode's ToastUtils).
     */
    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        View view = toast.getView();
        TextView text = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }
}
