/*
 * Application subclass with its own static instance, set right after the base one, so both
 * getInstance methods return this object. isLogin starts out false.
 */
package com.talvinor.xunilian;

import com.hfd.common.CApplication;

public class JXJLApplication extends CApplication {

    private static JXJLApplication instance;

    public boolean isLogin;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static JXJLApplication getInstance() {
        return instance;
    }
}
