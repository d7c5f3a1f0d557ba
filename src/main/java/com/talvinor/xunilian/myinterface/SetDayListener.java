/*
 * Callback receiving a day value, passed as a String, through setEnterListener.
 */
package com.talvinor.xunilian.myinterface;

public interface SetDayListener {
    void setEnterListener(String day);
}
