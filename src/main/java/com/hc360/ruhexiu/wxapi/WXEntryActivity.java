/*
 * Handles what WeChat sends back to the app. Each intent, first or repeated, goes to
 * MyApp.wxApi.handleIntent, which calls onReq or onResp on this handler. Every path ends in
 * finish(). A sign-in code is posted to EventBus only when the response is a SendAuth.Resp with
 * ERR_OK.
 */
package com.hc360.ruhexiu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hc360.ruhexiu.engine.event.WXLoginEvent;
import com.hc360.ruhexiu.view.MyApp;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调页面: WeChat starts <package>.wxapi.WXEntryActivity with its answer. The code of a
 * successful sign-in goes out as WXLoginEvent; share answers and requests only close the page.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A false result means the intent was not one the API could handle, so the page closes
        // rather than staying open empty.
        if (!MyApp.wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that a later getIntent() sees the newest answer rather
        // than the one that started the page.
        setIntent(intent);
        if (!MyApp.wxApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // A sign-in that is cancelled or refused, and any share response, posts nothing;
        // subscribers only ever receive a usable code.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new WXLoginEvent(((SendAuth.Resp) resp).code));
        }
        finish();
    }
}
