/*
 * Two-method callback with no arguments: one method for cancleListener, one for enterListener.
 */
package com.talvinor.xunilian.myinterface;

public interface SujectExamListener {
    void cancleListener();
    void enterListener();
}
