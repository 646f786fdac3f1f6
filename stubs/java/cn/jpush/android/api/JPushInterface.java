// Stand-in for JPush's cn.jpush.android.api.JPushInterface. There is no push service here: init only
// remembers the application context (and logs when debug mode is on), so the app starts normally.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static boolean debugMode;
    private static Context appContext;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        if (debugMode) {
            Log.d("JPushInterface", "init for " + appContext.getPackageName() + " (no push service connected)");
        }
    }
}
