/*
 * Checks that typing into each module's item rows lands in the MouldConInfo objects the adapters
 * hold. It also checks that item edit mode adds, moves and deletes those items, and that item and
 * banner pictures can be viewed, replaced by upload and removed. Each test opens template 1
 * through MouldUi's template, or through editing, which also taps tv_use to enter edit mode. It
 * finds rows by module index in moduleWrappers, types into their fields and then reads the
 * adapter's list directly rather than the views. The picture tests answer the gallery request with
 * pickFromGallery, then wait for the uploaded file's backend URL to replace the old one.
 */
package com.hc360.ruhexiu.mould;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.Ui;
import com.hc360.ruhexiu.api.bean.MouldConInfo;
import com.hc360.ruhexiu.api.bean.MouldDetailInfo;
import com.hc360.ruhexiu.stub.StubBackend;
import com.hc360.ruhexiu.view.mould.PickMouldActivity;
import com.hc360.ruhexiu.widget.RvWrapper;

import org.junit.Test;
import static com.hc360.ruhexiu.mould.MouldUi.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.*;

/** Editing the items of each module kind (template 1: desc, canshu, use, install, care, contact), their pictures and the banner. */
@RunWith(RobolectricTestRunner.class)
public class ModuleItemsTest {

    /**
     * Reads the adapter's backing list in place, so later edits show up in it; the suppression
     * covers the cast to a MouldConInfo list.
     */
    @SuppressWarnings("unchecked")
    private static List<MouldConInfo> items(RvWrapper wrapper) {
        return wrapper.adapter.getItems();
    }

    @Test
    public void descriptionAndParametersEditTitleAndText() {
        PickMouldActivity editor = editing(1);
        // The spaces typed around the title are gone by the time it reaches desc.title, as the
        // joined assertion shows.
        type(row(editor, 0, 0), R.id.et_title, " 电压力锅 ");
        type(row(editor, 0, 0), R.id.et_content, "五升");
        type(row(editor, 1, 1), R.id.et_title, "功率");
        type(row(editor, 1, 1), R.id.et_content, "1000W");
        // Module 0 is the description and module 1 the parameters; each row position is the same
        // index in its adapter's list.
        MouldConInfo desc = items(editor.moduleWrappers.get(0)).get(0), canshu = items(editor.moduleWrappers.get(1)).get(1);
        assertEquals("电压力锅|五升|功率|1000W", desc.title + "|" + desc.s_title + "|" + canshu.title + "|" + canshu.s_title);
    }

    @Test
    public void useAndInstallStepsAreNumberedAndEditable() {
        PickMouldActivity editor = editing(1);
        View use = row(editor, 2, 1);
        // Steps are numbered from one, so the row at position 1 reads "2".
        assertEquals("2", text(use, R.id.tv_index));
        type(use, R.id.et_title, "清洗");
        type(use, R.id.et_content, "第三步");
        type(use, R.id.et_content_con, "取出内胆清洗");
        MouldConInfo step = items(editor.moduleWrappers.get(2)).get(1);
        assertEquals("清洗|第三步|取出内胆清洗", step.title + "|" + step.s_title + "|" + step.item_con);

        RvWrapper install = editor.moduleWrappers.get(3);
        // The install module lays its rows out in a two-column grid, still numbered from "1".
        assertEquals(2, ((GridLayoutManager) find(install).getLayoutManager()).getSpanCount());
        assertEquals("1", text(row(install, 0), R.id.tv_index));
        type(row(install, 0), R.id.et_content_con, "靠墙放置");
        assertEquals("靠墙放置", items(install).get(0).item_con);
    }

    @Test
    public void careAndContactEditTheirFields() {
        PickMouldActivity editor = editing(1);
        type(row(editor, 4, 1), R.id.et_content, "勿空烧");
        assertEquals("勿空烧", items(editor.moduleWrappers.get(4)).get(1).s_title);

        RvWrapper contact = editor.moduleWrappers.get(5);
        // The contact module keeps its bottom bar hidden even in edit mode, unlike a module added
        // in edit mode.
        assertEquals(View.GONE, visibility(contact, R.id.ll_bottom));
        View row = row(contact, 0);
        type(row, R.id.et_title_contact, "某某电器");
        type(row, R.id.et_contact, "欢迎来电");
        type(row, R.id.et_phone, "4008001234");
        type(row, R.id.et_email, "a@b.cn");
        type(row, R.id.et_address, "杭州");
        MouldConInfo info = items(contact).get(0);
        // The contact fields map to item_title, title, companyPhone, companyEmail and
        // companyAddress, in the typed order.
        assertEquals("某某电器|欢迎来电|4008001234|a@b.cn|杭州",
                info.item_title + "|" + info.title + "|" + info.companyPhone + "|" + info.companyEmail + "|" + info.companyAddress);
    }

