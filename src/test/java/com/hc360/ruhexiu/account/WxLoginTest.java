/*
 * Tests WeChat sign-in from the login-type chooser against StubBackend, with the test playing the
 * WeChat app. Before each test, MyApp.wxApi is replaced by a reflection proxy. The proxy reports
 * WeChat as installed, records each sendReq instead of sending it, and passes every other call to
 * the real SDK object; the chooser is started after that. signInWithWeChat clicks a screen's
 * WeChat button, reads the recorded auth request and starts WXEntryActivity with an answer intent
 * carrying the given code and error code. A user counts as bound when it was added to the backend
 * with the union id that StubBackend.unionIdOf gives for that code.
 */
package com.hc360.ruhexiu.account;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.Ui;
import com.hc360.ruhexiu.stub.StubBackend;
import com.hc360.ruhexiu.util.PrefsUtil;
import com.hc360.ruhexiu.util.UserDbManager;
import com.hc360.ruhexiu.view.ContainerActivity;
import com.hc360.ruhexiu.view.MyApp;
import com.hc360.ruhexiu.view.account.LoginActivity;
import com.hc360.ruhexiu.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static com.hc360.ruhexiu.account.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WeChat login for a bound account, and for a new user who binds a phone. The test plays WeChat's part. */
@RunWith(RobolectricTestRunner.class)
public class WxLoginTest {
    /**
     * The stub that serves the app's requests; tests add users to it and read the verification
     * codes it sends.
     */
    private final StubBackend backend = Ui.backend();
    /**
     * Requests the app hands to WeChat, in order; signInWithWeChat reads only the first one, so a
     * test that signs in twice must clear the list in between.
     */
    private final List<BaseReq> sent = new ArrayList<>();
    /**
     * The screen each test starts from; its result intent carries login_success.
     */
    private ContainerActivity chooser;

