/*
 * Robolectric tests of template 1's action buttons, contact-us, about-us and the message form in
 * PickMouldActivity, using MouldUi's static helpers to open screens, tap, type and read.
 * editing(1) gives the editor and template(1) gives the viewer. The checks cover the widgets, the
 * in-memory detailInfo model that edits write to, and for messages the backend. A link or phone
 * number is checked when it is saved, and a link's format is checked again when it is opened from
 * the preview.
 */
package com.hc360.ruhexiu.mould;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.Ui;
import com.hc360.ruhexiu.api.bean.MouldDetailInfo;
import com.hc360.ruhexiu.stub.StubBackend;
import com.hc360.ruhexiu.view.ContainerActivity;
import com.hc360.ruhexiu.view.MyApp;
import com.hc360.ruhexiu.view.mould.PickMouldActivity;

import org.junit.Test;
import static com.hc360.ruhexiu.mould.MouldUi.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The two action buttons and their links, contact us, about us, and a message to the publisher (template 1). */
@RunWith(RobolectricTestRunner.class)
public class ButtonsContactTest {

    /**
     * Returns the live userActionBtn of the editor's model; the first button, fl_add_btn_1, is
     * stored as middleBtn.
     */
    private static MouldDetailInfo.ContentBean.ContextBean.TempConBean.UserActionBtnBean buttons(PickMouldActivity editor) {
        return editor.detailInfo.content.context.tempCon.userActionBtn;
    }

    /**
     * Fills both fields and taps save, and the same dialog is used again for each attempt.
     */
    private static void save(Dialog dialog, String name, String link) {
        type(dialog, R.id.et_btn_name, name);
        type(dialog, R.id.et_link, link);
        tap(dialog, R.id.tv_save);
    }

