package com.umeng.commonsdk.listener;

/** Stand-in for the device-id SDK's callback. */
public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
