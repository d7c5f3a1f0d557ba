/*
 * Gives every activity a fixed build order: onCreate sets the layout from setLayout, then calls
 * setView, setData and setClick. Subclasses can therefore look up views in setView and use what
 * setView created in the later two calls.
 */
package com.hfd.common.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(setLayout());
        setView();
        setData();
        setClick();
    }

    protected abstract int setLayout();

    protected abstract void setView();

    protected abstract void setData();

    protected abstract void setClick();

    /**
     * These are defaults for subclasses to override: no placement or scenario id, and no ad.
     */
    protected String getPlacementId() {
        return null;
    }

    protected String getScenarioId() {
        return null;
    }

    protected boolean isShowAd() {
        return false;
    }

    //请求结束；这里没有显示中的加载框
    public void dissmiss() {
    }
}