    @Test
    public void buttonIsSetWithNameAndLinkAndCleared() {
        PickMouldActivity editor = editing(1);
        tap(editor, R.id.fl_add_btn_1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog opens filled with the template's default button name.
        assertEquals("官方商城", text(dialog, R.id.et_btn_name));
        // A name of only a space is rejected, so names are checked after trimming, and then an
        // empty link is rejected.
        save(dialog, " ", "http://m.example/");
        assertEquals("请输入按钮名称", toast());
        save(dialog, "旗舰店", "");
        assertEquals("请输入链接地址", toast());
        save(dialog, "旗舰店", "http://m.example/");
        assertFalse(dialog.isShowing());
        assertEquals("旗舰店", text(editor, R.id.tv_add_btn_1));
        assertEquals("http://m.example/", buttons(editor).middleBtn.btnLink);

        // Delete empties the label, hides the delete icon as INVISIBLE rather than GONE, and
        // clears both model fields, so the dialog reopens with an empty name.
        tap(editor, R.id.iv_delete_btn_1);
        assertEquals("", text(editor, R.id.tv_add_btn_1));
        assertEquals(View.INVISIBLE, visibility(editor, R.id.iv_delete_btn_1));
        assertEquals("", buttons(editor).middleBtn.btnName + buttons(editor).middleBtn.btnLink);
        tap(editor, R.id.fl_add_btn_1);
        assertEquals("", text(dialog, R.id.et_btn_name));
    }

    @Test
    public void buttonLinkOpensInAPageWhoseBackGoesBackInTheWebViewFirst() {
        PickMouldActivity viewer = template(1);
        tap(viewer, R.id.fl_add_btn_1);
        ContainerActivity page = Ui.next(viewer);
        assertEquals("官方商城", text(page, R.id.tv_title));
        WebView web = page.findViewById(R.id.web_view);
        assertEquals("http://shop.example/", shadowOf(web).getLastLoadedUrl());
        // shouldOverrideUrlLoading returns true for a non-http link, and the page starts an
        // activity with that link as its data instead of loading it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4008001234"));   // a link for another app
        assertEquals("tel:4008001234", shadowOf(page).getNextStartedActivity().getDataString());
        shadowOf(web).pushEntryToHistory("http://shop.example/");
        shadowOf(web).pushEntryToHistory("http://shop.example/item");
        // With history behind it, the first back calls goBack once and keeps the page open, and
        // the second back finishes the page.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }

    @Test
    public void buttonLinkRulesInvalidLinkAndFallbackToTheOtherButton() {
        PickMouldActivity editor = editing(1);
        tap(editor, R.id.fl_add_btn_1);
        // A link without a scheme is accepted at save; it is refused only when the button is
        // tapped in preview, with a toast and no activity started.
        save(ShadowDialog.getLatestDialog(), "商城", "shop.example");
        tap(editor, R.id.ll_re_view);
        tap(editor, R.id.fl_add_btn_1);
        assertEquals("按钮链接格式不正确，请以 http:// 或 https:// 开头", toast());
        assertNull(shadowOf(editor).getNextStartedActivity());

        tap(editor, R.id.tv_use);
        // With the first button cleared, tapping its place in preview starts an activity with the
        // other button's link as btn_link.
        tap(editor, R.id.iv_delete_btn_1);
        tap(editor, R.id.ll_re_view);
        tap(editor, R.id.fl_add_btn_1);
        assertEquals("http://service.example/", shadowOf(editor).getNextStartedActivity().getStringExtra("btn_link"));
    }

    @Test
    public void contactUsAsksLoginThenSetsThePhoneInEditingAndDialsItInViewing() {
        // A userId of 0 is the logged-out state that makes contact-us ask for login first.
        MyApp.userId = 0;
        PickMouldActivity editor = editing(1);
        tap(editor, R.id.tv_contact_us);
        ShadowActivity.IntentForResult login = shadowOf(editor).getNextStartedActivityForResult();
        // Login is started for result with request code 2008, and the phone dialog only opens
        // after a RESULT_OK comes back for it.
        assertEquals(2008, login.requestCode);
        login();
        shadowOf(editor).receiveResult(login.intent, android.app.Activity.RESULT_OK, new Intent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText phone = dialog.findViewById(R.id.et_photo);
        phone.setText("");
        tap(dialog, R.id.tv_save);
        assertEquals("请输入联系电话", toast());
        phone.setText("12345");
        tap(dialog, R.id.tv_save);
        // An empty number and a number that is too short each give their own toast, and only the
        // valid number reaches flowMe.telPhone.
        assertEquals("请输入正确的联系电话", toast());
        phone.setText("13912345678");
        tap(dialog, R.id.tv_save);
        assertEquals("13912345678", editor.detailInfo.content.context.tempCon.flowMe.telPhone);

        tap(editor, R.id.ll_re_view);
        tap(editor, R.id.tv_contact_us);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // In preview the saved number is shown in a confirm dialog, and after CALL_PHONE is
        // granted, confirming starts ACTION_DIAL with a tel: URI.
        assertEquals("确定拨打 13912345678 吗？", text(confirm, R.id.tv_content));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CALL_PHONE");
        tap(confirm, R.id.tv_sure);
        Intent dial = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13912345678", dial.getDataString());
    }

    @Test
    public void aboutUsEditsCompanyAndItsWeChatQrPicture() throws Exception {
        login();
        PickMouldActivity editor = editing(1);
        String kept = editor.detailInfo.content.context.tempCon.flowMe.qrImg;
        tap(editor, R.id.tv_attention_us);
        View first = popup();
        android.widget.ImageView firstQr = first.findViewById(R.id.iv_qr);
        android.graphics.drawable.Drawable old = firstQr.getDrawable();
        // Tapping the QR and then tv_change lets pickFromGallery supply a new picture, which
        // replaces the drawable.
        tap(firstQr);
        tap(first, R.id.tv_change);
        pickFromGallery(editor);
        Ui.waitFor(() -> firstQr.getDrawable() != old);
        tap(first, R.id.tv_back);   // closed unsaved: the new picture is dropped
        tap(editor, R.id.tv_attention_us);
        tap(popup(), R.id.tv_right);
        // Closing with tv_back dropped the new picture, so saving the reopened popup keeps the
        // original qrImg.
        assertEquals(kept, editor.detailInfo.content.context.tempCon.flowMe.qrImg);

        tap(editor, R.id.tv_attention_us);
        View pop = popup();
        type(pop, R.id.et_company_name, "某某电器");
        type(pop, R.id.et_photo, "123");
        tap(pop, R.id.tv_right);
        // Saving is blocked first by the bad phone number and then by the bad email, each with its
        // own toast.
        assertEquals("请输入正确的手机号", toast());
        type(pop, R.id.et_photo, "13912345678");
        type(pop, R.id.et_email, "mail");
        tap(pop, R.id.tv_right);
        assertEquals("请输入正确的邮箱地址", toast());
        type(pop, R.id.et_email, "a@b.cn");

        android.widget.ImageView qr = pop.findViewById(R.id.iv_qr);
        android.graphics.drawable.Drawable before = qr.getDrawable();
        tap(qr);
        tap(pop, R.id.tv_change);
        pickFromGallery(editor);
        Ui.waitFor(() -> qr.getDrawable() != before);
        tap(pop, R.id.tv_right);
        MouldDetailInfo.ContentBean.ContextBean.TempConBean.FlowMeBean flowMe = editor.detailInfo.content.context.tempCon.flowMe;
        assertEquals("某某电器|13912345678|a@b.cn", flowMe.companyName + "|" + flowMe.telPhone + "|" + flowMe.emailAddress);
        // Saved with all fields valid, the model holds the three texts and a qrImg under the
        // backend's files path, so the picked picture was uploaded.
        assertTrue(flowMe.qrImg.startsWith(StubBackend.BASE + "files/f"));
    }

    @Test
    public void messageToThePublisherReachesTheOwnerOnlyForASavedManual() throws Exception {
        int owner = login();
        PickMouldActivity unsaved = template(1);
        // Sending a message from an unsaved template is refused with a toast.
        tap(row(unsaved, 5, 0).findViewById(R.id.tv_submit_message));
        assertEquals("说明书保存后才能留言", toast());

        int insId = instruction(owner, "1", "电饭煲");
        MyApp.userId = 0;
        // A logged-out reader opens the saved instruction by id in review mode; a send with the
        // fields empty is refused asking for a name.
        PickMouldActivity reader = open(new Intent().putExtra("ins_id", insId).putExtra("ins_re_view", true));
        View row = row(reader, 5, 0);
        tap(row, R.id.tv_submit_message);
        assertEquals("请输入您的姓名", toast());
        type(row, R.id.et_input_name, "张三");
        type(row, R.id.et_input_phone, "13912345678");
        type(row, R.id.et_input_msg, "内胆在哪里买？");
        tap(row, R.id.tv_submit_message);
        Ui.waitFor(() -> "留言成功".equals(toast()));
        // After a successful send the message field is cleared, and the owner's first message on
        // page 1 has the typed name and text.
        assertEquals("", text(row, R.id.et_input_msg));
        com.google.gson.JsonObject msg = get("rest-rp/msg?userId=" + owner + "&page=1").getAsJsonObject("content").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("张三|内胆在哪里买？", msg.get("name").getAsString() + "|" + msg.get("msgContent").getAsString());
    }
}
