/*
 * Callback receiving a single int position through setResult.
 */
package com.talvinor.xunilian.myinterface;

public interface SetAnswerListener {
    void setResult(int position);
}
