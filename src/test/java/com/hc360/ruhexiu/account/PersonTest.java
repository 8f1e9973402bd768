/*
 * Drives the profile screen of ContainerActivity under Robolectric the way a user would, using the
 * Screens helpers, and checks what the backend ends up holding. Before each test a new user is
 * logged in with a kept local row, and the backend's company name is then changed to 旧公司. The
 * screen therefore shows the kept row first and the backend's copy after its own request answers;
 * settled waits for that refill, which would otherwise overwrite edits typed before it. edit, pick
 * and input act on form rows and their dialogs. picture writes small one-colour PNG files, and
 * download fetches a saved URL so uploaded bytes can be compared with the originals.
 */
package com.hc360.ruhexiu.account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.KeyEvent;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.Ui;
import com.hc360.ruhexiu.api.ApiManager;
import com.hc360.ruhexiu.api.bean.MyInfo;
import com.hc360.ruhexiu.view.ContainerActivity;
import com.hc360.ruhexiu.view.MyApp;
import com.hc360.ruhexiu.view.home.HomeActivity;
import com.hc360.ruhexiu.widget.EdInput;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static com.hc360.ruhexiu.account.Screens.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile, with its edit dialogs, the avatar and WeChat QR pictures from the gallery, save, and leaving unsaved. */
@RunWith(RobolectricTestRunner.class)
public class PersonTest {
    /**
     * Backend id of the user made in loggedIn; tests read the stored profile back through
     * serverUser with it.
     */
    private int userId;