    @Test
    public void itemsAreAddedMovedAndDeletedAndTheLastDeletesItsModule() {
        PickMouldActivity editor = editing(1);
        RvWrapper canshu = editor.moduleWrappers.get(1);
        // tv_edit_item toggles the module's item edit mode, and its label reads "完成" while the
        // mode is on.
        tap(canshu, R.id.tv_edit_item);
        assertEquals("完成", text(canshu, R.id.tv_edit_item));
        // Adding appends a new item with the default title "额定功率", making three in this module.
        tap(canshu, R.id.tv_add_item);
        assertEquals(3, items(canshu).size());
        assertEquals("额定功率", items(canshu).get(2).title);
        View first = row(canshu, 0);
        // In item edit mode every row shows its edit controls, but the first row has no move-up
        // and the last has no move-down.
        assertEquals(View.VISIBLE, visibility(first, R.id.fl_edit));
        assertEquals(View.GONE, visibility(first, R.id.tv_move_up));
        assertEquals(View.GONE, visibility(row(canshu, 2), R.id.tv_move_down));
        // Moving the first row down swaps it with the second, so "额定电压" ends at index 1.
        tap(first, R.id.tv_move_down);
        assertEquals("额定功率", items(canshu).get(0).title);
        assertEquals("额定电压", items(canshu).get(1).title);
        // Deleting while other items remain happens at once, with no confirm dialog.
        tap(row(canshu, 2), R.id.tv_mould_delete);
        assertEquals(2, items(canshu).size());

        RvWrapper install = editor.moduleWrappers.get(3);
        tap(install, R.id.tv_edit_item);
        // Deleting the install module's only row asks for confirmation, because the module itself
        // goes with it.
        tap(row(install, 0), R.id.tv_mould_delete);
        assertEquals("删除最后一项将同时删除安装指南，确定删除吗？", text(ShadowDialog.getLatestDialog(), R.id.tv_content));
        tap(ShadowDialog.getLatestDialog(), R.id.tv_sure);
        // The module is removed asynchronously after the confirm, taking the editor from six
        // modules to five.
        Ui.waitFor(() -> editor.moduleWrappers.size() == 5);
        assertEquals(5, editor.iconList.size());
        // Later modules shift down one place: care moves to index 3 in iconList, and its wrapper's
        // adapter gets mouldPosition 3 to match.
        assertEquals("mi_care", editor.iconList.get(3).moduleName);
        assertEquals(3, editor.moduleWrappers.get(3).adapter.mouldPosition);
    }

    @Test
    public void itemPictureIsViewedChangedByUploadAndDeleted() throws Exception {
        // Outside edit mode, tapping a picture opens the full-screen viewer on the item's own URL.
        PickMouldActivity editor = template(1);
        RvWrapper desc = editor.moduleWrappers.get(0);
        String picture = items(desc).get(0).item_img;
        tap(row(desc, 0), R.id.iv_pic);
        assertEquals(picture, shownPicture());

        tap(editor, R.id.tv_use);
        // In edit mode the same tap instead opens the change/delete bar, whose height grows above
        // zero once it is shown.
        tap(row(desc, 0), R.id.iv_pic);
        Ui.waitFor(() -> row(desc, 0).findViewById(R.id.rl_change_delete).getLayoutParams().height > 0);
        tap(row(desc, 0), R.id.tv_change);
        pickFromGallery(editor);
        // After the upload, item_img holds a file URL on the backend, and the next line checks
        // that the file can be read.
        Ui.waitFor(() -> items(desc).get(0).item_img.startsWith(StubBackend.BASE + "files/f"));
        assertTrue(new java.net.URL(items(desc).get(0).item_img).openStream().read() >= 0);

        tap(row(desc, 0), R.id.tv_delete);
        // Delete clears item_img to an empty string, and the row then hides its picture frame.
        Ui.waitFor(() -> items(desc).get(0).item_img.isEmpty());
        assertEquals(View.GONE, visibility(row(desc, 0), R.id.fl_pic));
    }

    @Test
    public void bannerIsViewedChangedTheLastOneOnlyBlankedAndAddedAgain() throws Exception {
        PickMouldActivity editor = template(1);
        // The test keeps the editor's own banner list, so the changes below are seen in place.
        List<MouldDetailInfo.ContentBean.ContextBean.TempConBean.BannerBean> banners = editor.detailInfo.content.context.tempCon.banner;
        String picture = banners.get(0).picUrl;
        tap(bannerPage(editor));
        assertEquals(picture, shownPicture());

        tap(editor, R.id.tv_use);
        tap(bannerPage(editor));
        // With a picture present the button offers "更换" (change).
        assertEquals("更换", text(editor, R.id.tv_change));
        tap(editor, R.id.tv_change);
        pickFromGallery(editor);
        Ui.waitFor(() -> banners.get(0).picUrl.startsWith(StubBackend.BASE + "files/f"));
        // The page counter reads "1/1", one banner on this template.
        assertEquals("1/1", text(editor, R.id.tv_banner_pager));

        tap(bannerPage(editor));
        tap(editor, R.id.tv_delete);
        // Deleting the only banner blanks its picUrl rather than removing the entry, so the
        // counter drops to "0/0".
        assertEquals("", banners.get(0).picUrl);
        assertEquals("0/0", text(editor, R.id.tv_banner_pager));
        // With no picture the button offers "添加" (add), and delete is hidden.
        assertEquals("添加", text(editor, R.id.tv_change));
        assertEquals(View.GONE, visibility(editor, R.id.tv_delete));

        tap(bannerPage(editor));
        tap(editor, R.id.tv_change);
        pickFromGallery(editor);
        // Adding again fills the same blanked entry, which brings back the "1/1" counter, the
        // change label and the delete button.
        Ui.waitFor(() -> banners.get(0).picUrl.startsWith(StubBackend.BASE + "files/f"));
        assertEquals("1/1 更换", text(editor, R.id.tv_banner_pager) + " " + text(editor, R.id.tv_change));
        assertEquals(View.VISIBLE, visibility(editor, R.id.tv_delete));
    }

    /**
     * Banner pages live in cb_banner's inner RecyclerView; item lays it out wide enough to hold
     * page 0.
     */
    private static View bannerPage(PickMouldActivity editor) {
        return item(find(editor.findViewById(R.id.cb_banner)), 0);
    }
}
