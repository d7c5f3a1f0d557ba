/*
 * Callback receiving a chosen date, with year as a String and month and day as ints.
 */
package com.talvinor.xunilian.myinterface;

public interface SelectDateListener {
    void selectListener(String year, int mon, int day);

}
