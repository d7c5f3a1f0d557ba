/*
 * Receives WeChat SDK callbacks for login: the SDK is handed the launching intent and calls onResp
 * with the authorization result. On ERR_OK the returned code is combined with the device OAID,
 * channel and app identifiers and posted to the app's backend. The backend answers with a token
 * and user profile, which are stored in SPUtils before the shared login listener is notified. Any
 * other result code only toasts and finishes; a failed or empty backend answer also calls
 * LoginFail. getAccess_token and getUserMesg form a separate chain that queries WeChat's OAuth
 * endpoints directly.
 */
package com.talvinor.xunilian.wxapi;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.hfd.common.CApplication;
import com.hfd.common.R;
import com.hfd.common.base.BaseActivity;
import com.hfd.common.model.User;
import com.hfd.common.model.loginwx.LoginWXData;
import com.hfd.common.model.loginwx.LoginWXModel;
import com.hfd.common.net.ConvertUtil;
import com.hfd.common.net.GenericsCallback;
import com.hfd.common.net.HttpBuiler;
import com.hfd.common.net.JsonGenericsSerializator;
import com.hfd.common.ro.WXLoginRo;
import com.hfd.common.util.PackageUtils;
import com.hfd.common.util.SPUtils;
import com.hfd.common.util.ToastUtil;
import com.talvinor.xunilian.JXJLApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    /**
     * Created in setData and reused by onNewIntent, which relies on it already existing.
     */
    private IWXAPI mWeixinAPI;

    @Override
    protected int setLayout() {
        return com.talvinor.xunilian.R.layout.activity_wxentry;
    }

    @Override
    protected void setView() {

    }

    @Override
    protected void setData() {

        // The third argument asks the SDK to check the app signature; the app id comes from the
        // common module's string resources.
        mWeixinAPI = WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id), true);
        // Dispatches the incoming intent to onReq or onResp on this activity.
        mWeixinAPI.handleIntent(getIntent(), this);
    }

    @Override
    protected void setClick() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest WeChat callback
        // rather than the one that created the activity.
        setIntent(intent);
        mWeixinAPI.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests sent from WeChat are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.e("-----", "errStr: " + baseResp.errStr);
        Log.e("-----", "openId: " + baseResp.openId);
        Log.e("-----", "transaction: " + baseResp.transaction);
        Log.e("-----", "errCode: " + baseResp.errCode);
        Log.e("-----", "getType: " + baseResp.getType());
        Log.e("-----", "checkArgs: " + baseResp.checkArgs());
        Log.e("--------", "code222: " + new Gson().toJson(baseResp));
        // ERR_AUTH_DENIED and ERR_USER_CANCEL fall into default, so every code except ERR_OK shows
        // the failure toast and finishes without calling the login listener.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
            default:
                Log.e("--------", "codeeee: " + baseResp.errCode);
                ToastUtil.showShortToast("登录失败");
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                // The cast assumes an ERR_OK response here is a SendAuth.Resp from a login
                // request; the activity stays open until the backend callback below finishes it.
                final String code = ((SendAuth.Resp) baseResp).code;
                //绑定微信
                UMConfigure.getOaid(mContext, new OnGetOaidListener() {
                    @Override
                    public void onGetOaid(String oaid) {
                        WXLoginRo wxLoginRo=new WXLoginRo();
                        // When the stored loginChannel is "YK", the stored userId, read as a Long
                        // with default 0L, is added to the request; other channels send no userId.
                        if (SPUtils.getParam("loginChannel","").equals("YK")){
                            wxLoginRo.setUserId((Long) SPUtils.getParam("userId",0L));
                        }
                        wxLoginRo.setChannel(CApplication.getInstance().channel);
                        // mjName is the app name followed directly by the channel with no
                        // separator, e.g. name "App" and channel "hw" give "Apphw".
                        wxLoginRo.setMjName(getString(R.string.app_name)+CApplication.getInstance().channel);
                        wxLoginRo.setCode(code);
                        wxLoginRo.setAppId(getResources().getString(R.string.app_id));
                        wxLoginRo.setPackageName(PackageUtils.getPackageName(mContext));
                        wxLoginRo.setOaid(oaid);
                        String json = new Gson().toJson(wxLoginRo);
                        HttpBuiler.postStringBuilder("https://api.example/yg-api/wechatApp/getAccessToken")
                                .content(json)
                                .build()
                                .execute(new GenericsCallback<LoginWXModel>(new JsonGenericsSerializator()) {

                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        // Order here: hide progress, show the exception text,
                                        // clear the login flag, close, then report LoginFail.
                                        dissmiss();
                                        ToastUtil.showShortToast(e.getMessage());
                                        JXJLApplication.getInstance().isLogin = false;
                                        finish();
                                        CApplication.getInstance().getLoginListener().LoginFail();
                                    }

                                    @Override
                                    public void onResponse(LoginWXModel response, int id) {
                                        // ConvertUtil unwraps the LoginWXModel into its
                                        // LoginWXData; a null result is treated as failure below.
                                        LoginWXData data = (LoginWXData) new ConvertUtil<>(mContext).convert(response);
                                        if (data != null) {
                                            // The token is saved and isLogin set even when the
                                            // response carries no user object.
                                            SPUtils.setParam("token", data.getAccessToken());
                                            JXJLApplication.getInstance().isLogin = true;
                                            User user = data.getUser();
                                            if (user != null) {
                                                SPUtils.setParam("nickname", user.getNickName());
                                                SPUtils.setParam("userNumber", "" + user.getUserNumber());
                                                SPUtils.setParam("headimgurl", user.getAvator());
                                                // Saving loginChannel and userId here is what the
                                                // "YK" check above reads on a later login.
                                                SPUtils.setParam("loginChannel", user.getLoginChannel());
                                                SPUtils.setParam("userId", user.getUserId());
                                            }
                                            ToastUtil.showShortToast("登录成功");
                                            finish();
                                            // The listener is notified after finish is requested,
                                            // in both the success and the failure branch.
                                            CApplication.getInstance().getLoginListener().LoginSuccess();
                                        } else {
                                            finish();
                                            CApplication.getInstance().getLoginListener().LoginFail();
                                        }
                                        // Runs after either branch, so progress is hidden whether
                                        // or not data came back.
                                        dissmiss();

                                    }
                                });
                    }
                });
                break;
        }
    }

    /**
     * Exchanges a WeChat code at the OAuth access_token endpoint using app id and key from string
     * resources, then passes openid and access_token to getUserMesg; network errors are ignored,
     * and a missing field stops the chain after printing the JSONException.
     */
    private void getAccess_token(String code) {
        HttpBuiler.getBuilder("https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + getString(R.string.wx_app_id)
                        + "&secret=" + getString(R.string.wx_app_key)
                        + "&code=" + code + "&grant_type=authorization_code",
                null).build().execute(new GenericsCallback<String>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jo = new JSONObject(response);
                    String openId = jo.getString("openid").trim();
                    String access_token = jo.getString("access_token").trim();
                    getUserMesg(access_token, openId);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getUserMesg(String access_token, String openId) {
        // Fetches the WeChat profile for the given token and openid, stores nickname, openid,
        // headimgurl and sex in SPUtils, then marks the user logged in and finishes.
        HttpBuiler.getBuilder("https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openId, null)
                .build()
                .execute(new GenericsCallback<String>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("------", "全部数据: " + response);

                        try {
                            JSONObject jsonWx = new JSONObject(response);
                            SPUtils.setParam("nickname", jsonWx.getString("nickname"));
                            SPUtils.setParam("openid", jsonWx.getString("openid"));
                            SPUtils.setParam("headimgurl", jsonWx.getString("headimgurl"));
                            SPUtils.setParam("sex", jsonWx.getInt("sex"));
                            JXJLApplication.getInstance().isLogin = true;
                            finish();
                        } catch (JSONException e) {
                            // A missing or mistyped field here escapes as a RuntimeException
                            // instead of being printed as in getAccess_token.
                            throw new RuntimeException(e);
                        }
                    }

                });

    }


    @Override
    protected String getPlacementId() {
        // Returns null, as does getScenarioId, and isShowAd returns false, so this screen declares
        // no ad configuration.
        return null;
    }

    @Override
    protected String getScenarioId() {
        return null;
    }

    @Override
    protected boolean isShowAd() {
        return false;
    }

}
