/*
 * Registers the app with the WeChat SDK whenever this receiver gets a broadcast, creating a fresh
 * IWXAPI from the receiving context each time.
 */
package com.hc360.ruhexiu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, null);
        // 将该app注册到微信
        wxApi.registerApp("YOUR_WX_APP_ID");
    }
}
