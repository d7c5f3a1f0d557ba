/*
 * Holds the running Application in a static field so that helpers without a Context, such as
 * SPUtils and ToastUtil, can reach one. It also carries app-wide payment values and one login
 * callback slot.
 */
package com.hfd.common;

import android.app.Application;

public class CApplication extends Application {

    private static CApplication instance;

    public boolean isWXPaySuccess;
    public double vipMoney;
    //分发渠道
    public String channel = "official";

    private LoginListener loginListener;

    public interface LoginListener {
        void LoginSuccess();

        void LoginFail();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static CApplication getInstance() {
        return instance;
    }

    public LoginListener getLoginListener() {
        return loginListener;
    }

    /**
     * There is one slot, so each call replaces the previous listener.
     */
    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }
}
