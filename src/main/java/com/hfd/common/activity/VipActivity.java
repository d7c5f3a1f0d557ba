/*
 * Shows whether membership is active by reading the stored isVip flag once, when the screen is
 * built. A later change is not shown until setView runs again.
 */
package com.hfd.common.activity;

import android.widget.TextView;

import com.hfd.common.R;
import com.hfd.common.base.BaseActivity;
import com.hfd.common.util.SPUtils;

//会员页：显示是否为会员（微信支付成功后 isVip 为 true）
public class VipActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_vip;
    }

    @Override
    protected void setView() {
        boolean isVip = (Boolean) SPUtils.getParam("isVip", false);
        ((TextView) findViewById(R.id.tv_vip)).setText(isVip ? "会员已开通" : "未开通会员");
    }

    @Override
    protected void setData() {
    }

    @Override
    protected void setClick() {
    }
}
