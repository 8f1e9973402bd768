/*
 * Robolectric tests of one instruction's detail screen in ContainerActivity and of the screens it
 * opens. Each test logs in a new user and creates instructions through InsTests' HTTP helpers. It
 * then opens the detail with an id and a state string, clicks views, and checks both the shown
 * text and what the backend stores afterwards. The tests treat state "1" as online, "0" as offline
 * and "2" as taken down, and that state picks which footer panel is visible. numbers reads the
 * stats straight from the adapter, and wechat swaps MyApp.wxApi for a proxy so share requests can
 * be inspected.
 */
package com.hc360.ruhexiu.ins;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.Ui;
import com.hc360.ruhexiu.api.bean.InsDetailNumBean;
import com.hc360.ruhexiu.api.bean.PostPicInfo;
import com.hc360.ruhexiu.view.ContainerActivity;
import com.hc360.ruhexiu.view.MyApp;
import com.hc360.ruhexiu.view.base.BaseAdapter;
import com.hc360.ruhexiu.view.instruction.InsDetailFragment;
import com.hc360.ruhexiu.view.mould.PickMouldActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2-J3, J5-J11: an instruction's detail page and what it opens. */
@RunWith(RobolectricTestRunner.class)
public class InsDetailTest {

    /**
     * Returns the num of entry index from the mData list of rv_num's adapter, not from a bound
     * row, so it does not depend on layout. An index past the list throws
     * IndexOutOfBoundsException. After two visits and one message the four entries read 2, 0, 0,
     * 1, so entry 0 holds views and entry 3 holds messages. After one chat share, entry 2 reads 1.
     */
    private static int numbers(Activity detail, int index) {
        RecyclerView rv = detail.findViewById(R.id.rv_num);
        @SuppressWarnings("unchecked")
        List<InsDetailNumBean> data = ((BaseAdapter<InsDetailNumBean>) rv.getAdapter()).mData;
        return data.get(index).num;
    }

