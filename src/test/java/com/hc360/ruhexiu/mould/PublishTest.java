/*
 * Drives the instruction editor (PickMouldActivity) through publishing, republishing, saving a
 * draft and preview, then checks what the backend stored by reading the instruction back over
 * HTTP. Each test either logs a user in or sets MyApp.userId to 0 to act logged out. It then opens
 * the editor from a template or an existing instruction id, taps publish or save-draft, and
 * answers the submit popup. The stored instrucState separates the outcomes: "1" is expected after
 * publishing and "0" after saving a draft. A logged-out save must first pass through login or a
 * phone-binding popup before the same submit popup appears.
 */
package com.hc360.ruhexiu.mould;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.Ui;
import com.hc360.ruhexiu.stub.StubBackend;
import com.hc360.ruhexiu.util.PrefsUtil;
import com.hc360.ruhexiu.util.UserDbManager;
import com.hc360.ruhexiu.view.ContainerActivity;
import com.hc360.ruhexiu.view.MyApp;
import com.hc360.ruhexiu.view.mould.PickMouldActivity;
import com.hc360.ruhexiu.widget.RvWrapper;

import org.junit.Test;
import static com.hc360.ruhexiu.mould.MouldUi.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Publish, edit or preview an existing instruction, switch between editing and preview, and saving while logged out. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    /**
     * Fetches the instruction again on every call, so two assertions in a row each see the state
     * stored at that moment.
     */
    private static JsonObject saved(int insId) throws Exception {
        return get("rest-rp/instruc/" + insId).getAsJsonObject("content");
    }

    @Test
    public void publishNewManualNeedsNameOrSkipAndGoesOnline() throws Exception {
        int user = login();
        PickMouldActivity editor = editing(2);
        tap(editor, R.id.tv_publish);
        View pop = submitPop();
        // Submitting with the name left empty must be refused with a toast and keep the editor
        // open. Tapping skip instead is expected to publish under the template's own title.
        tap(pop, R.id.tv_submit);
        assertEquals("请填写说明书名称", toast());
        assertFalse(editor.isFinishing());
        tap(pop, R.id.tv_skip);
        // The backend is read only after the editor has finished, which the test takes as the sign
        // that the submit went through.
        Ui.waitFor(editor::isFinishing);
        JsonObject row = latest(user);
        assertEquals("1", row.get("instrucState").getAsString());
        assertEquals("数码产品说明书", row.get("instrucTitle").getAsString());
        // After publishing, the editor is expected to start the QR page, recognised by the
        // "mould_qr" type extra that QrPageTest opens directly.
        assertEquals("mould_qr", shadowOf(editor).getNextStartedActivity().getStringExtra("type"));
    }

    @Test
    public void editOnlineInstructionRepublishesItAndDraftTakesItOffline() throws Exception {
        int user = login();
        int insId = instruction(user, "1", "旧标题");
        // ins_state true marks the instruction as already online, so the publish button must read
        // as a republish and the name field is pre-filled with the old title.
        PickMouldActivity editor = open(new Intent().putExtra("ins_id", insId).putExtra("ins_state", true));
        assertEquals("重新发布", text(editor, R.id.tv_publish));
        // tv_use switches the editor into editing mode, as checked in the preview test; the typing
        // below relies on it.
        tap(editor, R.id.tv_use);
        // The typed value is expected later as s_title of the first canshuCon entry in the
        // mi_canshu module, which ties row(editor, 1, 0) to that module.
        type(row(editor, 1, 0), R.id.et_content, "110V");
        tap(editor, R.id.tv_publish);
        View pop = submitPop();
        assertEquals("旧标题", text(pop, R.id.et_name));
        type(pop, R.id.et_name, "新标题");
        tap(pop, R.id.tv_submit);
        Ui.waitFor(editor::isFinishing);
        assertEquals("新标题", saved(insId).get("instrucTitle").getAsString());
        assertEquals("1", saved(insId).get("instrucState").getAsString());
        assertEquals("110V", module(insId, "mi_canshu").getAsJsonArray("canshuCon").get(0).getAsJsonObject().get("s_title").getAsString());
        // A count of 1 shows that the republish updated the existing instruction instead of adding
        // a second one for the user.
        assertEquals(1, get("rest-rp/instruc?userId=" + user + "&page=1").getAsJsonObject("content").get("count").getAsInt());

        PickMouldActivity again = open(new Intent().putExtra("ins_id", insId).putExtra("ins_state", true));
        tap(again, R.id.tv_use);
        // Saving a draft of an online instruction takes it offline: instrucState falls back to "0"
        // on the same id.
        tap(again, R.id.ll_save_draft);
        tap(submitPop(), R.id.tv_submit);
        Ui.waitFor(again::isFinishing);
        assertEquals("0", saved(insId).get("instrucState").getAsString());
    }

    @Test
    public void previewIsReadOnlyAndUseSwitchesToEditing() throws Exception {
        int insId = instruction(login(), "1", "预览");
        PickMouldActivity preview = open(new Intent().putExtra("ins_id", insId)
                .putExtra("ins_re_view", true).putExtra("ins_title", "预览"));
        // ins_re_view opens a read-only preview: the edit bar fl_edit is gone and the title comes
        // from the ins_title extra.
        assertEquals(View.GONE, visibility(preview, R.id.fl_edit));
        assertEquals("预览", text(preview, R.id.tv_title));

        // A fresh template editor starts in the same read-only state until tv_use is tapped. The
        // first module wrapper holds the description rows checked below.
        PickMouldActivity editor = template(1);
        RvWrapper desc = editor.moduleWrappers.get(0);
        assertFalse(row(desc, 0).findViewById(R.id.et_title).isFocusable());
        assertFalse(desc.findViewById(R.id.ll_bottom).isShown());
        tap(editor, R.id.tv_use);
        assertTrue(editor.editMode);
        assertTrue(row(desc, 0).findViewById(R.id.et_title).isFocusable());
        // In editing mode the row's title field and the wrapper's own title field both become
        // focusable, and the bottom bar ll_bottom appears.
        assertTrue(desc.findViewById(R.id.et_title).isFocusable());
        assertEquals(View.VISIBLE, visibility(desc, R.id.ll_bottom));
        // ll_re_view returns to preview, which must undo the focusable fields and hide the bottom
        // bar again.
        tap(editor, R.id.ll_re_view);
        assertFalse(row(desc, 0).findViewById(R.id.et_title).isFocusable());
        assertEquals(View.GONE, visibility(desc, R.id.ll_bottom));
    }

    @Test
    public void savingLoggedOutOpensLoginThenSaves() throws Exception {
        // userId 0 is the logged-out state that makes the save button open the login screen first.
        MyApp.userId = 0;
        PickMouldActivity editor = editing(1);
        tap(editor, R.id.ll_save_draft);
        // Login is started for a result, so the pending save can resume once that result comes
        // back.
        ShadowActivity.IntentForResult login = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals("login_type", login.intent.getStringExtra("type"));
        assertEquals(ContainerActivity.class.getName(), login.intent.getComponent().getClassName());
        int user = login();
        // Returning RESULT_OK after login() is expected to continue the pending save under the new
        // user, which leads to the submit popup.
        shadowOf(editor).receiveResult(login.intent, android.app.Activity.RESULT_OK, new Intent());
        tap(submitPop(), R.id.tv_skip);
        Ui.waitFor(editor::isFinishing);
        assertEquals("0", latest(user).get("instrucState").getAsString());
    }

    @Test
    public void savingLoggedOutWithAWeChatIdentityBindsAPhoneThenSaves() throws Exception {
        MyApp.userId = 0;
        String phone = Ui.newPhone();
        PickMouldActivity editor = editing(1);
        // A stored WeChat union id changes the logged-out path: a popup asks for a phone and a
        // code instead of starting the login screen.
        PrefsUtil.putString(editor, "wx_union_id", StubBackend.unionIdOf("new" + phone));
        tap(editor, R.id.ll_save_draft);
        View pop = popup();
        type(pop, R.id.et_account, phone);
        tap(pop, R.id.tv_get_identify);
        // The test waits until the code button's label ends with "S", taken as the sign that the
        // code request went out, before reading the code from the backend.
        Ui.waitFor(() -> text(pop, R.id.tv_get_identify).endsWith("S"));
        type(pop, R.id.et_identify, Ui.backend().lastCode(phone));
        tap(pop, R.id.tv_update);
        tap(submitPop(), R.id.tv_skip);
        Ui.waitFor(editor::isFinishing);
        // The bound phone must reach the local user row and MyApp.userId must be set, because the
        // draft is looked up under that id.
        assertEquals(phone, UserDbManager.queryUserInfo().userPhone);
        assertEquals("0", latest(MyApp.userId).get("instrucState").getAsString());
    }
}
