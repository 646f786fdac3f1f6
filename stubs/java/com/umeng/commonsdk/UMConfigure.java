// Stand-in for UMeng's com.umeng.commonsdk.UMConfigure. There is no analytics service here: init only
// keeps the app key and channel (logged when logging is on), so the app starts normally.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    private static boolean logEnabled;
    private static String appKey;
    private static String channel;

    public static void init(Context context, String appkey, String channelName, int deviceType, String pushSecret) {
        appKey = appkey;
        channel = channelName;
        if (logEnabled) {
            Log.d("UMConfigure", "init key=" + appKey + " channel=" + channel + " (no analytics service connected)");
        }
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
