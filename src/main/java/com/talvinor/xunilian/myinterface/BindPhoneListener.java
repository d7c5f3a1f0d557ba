/*
 * Two-method callback whose implementers react to bindPhone or to cancel.
 */
package com.talvinor.xunilian.myinterface;

public interface BindPhoneListener {
    void bindPhone();

    void cancel();
}
