package com.bytedance.applog;

import android.util.Log;

/** Stand-in for the analytics SDK's AppLog: logs each event instead of reporting it. */
public class AppLog {

    public static void onEventV3(String event) {
        Log.i("AppLog", event);
    }
}
