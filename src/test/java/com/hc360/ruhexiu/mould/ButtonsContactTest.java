package com.hc360.ruhexiu.mould;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.Ui;
import com.hc360.ruhexiu.api.bean.MouldDetailInfo;
import com.hc360.ruhexiu.stub.StubBackend;
import com.hc360.ruhexiu.view.ContainerActivity;
import com.hc360.ruhexiu.view.MyApp;
import com.hc360.ruhexiu.view.mould.PickMouldActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The two action buttons and their links, contact us, about us, and a message to the publisher (template 1). */
@RunWith(RobolectricTestRunner.class)
public class ButtonsContactTest {

    private static MouldDetailInfo.ContentBean.ContextBean.TempConBean.UserActionBtnBean buttons(PickMouldActivity editor) {
        return editor.detailInfo.content.context.tempCon.userActionBtn;
    }

    private static void save(Dialog dialog, String name, String link) {
        ((EditText) dialog.findViewById(R.id.et_btn_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.et_link)).setText(link);
        MouldUi.tap(dialog.findViewById(R.id.tv_save));
    }

    @Test
    public void buttonIsSetWithNameAndLinkAndCleared() {
        PickMouldActivity editor = MouldUi.editing(1);
        MouldUi.click(editor, R.id.fl_add_btn_1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("官方商城", ((EditText) dialog.findViewById(R.id.et_btn_name)).getText().toString());
        save(dialog, " ", "http://m.example/");
        assertEquals("请输入按钮名称", MouldUi.toast());
        save(dialog, "旗舰店", "");
        assertEquals("请输入链接地址", MouldUi.toast());
        save(dialog, "旗舰店", "http://m.example/");
        assertFalse(dialog.isShowing());
        assertEquals("旗舰店", ((TextView) editor.findViewById(R.id.tv_add_btn_1)).getText().toString());
        assertEquals("http://m.example/", buttons(editor).middleBtn.btnLink);
        MouldUi.click(editor, R.id.fl_add_btn_1);
        assertEquals("旗舰店", ((EditText) dialog.findViewById(R.id.et_btn_name)).getText().toString());
        MouldUi.tap(dialog.findViewById(R.id.tv_cancel));

        MouldUi.click(editor, R.id.iv_delete_btn_1);
        assertEquals("", ((TextView) editor.findViewById(R.id.tv_add_btn_1)).getText().toString());
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.iv_delete_btn_1).getVisibility());
        assertEquals("", buttons(editor).middleBtn.btnName + buttons(editor).middleBtn.btnLink);
        MouldUi.click(editor, R.id.fl_add_btn_1);
        assertEquals("", ((EditText) dialog.findViewById(R.id.et_btn_name)).getText().toString());
    }

    @Test
    public void buttonLinkOpensInAPageWhoseBackGoesBackInTheWebViewFirst() {
        PickMouldActivity viewer = MouldUi.template(1);
        MouldUi.click(viewer, R.id.fl_add_btn_1);
        ContainerActivity page = Ui.next(viewer);
        assertEquals("官方商城", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        WebView web = page.findViewById(R.id.web_view);
        assertEquals("http://shop.example/", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory("http://shop.example/");
        shadowOf(web).pushEntryToHistory("http://shop.example/item");
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }

    @Test
    public void buttonLinkRulesInvalidLinkAndFallbackToTheOtherButton() {
        PickMouldActivity editor = MouldUi.editing(1);
        MouldUi.click(editor, R.id.fl_add_btn_1);
        save(ShadowDialog.getLatestDialog(), "商城", "shop.example");
        MouldUi.click(editor, R.id.ll_re_view);
        MouldUi.click(editor, R.id.fl_add_btn_1);
        assertEquals("按钮链接格式不正确，请以 http:// 或 https:// 开头", MouldUi.toast());
        assertNull(shadowOf(editor).getNextStartedActivity());

        MouldUi.click(editor, R.id.tv_use);
        MouldUi.click(editor, R.id.iv_delete_btn_1);
        MouldUi.click(editor, R.id.ll_re_view);
        MouldUi.click(editor, R.id.fl_add_btn_1);
        assertEquals("http://service.example/", shadowOf(editor).getNextStartedActivity().getStringExtra("btn_link"));
    }

    @Test
    public void contactUsAsksLoginThenSetsThePhoneInEditingAndDialsItInViewing() {
        MyApp.userId = 0;
        PickMouldActivity editor = MouldUi.editing(1);
        MouldUi.click(editor, R.id.tv_contact_us);
        ShadowActivity.IntentForResult login = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(2008, login.requestCode);
        MouldUi.login();
        shadowOf(editor).receiveResult(login.intent, android.app.Activity.RESULT_OK, new Intent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText phone = dialog.findViewById(R.id.et_photo);
        phone.setText("");
        MouldUi.tap(dialog.findViewById(R.id.tv_save));
        assertEquals("请输入联系电话", MouldUi.toast());
        phone.setText("12345");
        MouldUi.tap(dialog.findViewById(R.id.tv_save));
        assertEquals("请输入正确的联系电话", MouldUi.toast());
        phone.setText("13912345678");
        MouldUi.tap(dialog.findViewById(R.id.tv_save));
        assertEquals("13912345678", editor.detailInfo.content.context.tempCon.flowMe.telPhone);

        MouldUi.click(editor, R.id.ll_re_view);
        MouldUi.click(editor, R.id.tv_contact_us);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定拨打13912345678吗？", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CALL_PHONE");
        MouldUi.tap(confirm.findViewById(R.id.tv_sure));
        Intent dial = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13912345678", dial.getDataString());
    }

    @Test
    public void aboutUsEditsCompanyAndItsWeChatQrPicture() throws Exception {
        MouldUi.login();
        PickMouldActivity editor = MouldUi.editing(1);
        MouldUi.click(editor, R.id.tv_attention_us);
        View pop = MouldUi.popup();
        ((EditText) pop.findViewById(R.id.et_company_name)).setText("某某电器");
        ((EditText) pop.findViewById(R.id.et_photo)).setText("123");
        MouldUi.tap(pop.findViewById(R.id.tv_right));
        assertEquals("请输入正确的手机号", MouldUi.toast());
        ((EditText) pop.findViewById(R.id.et_photo)).setText("13912345678");
        ((EditText) pop.findViewById(R.id.et_email)).setText("mail");
        MouldUi.tap(pop.findViewById(R.id.tv_right));
        assertEquals("请输入正确的邮箱地址", MouldUi.toast());
        ((EditText) pop.findViewById(R.id.et_email)).setText("a@b.cn");

        android.widget.ImageView qr = pop.findViewById(R.id.iv_qr);
        android.graphics.drawable.Drawable before = qr.getDrawable();
        MouldUi.tap(qr);
        MouldUi.tap(pop.findViewById(R.id.tv_change));
        MouldUi.pickFromGallery(editor);
        Ui.waitFor(() -> qr.getDrawable() != before);
        MouldUi.tap(pop.findViewById(R.id.tv_right));
        MouldDetailInfo.ContentBean.ContextBean.TempConBean.FlowMeBean flowMe = editor.detailInfo.content.context.tempCon.flowMe;
        assertEquals("某某电器|13912345678|a@b.cn", flowMe.companyName + "|" + flowMe.telPhone + "|" + flowMe.emailAddress);
        assertTrue(flowMe.qrImg.startsWith(StubBackend.BASE + "files/f"));
    }

    @Test
    public void messageToThePublisherReachesTheOwnerOnlyForASavedManual() throws Exception {
        int owner = MouldUi.login();
        PickMouldActivity unsaved = MouldUi.template(1);
        MouldUi.tap(MouldUi.row(unsaved.moduleWrappers.get(5), 0).findViewById(R.id.tv_submit_message));
        assertEquals("说明书保存后才能留言", MouldUi.toast());

        int insId = MouldUi.instruction(owner, "1", "电饭煲");
        MyApp.userId = 0;
        PickMouldActivity reader = Ui.start(PickMouldActivity.class, new Intent().putExtra("ins_id", insId).putExtra("ins_re_view", true));
        Ui.waitFor(() -> reader.moduleWrappers.size() == 6);
        View row = MouldUi.row(reader.moduleWrappers.get(5), 0);
        MouldUi.tap(row.findViewById(R.id.tv_submit_message));
        assertEquals("请输入您的姓名", MouldUi.toast());
        ((EditText) row.findViewById(R.id.et_input_name)).setText("张三");
        ((EditText) row.findViewById(R.id.et_input_phone)).setText("13912345678");
        ((EditText) row.findViewById(R.id.et_input_msg)).setText("内胆在哪里买？");
        MouldUi.tap(row.findViewById(R.id.tv_submit_message));
        Ui.waitFor(() -> "留言成功".equals(MouldUi.toast()));
        assertEquals("", ((EditText) row.findViewById(R.id.et_input_msg)).getText().toString());
        com.google.gson.JsonObject msg = MouldUi.get("rest-rp/msg?userId=" + owner + "&page=1").getAsJsonObject("content")
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("张三|内胆在哪里买？", msg.get("name").getAsString() + "|" + msg.get("msgContent").getAsString());
    }
}
