/*
 * Opens the QR page of a saved instruction directly, the way the editor starts it: type "mould_qr"
 * plus an InsBean extra. It then checks the page's three actions: a tap shows the QR large, a long
 * press saves it to external storage, and the share buttons send WeChat requests. WeChat is
 * replaced by a dynamic proxy over IWXAPI that records each sendReq and lets the test switch its
 * installed answer. Shares are confirmed on the backend through the instruction's shareCnt. Saving
 * is confirmed through the media-scan broadcast and the file it points at.
 */
package com.hc360.ruhexiu.mould;

import android.content.Intent;
import android.widget.ImageView;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.Ui;
import com.hc360.ruhexiu.api.bean.InsBean;
import com.hc360.ruhexiu.view.ContainerActivity;
import com.hc360.ruhexiu.view.MyApp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import static com.hc360.ruhexiu.mould.MouldUi.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The QR page of a saved manual (ContainerActivity "mould_qr" as the editor opens it): view, save, share to WeChat. */
@RunWith(RobolectricTestRunner.class)
public class QrPageTest {

    /**
     * The QR URL comes from the backend's copy of the instruction, so the bean matches what the
     * editor would pass. The page is returned only after iv_qr has a drawable, because the tap and
     * long-press checks need the loaded image.
     */
    private ContainerActivity qrPage(int insId) throws Exception {
        String qr = get("rest-rp/instruc/" + insId).getAsJsonObject("content").get("qrImg").getAsString();
        InsBean bean = new InsBean(insId, "电饭煲说明书", "", qr, 1, com.hc360.ruhexiu.stub.StubBackend.BASE + "files/tpl_1.png", "");
        ContainerActivity page = Ui.start(ContainerActivity.class, new Intent().putExtra("type", "mould_qr").putExtra("ins_bean", bean));
        ImageView image = page.findViewById(R.id.iv_qr);
        Ui.waitFor(() -> image.getDrawable() != null);
        return page;
    }

    @Test
    public void shareToFriendAndMomentsReachesWeChatAndIsReported() throws Exception {
        int insId = instruction(login(), "1", "电饭煲说明书");
        List<SendMessageToWX.Req> sent = new ArrayList<>();
        boolean[] installed = {false};
        // The proxy answers isWXAppInstalled from installed[0], any other boolean method with
        // false and everything else with null. It records each sendReq argument in order.
        MyApp.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class}, (proxy, method, args) -> {
            if (method.getName().equals("sendReq")) {
                sent.add((SendMessageToWX.Req) args[0]);
            }
            return method.getName().equals("isWXAppInstalled") ? installed[0] : method.getReturnType() == boolean.class ? false : null;
        });
        ContainerActivity page = qrPage(insId);
        tap(page, R.id.ll_friends);
        // While installed is false, the friend share stops at a toast and sends nothing, which is
        // why exactly two requests are expected after installing.
        assertEquals("您还没有安装微信", toast());
        installed[0] = true;
        tap(page, R.id.ll_friends);
        tap(page, R.id.ll_friends_space);
        // Order matters: the first recorded request is the chat share (WXSceneSession), the second
        // the moments share (WXSceneTimeline).
        Ui.waitFor(() -> sent.size() == 2);
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.get(0).scene);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(1).scene);
        assertEquals("电饭煲说明书", sent.get(0).message.title);
        // The shared web page link must carry this instruction's instrucId.
        assertTrue(((WXWebpageObject) sent.get(0).message.mediaObject).webpageUrl.contains("instrucId=" + insId));
        // Each share that was sent is expected to be reported to the backend: two sends give
        // shareCnt 2, and the refused first tap is not counted.
        Ui.waitFor(() -> get("rest-rp/instruc/getInstrucDataInfo?instrucId=" + insId).getAsJsonObject("content").get("shareCnt").getAsInt() == 2);
    }

    @Test
    public void tapShowsQrLargeAndLongPressSavesIt() throws Exception {
        int insId = instruction(login(), "0", "草稿");
        ContainerActivity page = qrPage(insId);
        ImageView image = page.findViewById(R.id.iv_qr);
        image.performClick();
        // A tap must show the same QR URL the backend holds in the large-picture view.
        assertEquals(get("rest-rp/instruc/" + insId).getAsJsonObject("content").get("qrImg").getAsString(), shownPicture());

        // Storage and camera permissions are granted first, so the failure and success below
        // depend only on which folders exist.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.CHANGE_WIFI_STATE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        java.io.File appDir = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "ruhexiu");
        assertTrue(appDir.createNewFile());   // no album and no app folder can be written: nothing is saved
        image.performLongClick();
        assertEquals("保存失败", toast());
        assertTrue(appDir.delete());
        new java.io.File(android.os.Environment.getExternalStorageDirectory(), "DCIM/Camera").mkdirs(); // as a phone has it
        image.performLongClick();
        assertEquals("保存成功", toast());
        assertTrue(shadowOf(page.getContentResolver()).getInsertStatements().isEmpty());   // the scanned file is its one copy
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The save ends by asking the media scanner for the file. The last broadcast's data URI
        // names the written picture, which must not be empty.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcasts.get(broadcasts.size() - 1).getAction());
        assertTrue(new java.io.File(broadcasts.get(broadcasts.size() - 1).getData().getPath()).length() > 0);
    }
}
