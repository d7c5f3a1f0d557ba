/*
 * Outcome callback for PasswordDialog: right on a match or first save, error on a mismatch.
 */
package com.talvinor.xunilian.myinterface;

public interface PasswordListener {
    void right();
    void error();
}
