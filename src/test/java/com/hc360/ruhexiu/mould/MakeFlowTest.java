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
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main path: Make tab, template list, editor, save as draft, name pop, QR page, back to the instructions tab. */
@RunWith(RobolectricTestRunner.class)
public class MakeFlowTest {

    @Test
    public void makeTabTemplateEditDraftQrInstructionsTab() throws Exception {
        int user = MouldUi.login();
        ActivityController<HomeActivity> homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeController.get();
        MouldUi.click(home, R.id.ll_make_ins);
        ContainerActivity list = Ui.next(home);
        RecyclerView rv = list.findViewById(R.id.rv);
        Ui.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3);
        assertTrue(MouldUi.shows(rv, "家用电器说明书"));

        rv.getChildAt(0).performClick();
        PickMouldActivity editor = Ui.next(list);
        Ui.waitFor(() -> editor.moduleWrappers.size() == 6);
        MouldUi.click(editor, R.id.tv_use);
        EditText title = MouldUi.row(editor.moduleWrappers.get(0), 0).findViewById(R.id.et_title);
        assertTrue(title.isFocusable());
        title.setText("我的电饭煲");

        MouldUi.click(editor, R.id.ll_save_draft);
        Ui.waitFor(() -> MouldUi.popup() != null);
        View pop = MouldUi.popup();
        ((EditText) pop.findViewById(R.id.et_name)).setText("电饭煲说明书");
        ((EditText) pop.findViewById(R.id.et_content)).setText("三升");
        MouldUi.tap(pop.findViewById(R.id.tv_submit));
        Ui.waitFor(editor::isFinishing);

        JsonObject row = MouldUi.get("rest-rp/instruc?userId=" + user + "&page=1").getAsJsonObject("content").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("电饭煲说明书", row.get("instrucTitle").getAsString());
        assertEquals("0", row.get("instrucState").getAsString());
        JsonObject saved = MouldUi.get("rest-rp/instruc/" + row.get("id").getAsInt()).getAsJsonObject("content");
        assertEquals("我的电饭煲", saved.getAsJsonObject("context").getAsJsonObject("tempCon").getAsJsonObject("modules")
                .getAsJsonObject("mi_desc").getAsJsonArray("descCon").get(0).getAsJsonObject().get("title").getAsString());

        ContainerActivity qr = Ui.next(editor);
        ImageView qrImage = qr.findViewById(R.id.iv_qr);
        Ui.waitFor(() -> qrImage.getDrawable() != null);
        MouldUi.click(qr, R.id.tv_back);
        Intent goHome = shadowOf(qr).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), goHome.getComponent().getClassName());
        homeController.pause().newIntent(goHome).resume();
        Ui.waitFor(() -> MouldUi.shows(home.getWindow().getDecorView(), "电饭煲说明书"));
    }

    @Test
    public void makeTabBannersFromBackendOpenTemplatesAndAboutOpensItsPage() {
        Ui.backend();
        HomeActivity home = Ui.start(HomeActivity.class, new Intent());
        RecyclerView pages = MouldUi.find(home.findViewById(R.id.convenientBanner));
        Ui.waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 2);
        MouldUi.tap(MouldUi.item(pages, 0).findViewById(R.id.iv_cb));
        assertEquals("select_mould", shadowOf(home).getNextStartedActivity().getStringExtra("type"));
        ((com.bigkoo.convenientbanner.ConvenientBanner) home.findViewById(R.id.convenientBanner)).setCurrentItem(1, false);
        MouldUi.tap(MouldUi.item(pages, 1).findViewById(R.id.iv_cb));
        assertNull(shadowOf(home).getNextStartedActivity());

        MouldUi.click(home, R.id.tv_about);
        ContainerActivity about = Ui.next(home);
        assertTrue(((RecyclerView) about.findViewById(R.id.rv_help)).getAdapter().getItemCount() > 0);
        assertTrue(((RecyclerView) about.findViewById(R.id.rv_resolve)).getAdapter().getItemCount() > 0);
    }
}
