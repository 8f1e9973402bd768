package com.hc360.ruhexiu.mould;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.Ui;
import com.hc360.ruhexiu.view.ContainerActivity;
import com.hc360.ruhexiu.view.MyApp;
import com.hc360.ruhexiu.view.mould.PickMouldActivity;
import com.hc360.ruhexiu.widget.RvWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publish, edit or preview an existing instruction, switch between editing and preview, and saving while logged out. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    private static JsonObject saved(int insId) throws Exception {
        return MouldUi.get("rest-rp/instruc/" + insId).getAsJsonObject("content");
    }

    private static View submitPop() {
        Ui.waitFor(() -> MouldUi.popup() != null && MouldUi.popup().findViewById(R.id.tv_skip) != null);
        return MouldUi.popup();
    }

    @Test
    public void publishNewManualNeedsNameOrSkipAndGoesOnline() throws Exception {
        int user = MouldUi.login();
        PickMouldActivity editor = MouldUi.editing(2);
        MouldUi.click(editor, R.id.tv_publish);
        View pop = submitPop();
        MouldUi.tap(pop.findViewById(R.id.tv_submit));
        assertEquals("请填写说明书名称", MouldUi.toast());
        assertFalse(editor.isFinishing());
        MouldUi.tap(pop.findViewById(R.id.tv_skip));
        Ui.waitFor(editor::isFinishing);
        JsonObject row = MouldUi.get("rest-rp/instruc?userId=" + user + "&page=1").getAsJsonObject("content").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("1", row.get("instrucState").getAsString());
        assertEquals("数码产品说明书", row.get("instrucTitle").getAsString());
        assertEquals("mould_qr", shadowOf(editor).getNextStartedActivity().getStringExtra("type"));
    }

    @Test
    public void editOnlineInstructionRepublishesItAndDraftTakesItOffline() throws Exception {
        int user = MouldUi.login();
        int insId = MouldUi.instruction(user, "1", "旧标题");
        PickMouldActivity editor = Ui.start(PickMouldActivity.class, new Intent().putExtra("ins_id", insId).putExtra("ins_state", true));
        Ui.waitFor(() -> editor.moduleWrappers.size() == 6);
        assertEquals("重新发布", ((TextView) editor.findViewById(R.id.tv_publish)).getText().toString());
        MouldUi.click(editor, R.id.tv_use);
        ((EditText) MouldUi.row(editor.moduleWrappers.get(1), 0).findViewById(R.id.et_content)).setText("110V");
        MouldUi.click(editor, R.id.tv_publish);
        View pop = submitPop();
        assertEquals("旧标题", ((EditText) pop.findViewById(R.id.et_name)).getText().toString());
        ((EditText) pop.findViewById(R.id.et_name)).setText("新标题");
        MouldUi.tap(pop.findViewById(R.id.tv_submit));
        Ui.waitFor(editor::isFinishing);
        assertEquals("新标题", saved(insId).get("instrucTitle").getAsString());
        assertEquals("1", saved(insId).get("instrucState").getAsString());
        assertEquals("110V", saved(insId).getAsJsonObject("context").getAsJsonObject("tempCon").getAsJsonObject("modules")
                .getAsJsonObject("mi_canshu").getAsJsonArray("canshuCon").get(0).getAsJsonObject().get("s_title").getAsString());
        assertEquals(1, MouldUi.get("rest-rp/instruc?userId=" + user + "&page=1").getAsJsonObject("content").get("count").getAsInt());

        PickMouldActivity again = Ui.start(PickMouldActivity.class, new Intent().putExtra("ins_id", insId).putExtra("ins_state", true));
        Ui.waitFor(() -> again.moduleWrappers.size() == 6);
        MouldUi.click(again, R.id.tv_use);
        MouldUi.click(again, R.id.ll_save_draft);
        MouldUi.tap(submitPop().findViewById(R.id.tv_submit));
        Ui.waitFor(again::isFinishing);
        assertEquals("0", saved(insId).get("instrucState").getAsString());
    }

    @Test
    public void previewIsReadOnlyAndUseSwitchesToEditing() throws Exception {
        int insId = MouldUi.instruction(MouldUi.login(), "1", "预览");
        PickMouldActivity preview = Ui.start(PickMouldActivity.class, new Intent().putExtra("ins_id", insId)
                .putExtra("ins_re_view", true).putExtra("ins_title", "预览"));
        Ui.waitFor(() -> preview.moduleWrappers.size() == 6);
        assertEquals(View.GONE, preview.findViewById(R.id.fl_edit).getVisibility());
        assertEquals("预览", ((TextView) preview.findViewById(R.id.tv_title)).getText().toString());

        PickMouldActivity editor = MouldUi.template(1);
        RvWrapper desc = editor.moduleWrappers.get(0);
        assertFalse(MouldUi.row(desc, 0).findViewById(R.id.et_title).isFocusable());
        assertFalse(desc.findViewById(R.id.ll_bottom).isShown());
        MouldUi.click(editor, R.id.tv_use);
        assertTrue(editor.editMode);
        assertTrue(MouldUi.row(desc, 0).findViewById(R.id.et_title).isFocusable());
        assertTrue(desc.findViewById(R.id.et_title).isFocusable());
        assertEquals(View.VISIBLE, desc.findViewById(R.id.ll_bottom).getVisibility());
        MouldUi.click(editor, R.id.ll_re_view);
        assertFalse(MouldUi.row(desc, 0).findViewById(R.id.et_title).isFocusable());
        assertEquals(View.GONE, desc.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void savingLoggedOutOpensLoginThenSaves() throws Exception {
        MyApp.userId = 0;
        PickMouldActivity editor = MouldUi.editing(1);
        MouldUi.click(editor, R.id.ll_save_draft);
        ShadowActivity.IntentForResult login = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals("login_type", login.intent.getStringExtra("type"));
        assertEquals(ContainerActivity.class.getName(), login.intent.getComponent().getClassName());
        int user = MouldUi.login();
        shadowOf(editor).receiveResult(login.intent, android.app.Activity.RESULT_OK, new Intent());
        MouldUi.tap(submitPop().findViewById(R.id.tv_skip));
        Ui.waitFor(editor::isFinishing);
        assertEquals("0", MouldUi.get("rest-rp/instruc?userId=" + user + "&page=1").getAsJsonObject("content")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("instrucState").getAsString());
    }

    @Test
    public void savingAnInstructionTheServerNoLongerHasReportsFailure() throws Exception {
        int insId = MouldUi.instruction(MouldUi.login(), "0", "已删除");
        PickMouldActivity editor = Ui.start(PickMouldActivity.class, new Intent().putExtra("ins_id", insId));
        Ui.waitFor(() -> editor.moduleWrappers.size() == 6);
        java.net.HttpURLConnection delete = (java.net.HttpURLConnection) new java.net.URL(com.hc360.ruhexiu.stub.StubBackend.BASE + "rest-rp/instruc/" + insId).openConnection();
        delete.setRequestMethod("DELETE");
        assertEquals(200, delete.getResponseCode());
        MouldUi.click(editor, R.id.tv_use);
        MouldUi.click(editor, R.id.ll_save_draft);
        Ui.waitFor(() -> "提交失败，请重试".equals(MouldUi.toast()));
        assertEquals(null, MouldUi.popup());
        assertFalse(editor.isFinishing());
    }
}
