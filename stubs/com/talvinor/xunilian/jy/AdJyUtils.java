package com.talvinor.xunilian.jy;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the ad SDK: logs the interstitial placement asked for instead of showing an ad. */
public class AdJyUtils {

    public static void showInsert(Activity activity, String placement) {
        Log.i("AdJyUtils", "showInsert " + placement + " on " + activity.getLocalClassName());
    }
}
