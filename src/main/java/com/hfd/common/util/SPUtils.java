/*
 * Wraps one private SharedPreferences file, share_data, reached through CApplication.getInstance.
 * Because of that, it fails with NullPointerException before the Application's onCreate has run.
 */
package com.hfd.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.hfd.common.CApplication;

public class SPUtils {

    private static SharedPreferences sp() {
        return CApplication.getInstance().getSharedPreferences("share_data", Context.MODE_PRIVATE);
    }

    //按默认值的类型读取
    public static Object getParam(String key, Object defaultObject) {
        SharedPreferences sp = sp();
        // The default's type picks the getter, so it must match how the key was stored. After
        // setParam("teenager", true), getParam("teenager", false) gives true, but a String default
        // would throw ClassCastException.
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        // Any other default, null included, is cast to String, so a Double default throws
        // ClassCastException here.
        return sp.getString(key, (String) defaultObject);
    }

    //按值的类型保存
    public static void setParam(String key, Object object) {
        SharedPreferences.Editor editor = sp().edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            // Types without a branch, such as Double, are stored as text. A null value removes the
            // key, as putString with null does.
            editor.putString(key, object == null ? null : object.toString());
        }
        // apply updates memory at once and writes to disk later, so an immediate getParam already
        // sees the new value.
        editor.apply();
    }
}