    @Before
    public void weChatInstalled() throws Exception {
        // Keeps the real SDK object so the proxy can forward every call it does not answer itself.
        IWXAPI sdk = MyApp.wxApi;
        MyApp.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "isWXAppInstalled":
                    return true;
                // The request is captured rather than sent, and reported back as accepted.
                case "sendReq":
                    sent.add((BaseReq) args[0]);
                    return true;
                default:
                    return method.invoke(sdk, args);
            }
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Started only after MyApp.wxApi has been replaced.
        chooser = Ui.start(ContainerActivity.class, new Intent().putExtra("type", "login_type"));
    }

    /** Asks WeChat to sign in from the chooser, then answers as the WeChat app does: it starts WXEntryActivity. */
    private void signInWithWeChat(String code, int errCode) {
        signInWithWeChat(chooser, code, errCode);
    }

    /**
     * from is the screen whose WeChat button is clicked; the answer always goes to a freshly built
     * WXEntryActivity.
     */
    private void signInWithWeChat(android.app.Activity from, String code, int errCode) {
        click(root(from), R.id.tv_login_by_wx);
        // The app must ask for the snsapi_userinfo scope.
        assertEquals("snsapi_userinfo", ((SendAuth.Req) sent.get(0)).scope);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.errCode = errCode;
        // The answer carries back the state of the captured request.
        resp.state = ((SendAuth.Req) sent.get(0)).state;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // content, sdkVersion and pkg go into their own extras and into the checksum computed
        // below, so the three values must stay the same in both places.
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID", pkg = "com.tencent.mm";
        int sdkVersion = 0x27000D00;
        Intent answer = new Intent().putExtras(bundle).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", sdkVersion).putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, pkg))
                .putExtra("_wxapi_command_type", resp.getType());
        // WXEntryActivity must be finishing once it has handled the answer; the wait that follows
        // lets the app's backend calls complete.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get().isFinishing());
        Ui.waitFor(() -> true);
    }

    @Test
    public void weChatLogsInABoundAccount() {
        // The code is built from a fresh phone, so each test's union id is new to the backend.
        String phone = Ui.newPhone(), code = "bound" + phone;
        // Binding the code's union id to this user makes it a known account, so no bind step
        // follows.
        int id = backend.addUser(phone, null, StubBackend.unionIdOf(code));
        signInWithWeChat(code, BaseResp.ErrCode.ERR_OK);
        Ui.waitFor(chooser::isFinishing);

        // A successful login shows in four places: the chooser's result extra, MyApp.userId, the
        // user_id preference and the phone in the kept row.
        assertTrue(shadowOf(chooser).getResultIntent().getBooleanExtra("login_success", false));
        assertEquals(id, MyApp.userId);
        assertEquals(id, PrefsUtil.getInt(chooser, "user_id", 0));
        assertEquals(phone, UserDbManager.queryUserInfo().userPhone);
    }

    @Test
    public void weChatLogsInFromTheAccountLoginScreenToo() {
        String phone = Ui.newPhone(), code = "bound" + phone;
        int id = backend.addUser(phone, null, StubBackend.unionIdOf(code));
        // tv_register on the chooser starts LoginActivity, which also offers the WeChat button.
        click(root(chooser), R.id.tv_register);
        ActivityController<LoginActivity> login = open(chooser);
        signInWithWeChat(login.get(), code, BaseResp.ErrCode.ERR_OK);
        Ui.waitFor(login.get()::isFinishing);
        // The chooser stays open until returnTo hands it LoginActivity's result; only then does it
        // finish.
        assertFalse(chooser.isFinishing());
        returnTo(chooser, login);

        assertTrue(chooser.isFinishing());
        assertEquals(id, MyApp.userId);
        assertEquals(phone, UserDbManager.queryUserInfo().userPhone);
    }

    @Test
    public void newWeChatUserBindsAPhoneAndIsLoggedIn() {
        String phone = Ui.newPhone(), code = "new" + phone;
        signInWithWeChat(code, BaseResp.ErrCode.ERR_OK);
        // A union id the backend does not know makes the app show a bind-phone pop instead of
        // finishing.
        Ui.waitFor(() -> popup() != null && popup().isShowing());
        // While the pop is open, the union id is held in preferences under wx_union_id.
        assertEquals(StubBackend.unionIdOf(code), PrefsUtil.getString(chooser, "wx_union_id", ""));
        View pop = pop();
        assertEquals(string(R.string.bind_phone), text(pop, R.id.tv_title));
        type(pop, R.id.et_account, phone);
        // askCode presses the pop's code button and returns the code the stub sent to this phone.
        type(pop, R.id.et_identify, askCode(backend, pop, phone));
        click(pop, R.id.tv_update);
        Ui.waitFor(chooser::isFinishing);

        assertTrue(shadowOf(chooser).getResultIntent().getBooleanExtra("login_success", false));
        assertTrue(MyApp.userId > 0);
        assertEquals(phone, UserDbManager.queryUserInfo().userPhone);
        assertEquals(StubBackend.unionIdOf(code), UserDbManager.queryUserInfo().wxId);
        // The default is "x", so an empty result means both keys were written as empty rather than
        // left missing.
        assertEquals("", PrefsUtil.getString(chooser, "wx_union_id", "x"));
        assertEquals("", PrefsUtil.getString(chooser, "wx_nick_name", "x"));
    }

    @Test
    public void cancelledSignInOrWrongBindCodeLogsNobodyIn() {
        // A cancelled answer shows no pop and leaves the chooser open.
        signInWithWeChat("cancelled", BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals(null, popup());
        assertFalse(chooser.isFinishing());

        // Clearing sent makes the next sign-in read its own request at index 0.
        sent.clear();
        String phone = Ui.newPhone();
        signInWithWeChat("new" + phone, BaseResp.ErrCode.ERR_OK);
        Ui.waitFor(() -> popup() != null && popup().isShowing());
        View pop = pop();
        type(pop, R.id.et_account, phone);
        // A real code is requested so the countdown runs, but a wrong one is typed.
        askCode(backend, pop, phone);
        type(pop, R.id.et_identify, "wrong");
        click(pop, R.id.tv_update);
        // The bind_phone_fail toast appears while the pop stays up, the chooser stays open and no
        // user id is set.
        Ui.waitFor(() -> MyApp.getAppContext().getString(R.string.bind_phone_fail).equals(toast()));
        assertTrue(popup().isShowing());
        assertFalse(chooser.isFinishing());
        assertEquals(0, MyApp.userId);
    }
}