    /**
     * Runs before each test, so every test starts with its own new user.
     */
    @Before
    public void loggedIn() {
        // loggedInWithRow also saves the backend's user as the local row, so the screen has a kept
        // row to show before its own request answers; no password is set.
        userId = loggedInWithRow(Ui.newPhone(), null);
        // the company name is set meanwhile on another device: the screen shows the kept row, then the backend's copy
        String[] answered = {null};
        // The one-element array lets the lambda record the answer, and waiting until it is
        // non-null ensures the backend change is done before any screen starts.
        ApiManager.updateCompanyBasicInfo(userId, "旧公司", "", "", "", "").subscribe(response -> answered[0] = response.ret);
        Ui.waitFor(() -> answered[0] != null);
        // Both storage permissions are granted before any screen starts, so no test meets a
        // runtime prompt for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Starts the profile directly through the type extra, without the home screen, and returns it
     * only once the backend's copy has filled the form.
     */
    private static ContainerActivity person() {
        return settled(Ui.start(ContainerActivity.class, new Intent().putExtra("type", "person")));
    }

    /** Waits for the profile the screen asks the backend for (it refills the form) before the user edits. */
    private static ContainerActivity settled(ContainerActivity screen) {
        // The nickname row holds the company name, and 旧公司 exists only on the backend (the kept
        // row was saved before the change), so seeing it means the refill has happened.
        Ui.waitFor(() -> "旧公司".equals(input(screen, R.id.ei_nickname)));
        return screen;
    }

    /** Opens the row's edit dialog, types and saves; returns the dialog. */
    private static Dialog edit(Activity screen, int row, String value) {
        // Clicking a row opens its edit dialog, which ShadowDialog then reports as the latest
        // dialog.
        click(root(screen), row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(root(dialog), R.id.et_input, value);
        click(root(dialog), R.id.tv_save);
        // Returned so a caller can check whether a rejected value kept the dialog open, as the
        // email step does.
        return dialog;
    }

    private static String input(Activity screen, int row) {
        // Rows are EdInput widgets, so their text is read through getInputText rather than as a
        // TextView.
        return ((EdInput) screen.findViewById(row)).getInputText();
    }

    /** Picks a picture for the row as the user does: the row, "photo" in the pick dialog, then the gallery answers with the file. */
    private static void pick(Activity screen, int row, File picture) {
        click(root(screen), row);
        click(root(ShadowDialog.getLatestDialog()), R.id.tv_photo);
        // The pick dialog's photo option must start an ACTION_GET_CONTENT request for a result;
        // otherwise there is no next started activity and the test fails here.
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // Answers that request with RESULT_OK and the picture's file URI as the data, which the
        // screen takes as the chosen image.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    private static File picture(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // An 8 by 8 bitmap in a single colour keeps the file small, and head and QR get different
        // colours so the two uploads cannot be mixed up.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so these bytes are exactly what download must return if the backend
            // stores the upload unchanged.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static byte[] download(String url) throws Exception {
        // Reads the whole response into memory, looping until read returns no more bytes.
        try (InputStream in = new URL(url).openStream(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    @Test
    public void profileWithPicturesIsSavedToTheBackend() throws Exception {
        // Starts from the home screen to cover real navigation: the me tab, then the person row,
        // which must start the profile screen.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        click(root(home.get()), R.id.ll_me);
        click(root(home.get()), R.id.rl_person);
        // open builds whatever activity the home screen started, from its own intent.
        ContainerActivity screen = settled(Screens.<ContainerActivity>open(home.get()).get());
        assertEquals(string(R.string.person_info), text(root(screen), R.id.tv_title));
        edit(screen, R.id.ei_nickname, "如何修科技");
        edit(screen, R.id.ei_introduce, "做说明书的公司");
        edit(screen, R.id.ei_address, "杭州市西湖区");
        // A number containing a letter is rejected with the please_fill_phone toast, and the valid
        // number typed next replaces it.
        edit(screen, R.id.ei_phone, "057188886666x");
        assertEquals(string(R.string.please_fill_phone), toast());
        edit(screen, R.id.ei_phone, "13900001111");
        // An invalid email leaves the dialog showing and toasts please_fill_email.
        assertTrue(edit(screen, R.id.ei_email, "not-an-email").isShowing());
        assertEquals(string(R.string.please_fill_email), toast());
        edit(screen, R.id.ei_email, "hi@example.com");
        // The phone row still holds the last accepted number after the rejected edits.
        assertEquals("13900001111", input(screen, R.id.ei_phone));
        File head = picture("head.png", Color.RED), qr = picture("qr.png", Color.BLUE);
        pick(screen, R.id.iv_user_head, head);
        pick(screen, R.id.ei_wx_gong_qr, qr);
        // Once it holds a picture, the QR row shows the icon_qr glyph instead of text; waiting for
        // it lets the pick finish before saving.
        Ui.waitFor(() -> string(R.string.icon_qr).equals(((EdInput) screen.findViewById(R.id.ei_wx_gong_qr)).getTvInput().getText().toString()));
        // tv_right is the save action; success shows only as the save_success toast, after which
        // the screen is finishing.
        click(root(screen), R.id.tv_right);
        Ui.waitFor(() -> string(R.string.save_success).equals(toast()));

        assertTrue(screen.isFinishing());
        MyInfo.ContentBean saved = serverUser(userId);
        assertEquals("如何修科技", saved.companyName);
        assertEquals("做说明书的公司", saved.companyIntro);
        assertEquals("杭州市西湖区", saved.addressDetail);
        assertEquals("13900001111", saved.contactTelphone);
        assertEquals("hi@example.com", saved.contactEmail);
        // Compares each original file byte for byte with what the backend's stored URL serves.
        assertArrayEquals(Files.readAllBytes(head.toPath()), download(saved.compLogo));
        assertArrayEquals(Files.readAllBytes(qr.toPath()), download(saved.wechatQrImg));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void withoutAKeptRowTheFormIsFilledFromTheBackendWithTheQrGlyph50dp() {
        String[] answered = {null};
        // Sets the company name and a QR image name on the backend through the longer
        // updateCompanyInfo call.
        ApiManager.updateCompanyInfo(userId, "", "旧公司", "", "", "qr.png", "", "").subscribe(response -> answered[0] = response.ret);
        Ui.waitFor(() -> answered[0] != null);
        // Deleting every kept user row leaves the backend as the only source for the form.
        MyApp.daoSession.getUserInfoDao().deleteAll();
        ContainerActivity screen = person();
        EdInput qr = screen.findViewById(R.id.ei_wx_gong_qr);
        assertEquals(string(R.string.icon_qr), qr.getTvInput().getText().toString());
        // xxhdpi means a density of 3, so the glyph must be 50 × 3 = 150 px, within 1 px.
        assertEquals(50 * screen.getResources().getDisplayMetrics().density, qr.getTvInput().getTextSize(), 1f);
    }

    @Test
    public void leavingWithUnsavedChangesAsksFirst() {
        ContainerActivity unchanged = person();
        // With nothing edited, the back key finishes the screen at once without a prompt.
        unchanged.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(unchanged.isFinishing());

        ContainerActivity discarded = person();
        edit(discarded, R.id.ei_introduce, "不保存的简介");
        discarded.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // After an edit, the back key keeps the screen open and shows the sure_back dialog
        // instead.
        assertFalse(discarded.isFinishing());
        assertEquals(string(R.string.sure_back), text(root(ShadowDialog.getLatestDialog()), R.id.tv_content));
        // Cancel in that dialog leaves without saving, so the backend's intro is still empty.
        click(root(ShadowDialog.getLatestDialog()), R.id.tv_cancel);
        assertTrue(discarded.isFinishing());
        assertEquals("", serverUser(userId).companyIntro);

        ContainerActivity kept = person();
        edit(kept, R.id.ei_introduce, "保存的简介");
        // The title bar's back button prompts the same way; confirming saves and then finishes, so
        // the test waits for the finish before reading the backend.
        click(root(kept), R.id.tv_back);
        click(root(ShadowDialog.getLatestDialog()), R.id.tv_sure);
        Ui.waitFor(kept::isFinishing);
        assertEquals("保存的简介", serverUser(userId).companyIntro);
    }
}