    /** Stands in for WeChat's SDK: records what the app sends, answers as an installed WeChat would. */
    private static List<BaseReq> wechat(boolean installed) {
        List<BaseReq> sent = new ArrayList<>();
        // Setting the static MyApp.wxApi replaces the API object for the whole app until it is set
        // again, so it is done before the detail screen is opened.
        MyApp.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class}, (proxy, method, args) -> {
            // sendReq requests are kept in order and reported as sent by returning true.
            if (method.getName().equals("sendReq")) {
                sent.add((BaseReq) args[0]);
                return true;
            }
            // The flag set by the caller answers isWXAppInstalled, and false drives the
            // not-installed toast in shareRefusedWhenDownLineOrWithoutWeChat.
            if (method.getName().equals("isWXAppInstalled")) {
                return installed;
            }
            // Every other method returns false for a boolean result, 0 for an int result and null
            // otherwise, which covers void and object returns.
            return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
        });
        return sent;
    }

    /**
     * Three instructions, one in each state, check which of the online foot bar, the offline panel
     * and the down-line panel each one shows.
     */
    @Test
    public void detailShowsStatsOrOfflineOrDownLinePanel() {
        int user = Ui.loggedIn(Ui.newPhone(), "pw123456");
        int on = InsTests.submit(user, "1", "台灯", "护眼台灯");
        // Two visits and one message are what entries 0 and 3 of the stats show below.
        InsTests.visit(on);
        InsTests.visit(on);
        InsTests.message(on);
        ContainerActivity detail = InsTests.openDetail(on, "1");
        assertEquals("台灯", InsTests.text(detail, R.id.tv_ins_title));
        assertEquals("护眼台灯", InsTests.text(detail, R.id.tv_content));
        // The four counts are joined into one string so that a failing run shows all of them at
        // once.
        assertEquals("[2, 0, 0, 1]", "[" + numbers(detail, 0) + ", " + numbers(detail, 1) + ", " + numbers(detail, 2) + ", " + numbers(detail, 3) + "]");
        assertTrue(InsTests.shown(detail.findViewById(R.id.ll_foot)) && InsTests.shown(detail.findViewById(R.id.fl_on_line_qr)));
        assertFalse(InsTests.shown(detail.findViewById(R.id.fl_out_line)));

        // An offline draft with an empty intro shows the placeholder text in place of the empty
        // content.
        ContainerActivity offline = InsTests.openDetail(InsTests.submit(user, "0", "草稿", ""), "0");
        assertEquals("暂无简介", InsTests.text(offline, R.id.tv_content));
        assertTrue(InsTests.shown(offline.findViewById(R.id.fl_out_line)));
        assertFalse(InsTests.shown(offline.findViewById(R.id.ll_foot)) || InsTests.shown(offline.findViewById(R.id.fl_down_line)));

        int down = InsTests.submit(user, "1", "旧款", "");
        // The backend endpoint sets state "2" with a reason, and the detail is then opened with
        // "2" so the down-line panel shows that reason.
        InsTests.http("POST", "rest-rp/instruc/" + down, "{\"instrucState\":\"2\",\"offContent\":\"图片不清晰\"}");
        ContainerActivity downLine = InsTests.openDetail(down, "2");
        assertTrue(InsTests.shown(downLine.findViewById(R.id.fl_down_line)));
        assertEquals("图片不清晰", InsTests.text(downLine, R.id.tv_down_line_reason));
        // The expected label is the prefix, two spaces and the stored offTime, so the shown time
        // has to match the stored string character for character.
        assertEquals("下线时间：  " + InsTests.detail(down).getAsJsonObject("content").get("offTime").getAsString(),
                InsTests.text(downLine, R.id.tv_down_line_time));
    }

    @Test
    public void shareToWeChatChatAndMomentsIsReported() {
        int user = Ui.loggedIn(Ui.newPhone(), "pw123456");
        int on = InsTests.submit(user, "1", "台灯", "护眼台灯");
        // The proxy is set before the detail opens, so the share path uses it from the first
        // click.
        List<BaseReq> sent = wechat(true);
        ContainerActivity detail = InsTests.openDetail(on, "1");

        detail.findViewById(R.id.ll_share).performClick();
        // The friend option of the share dialog must produce a WXSceneSession request.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_wx_friend).performClick();
        Ui.waitFor(() -> sent.size() == 1);
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("台灯", req.message.title);
        assertEquals("护眼台灯", req.message.description);
        // The trailing "&" keeps id 1 from also matching a URL for id 12, because "instrucId=1&"
        // is not a substring of "instrucId=12&".
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.contains("instrucId=" + on + "&"));
        assertTrue(req.message.thumbData.length > 0);
        // The backend counter has to reach 1 and the stats entry 2 has to follow, which shows the
        // share was reported and then reloaded.
        Ui.waitFor(() -> InsTests.detail(on).getAsJsonObject("content").get("shareWxCnt").getAsInt() == 1);
        Ui.waitFor(() -> numbers(detail, 2) == 1);

        detail.findViewById(R.id.ll_share).performClick();
        // The moments option must produce a WXSceneTimeline request.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_wx_moments).performClick();
        detail.findViewById(R.id.tv_back).performClick();   // left before the shown count goes up
        Ui.destroy(detail);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The second request and the counter of 2 are still expected after the screen has been
        // destroyed and the looper idled.
        Ui.waitFor(() -> sent.size() == 2);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, ((SendMessageToWX.Req) sent.get(1)).scene);
        Ui.waitFor(() -> InsTests.detail(on).getAsJsonObject("content").get("shareWxCnt").getAsInt() == 2);
    }

    @Test
    public void shareRefusedWhenDownLineOrWithoutWeChat() {
        int user = Ui.loggedIn(Ui.newPhone(), "pw123456");
        int on = InsTests.submit(user, "1", "台灯", "");
        // WeChat is reported as not installed.
        List<BaseReq> sent = wechat(false);
        ContainerActivity detail = InsTests.openDetail(on, "1");
        detail.findViewById(R.id.ll_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_wx_friend).performClick();
        Ui.waitFor(() -> "您还没有安装微信".equals(InsTests.toast()));

        int off = InsTests.submit(user, "1", "旧款", "");
        InsTests.http("POST", "rest-rp/instruc/" + off, "{\"instrucState\":\"2\",\"offContent\":\"过期\"}");
        ContainerActivity down = InsTests.openDetail(off, "2");
        // The latest dialog is kept so the check below can show that the share click on a
        // taken-down instruction opened no new dialog.
        Dialog last = ShadowDialog.getLatestDialog();
        down.findViewById(R.id.ll_share).performClick();
        assertEquals("说明书已下线，不能分享", InsTests.toast());
        assertEquals(last, ShadowDialog.getLatestDialog());
        // No request was recorded, and both stored share counters sum to 0.
        assertTrue(sent.isEmpty());
        assertEquals(0, InsTests.detail(on).getAsJsonObject("content").get("shareWxCnt").getAsInt()
                + InsTests.detail(off).getAsJsonObject("content").get("shareWxCnt").getAsInt());
    }

    @Test
    public void deleteOnlyAfterConfirm() {
        int user = Ui.loggedIn(Ui.newPhone(), "pw123456");
        int on = InsTests.submit(user, "1", "台灯", "");
        ContainerActivity detail = InsTests.openDetail(on, "1");
        // The delete button opens a confirm dialog; cancel must leave the instruction in place
        // (ret "200") and keep the screen open.
        detail.findViewById(R.id.ll_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        Ui.waitFor(() -> true);
        assertEquals("200", InsTests.detail(on).get("ret").getAsString());
        assertFalse(detail.isFinishing());

        detail.findViewById(R.id.ll_delete).performClick();
        // Only the confirm button deletes: the screen finishes, the success toast shows and the
        // backend then answers ret "404".
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        Ui.waitFor(detail::isFinishing);
        assertEquals("删除成功", InsTests.toast());
        assertEquals("404", InsTests.detail(on).get("ret").getAsString());
    }

    @Test
    public void putOfflineInstructionOnline() {
        int user = Ui.loggedIn(Ui.newPhone(), "pw123456");
        int off = InsTests.submit(user, "0", "草稿", "");
        ContainerActivity detail = InsTests.openDetail(off, "0");
        // On an offline draft, tv_on_line_now stores state "1" and closes the screen.
        detail.findViewById(R.id.tv_on_line_now).performClick();
        Ui.waitFor(detail::isFinishing);
        assertEquals("提交成功", InsTests.toast());
        assertEquals("1", InsTests.detail(off).getAsJsonObject("content").get("instrucState").getAsString());
    }

    @Test
    public void editTitleAndIntroFullScreen() {
        int user = Ui.loggedIn(Ui.newPhone(), "pw123456");
        int on = InsTests.submit(user, "1", "台灯", "护眼台灯");
        ContainerActivity detail = InsTests.openDetail(on, "1");
        detail.findViewById(R.id.ll_full_info).performClick();
        // ll_full_info starts an activity for a result, and the test builds that activity from the
        // recorded intent because it is not started by itself.
        ShadowActivity.IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
        ContainerActivity full = Robolectric.buildActivity(ContainerActivity.class, request.intent).setup().get();
        Ui.waitFor(() -> true);
        assertEquals("台灯", InsTests.text(full, R.id.et_name));
        // The counter shows the current title length against the 20-character limit, and "台灯" has
        // 2 characters.
        assertEquals("2/20", InsTests.text(full, R.id.tv_name_num));

        ((EditText) full.findViewById(R.id.et_name)).setText(" 新款台灯 ");
        ((EditText) full.findViewById(R.id.et_content)).setText("");
        // The title was typed with spaces around it, and the stored title is trimmed; the empty
        // intro is stored as "".
        full.findViewById(R.id.tv_submit).performClick();
        Ui.waitFor(full::isFinishing);
        assertEquals("修改成功", InsTests.toast());
        JsonObject stored = InsTests.detail(on).getAsJsonObject("content");
        assertEquals("新款台灯", stored.get("instrucTitle").getAsString());
        assertEquals("", stored.get("instrucIntro").getAsString());

        // The full screen's result code and intent are passed back to the detail, as the system
        // would do, and the detail then shows the new title and the placeholder for the now empty
        // intro.
        shadowOf(detail).receiveResult(request.intent, shadowOf(full).getResultCode(), shadowOf(full).getResultIntent());
        Ui.waitFor(() -> true);
        assertEquals("新款台灯", InsTests.text(detail, R.id.tv_ins_title));
        assertEquals("暂无简介", InsTests.text(detail, R.id.tv_content));
        detail.findViewById(R.id.tv_back).performClick();   // left before the QR's second load
        Ui.destroy(detail);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void fullScreenLengthRulesEmptyTitleAndSkip() {
        int user = Ui.loggedIn(Ui.newPhone(), "pw123456");
        int on = InsTests.submit(user, "1", "台灯", "");
        // The full-screen editor is opened directly by its type extra along with the title, intro
        // and id it edits.
        ContainerActivity full = Ui.start(ContainerActivity.class, new Intent().putExtra("type", "type_ins_full")
                .putExtra("ins_title", "台灯").putExtra("ins_intro", "").putExtra("ins_id", on));
        EditText name = full.findViewById(R.id.et_name), content = full.findViewById(R.id.et_content);
        // Twenty-two characters are typed and the field keeps the first 20, so the counter reads
        // 20/20.
        name.setText("一二三四五六七八九十一二三四五六七八九十超出");
        assertEquals(20, name.getText().length());
        assertEquals("20/20", InsTests.text(full, R.id.tv_name_num));
        // A 60-character string built from '\0' characters replaced by '字' is cut to the
        // 50-character intro limit.
        content.setText(new String(new char[60]).replace('\0', '字'));
        assertEquals(50, content.getText().length());
        assertEquals("50/50", InsTests.text(full, R.id.tv_content_num));

        // A title of only spaces counts as empty, so the toast shows and nothing is saved.
        name.setText("   ");
        full.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填写说明书名称", InsTests.toast());
        Ui.waitFor(() -> true);
        name.setText("不保存");
        // Skip finishes with RESULT_CANCELED and saves nothing, so the stored title stays as it
        // was although the field was changed.
        full.findViewById(R.id.tv_skip).performClick();
        assertTrue(full.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(full).getResultCode());
        Ui.waitFor(() -> true);
        assertEquals("台灯", InsTests.detail(on).getAsJsonObject("content").get("instrucTitle").getAsString());
    }

    @Test
    public void opensEditorAndReadOnlyPreview() {
        int user = Ui.loggedIn(Ui.newPhone(), "pw123456");
        int on = InsTests.submit(user, "1", "台灯", "");
        ContainerActivity detail = InsTests.openDetail(on, "1");
        // Edit opens PickMouldActivity with the instruction id and ins_state true, and its private
        // edit frame is visible there.
        detail.findViewById(R.id.ll_edit).performClick();
        PickMouldActivity editor = Ui.next(detail);
        assertEquals(on, editor.getIntent().getIntExtra("ins_id", -1));
        assertTrue(editor.getIntent().getBooleanExtra("ins_state", false));
        Ui.waitFor(() -> InsTests.count(editor.findViewById(R.id.rv_title)) > 0);
        // mFlEdit is read by reflection through its field name, so renaming that field breaks this
        // test only when it runs.
        assertTrue(InsTests.shown(ReflectionHelpers.getField(editor, "mFlEdit")));

        // A click on rl_ins opens the same activity as a read-only preview, with the edit frame
        // hidden and the title shown.
        detail.findViewById(R.id.rl_ins).performClick();
        PickMouldActivity preview = Ui.next(detail);
        Ui.waitFor(() -> InsTests.count(preview.findViewById(R.id.rv_title)) > 0);
        assertFalse(InsTests.shown(ReflectionHelpers.getField(preview, "mFlEdit")));
        assertEquals("台灯", InsTests.text(preview, R.id.tv_title));
    }

    @Test
    public void qrShownFullSizeAndSavedOnlyWithPermission() throws Exception {
        int user = Ui.loggedIn(Ui.newPhone(), "pw123456");
        int on = InsTests.submit(user, "1", "台灯", "");
        String qr = InsTests.detail(on).getAsJsonObject("content").get("qrImg").getAsString();
        ContainerActivity detail = InsTests.openDetail(on, "1");
        InsDetailFragment fragment = InsTests.fragment(detail, InsDetailFragment.class);
        // Polls the fragment's private qrBitmap until the QR image has been loaded, before the QR
        // is clicked.
        Ui.waitFor(() -> ReflectionHelpers.getField(fragment, "qrBitmap") != null);

        detail.findViewById(R.id.iv_qr).performClick();
        PopupWindow pop = ReflectionHelpers.getField(fragment, "picScanPop");
        assertTrue(pop.isShowing());
        // The full-size popup's first photo must be the qrImg URL stored by the backend.
        assertEquals(qr, ReflectionHelpers.<List<PostPicInfo>>getField(pop, "photos").get(0).httpUrl);
        pop.dismiss();

        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        File album = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        // mkdirs returns false when the folder already exists, so isDirectory covers that case and
        // list() below returns an array rather than null.
        assertTrue(album.mkdirs() || album.isDirectory());
        // Without the storage permissions a long click writes nothing.
        detail.findViewById(R.id.iv_qr).performLongClick();
        assertEquals(0, album.list().length);

        shadowOf(detail.getApplication()).grantPermissions(storage);
        // Once both storage permissions are granted, a long click writes one non-empty file whose
        // name ends with the user id and ".jpg".
        detail.findViewById(R.id.iv_qr).performLongClick();
        assertEquals("保存成功", InsTests.toast());
        String[] saved = album.list();
        assertEquals(1, saved.length);
        assertTrue(saved[0].endsWith(user + ".jpg") && new File(album, saved[0]).length() > 0);
    }
}
