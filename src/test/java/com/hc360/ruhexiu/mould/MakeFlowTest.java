/*
 * Drives the main instruction-making path end to end under Robolectric, then checks the Make tab's
 * banners and its about link. The first test walks screen to screen with Ui.next, where each
 * activity is the one its predecessor started. It checks the saved draft against the JSON the
 * backend stores, using MouldUi's latest and module helpers. The second test only inspects the
 * intents the home activity tries to start and never runs the screens they name.
 */
package com.hc360.ruhexiu.mould;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.Ui;
import com.hc360.ruhexiu.view.ContainerActivity;
import com.hc360.ruhexiu.view.home.HomeActivity;
import com.hc360.ruhexiu.view.mould.PickMouldActivity;

import org.junit.Test;
import static com.hc360.ruhexiu.mould.MouldUi.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The main path: Make tab, template list, editor, save as draft, name pop, QR page, back to the instructions tab. */
@RunWith(RobolectricTestRunner.class)
public class MakeFlowTest {

    @Test
    public void makeTabTemplateEditDraftQrInstructionsTab() throws Exception {
        // The returned user id is how the draft this test saves is found in the backend later.
        int user = login();
        // The controller is kept so the same home instance can receive the back-to-home intent at
        // the end instead of a new activity being built.
        ActivityController<HomeActivity> homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeController.get();
        tap(home, R.id.ll_make_ins);
        ContainerActivity list = Ui.next(home);
        RecyclerView rv = list.findViewById(R.id.rv);
        // The template list fills asynchronously, so rows exist to click only once the adapter
        // reports its three templates.
        Ui.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3);
        assertTrue(shows(rv, "家用电器说明书"));

        // The first template row opens the editor, which counts as ready once it has built six
        // module wrappers.
        rv.getChildAt(0).performClick();
        PickMouldActivity editor = Ui.next(list);
        Ui.waitFor(() -> editor.moduleWrappers.size() == 6);
        // tv_use switches the editor into edit mode, which is when the title field must be
        // focusable.
        tap(editor, R.id.tv_use);
        EditText title = row(editor, 0, 0).findViewById(R.id.et_title);
        assertTrue(title.isFocusable());
        title.setText("我的电饭煲");

        tap(editor, R.id.ll_save_draft);
        // Saving a draft first shows a name pop; the name and text typed into it become the stored
        // instruction's title and content.
        Ui.waitFor(() -> popup() != null);
        View pop = popup();
        type(pop, R.id.et_name, "电饭煲说明书");
        type(pop, R.id.et_content, "三升");
        tap(pop, R.id.tv_submit);
        // The editor finishes once the submit has gone through, so the backend query below can
        // already see the new row.
        Ui.waitFor(editor::isFinishing);

        JsonObject row = latest(user);
        assertEquals("电饭煲说明书", row.get("instrucTitle").getAsString());
        // A saved draft is stored with state "0" here.
        assertEquals("0", row.get("instrucState").getAsString());
        // The text typed into the first item of the description module comes back as the title of
        // the first descCon entry of module mi_desc.
        assertEquals("我的电饭煲", module(row.get("id").getAsInt(), "mi_desc").getAsJsonArray("descCon").get(0).getAsJsonObject().get("title").getAsString());

        // The QR page is the activity the editor starts as it finishes.
        ContainerActivity qr = Ui.next(editor);
        ImageView qrImage = qr.findViewById(R.id.iv_qr);
        // The QR bitmap is set asynchronously, so the test waits for a drawable before going back.
        Ui.waitFor(() -> qrImage.getDrawable() != null);
        tap(qr, R.id.tv_back);
        // Back on the QR page starts HomeActivity rather than only finishing, and that intent is
        // what gets checked.
        Intent goHome = shadowOf(qr).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), goHome.getComponent().getClassName());
        // The intent is delivered to the existing home activity with newIntent between pause and
        // resume, the order the framework uses.
        homeController.pause().newIntent(goHome).resume();
        // After handling the intent, home must list the new draft by its name.
        Ui.waitFor(() -> shows(home.getWindow().getDecorView(), "电饭煲说明书"));
    }

    @Test
    public void makeTabBannersFromBackendOpenTemplatesAndAboutOpensItsPage() {
        // The backend is set up before the activity starts so the banner request gets an answer.
        Ui.backend();
        HomeActivity home = Ui.start(HomeActivity.class, new Intent());
        // ConvenientBanner keeps its pages in an inner RecyclerView, which is found as the first
        // RecyclerView under it.
        RecyclerView pages = find(home.findViewById(R.id.convenientBanner));
        Ui.waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 2);
        tap(item(pages, 0), R.id.iv_cb);
        // The first banner opens the template list, marked by type select_mould.
        assertEquals("select_mould", shadowOf(home).getNextStartedActivity().getStringExtra("type"));
        ((com.bigkoo.convenientbanner.ConvenientBanner) home.findViewById(R.id.convenientBanner)).setCurrentItem(1, false);
        // The second page is made current without animation before its tap; that banner starts no
        // activity at all.
        tap(item(pages, 1), R.id.iv_cb);
        assertNull(shadowOf(home).getNextStartedActivity());

        // The about entry opens the container with type about_us.
        tap(home, R.id.tv_about);
        assertEquals("about_us", shadowOf(home).getNextStartedActivity().getStringExtra("type"));
    }
}
