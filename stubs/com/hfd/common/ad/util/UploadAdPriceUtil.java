package com.hfd.common.ad.util;

import android.content.Context;
import android.util.Log;

/** Stand-in for the ad platform's purchase report: logs the value instead of sending it. */
public class UploadAdPriceUtil {

    public static void uploadPrice(Context context, double price) {
        Log.i("UploadAdPriceUtil", "uploadPrice " + price);
    }
}
