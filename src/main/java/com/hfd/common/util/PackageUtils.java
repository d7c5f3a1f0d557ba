/*
 * Returns the given Context's own package name.
 */
package com.hfd.common.util;

import android.content.Context;

public class PackageUtils {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
