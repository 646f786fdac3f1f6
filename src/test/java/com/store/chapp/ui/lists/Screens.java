package com.store.chapp.ui.lists;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.store.chapp.Backend;
import com.store.chapp.ui.activity.appdetail.AppDetailActivity;

import org.junit.Assert;
import org.robolectric.Robolectric;

import java.time.Duration;

import backend.StoreBackend;

/** Opens list screens by their Intent against the stand-in and drives their lists. */
public final class Screens {
    public static StoreBackend backend() throws Exception {
        return Backend.start();
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the list holds at least n rows (headers included) and lays it out. */
    public static RecyclerView rows(Activity activity, int n) {
        RecyclerView list = activity.findViewById(com.store.chapp.R.id.recyclerview);
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= n);
        idle();
        return list;
    }

    /** Lets the window lay out what changed. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Taps the row at the adapter position (or its child view) and returns the appId sent to detail. */
    public static int tapForAppId(Activity activity, RecyclerView list, int position, int childId) {
        list.scrollToPosition(position);
        idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (childId == 0 ? row : row.findViewById(childId)).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        Assert.assertEquals(AppDetailActivity.class.getName(), next.getComponent().getClassName());
        return next.getIntExtra("appId", -1);
    }
}
