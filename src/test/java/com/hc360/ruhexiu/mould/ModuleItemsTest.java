package com.hc360.ruhexiu.mould;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.Ui;
import com.hc360.ruhexiu.api.bean.MouldConInfo;
import com.hc360.ruhexiu.api.bean.MouldDetailInfo;
import com.hc360.ruhexiu.stub.StubBackend;
import com.hc360.ruhexiu.view.mould.PickMouldActivity;
import com.hc360.ruhexiu.widget.RvWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Editing the items of each module kind (template 1: desc, canshu, use, install, care, contact), their pictures and the banner. */
@RunWith(RobolectricTestRunner.class)
public class ModuleItemsTest {

    @SuppressWarnings("unchecked")
    private static List<MouldConInfo> items(RvWrapper wrapper) {
        return wrapper.adapter.getItems();
    }

    private static void type(View row, int id, String text) {
        ((EditText) row.findViewById(id)).setText(text);
    }

    @Test
    public void descriptionAndParametersEditTitleAndText() {
        PickMouldActivity editor = MouldUi.editing(1);
        type(MouldUi.row(editor.moduleWrappers.get(0), 0), R.id.et_title, " 电压力锅 ");
        type(MouldUi.row(editor.moduleWrappers.get(0), 0), R.id.et_content, "五升");
        type(MouldUi.row(editor.moduleWrappers.get(1), 1), R.id.et_title, "功率");
        type(MouldUi.row(editor.moduleWrappers.get(1), 1), R.id.et_content, "1000W");
        assertEquals("电压力锅", items(editor.moduleWrappers.get(0)).get(0).title);
        assertEquals("五升", items(editor.moduleWrappers.get(0)).get(0).s_title);
        assertEquals("功率", items(editor.moduleWrappers.get(1)).get(1).title);
        assertEquals("1000W", items(editor.moduleWrappers.get(1)).get(1).s_title);
    }

    @Test
    public void useAndInstallStepsAreNumberedAndEditable() {
        PickMouldActivity editor = MouldUi.editing(1);
        View use = MouldUi.row(editor.moduleWrappers.get(2), 1);
        assertEquals("2", ((TextView) use.findViewById(R.id.tv_index)).getText().toString());
        type(use, R.id.et_title, "清洗");
        type(use, R.id.et_content, "第三步");
        type(use, R.id.et_content_con, "取出内胆清洗");
        MouldConInfo step = items(editor.moduleWrappers.get(2)).get(1);
        assertEquals("清洗|第三步|取出内胆清洗", step.title + "|" + step.s_title + "|" + step.item_con);

        RvWrapper install = editor.moduleWrappers.get(3);
        assertEquals(2, ((GridLayoutManager) ((RecyclerView) install.findViewById(R.id.rv)).getLayoutManager()).getSpanCount());
        assertEquals("1", ((TextView) MouldUi.row(install, 0).findViewById(R.id.tv_index)).getText().toString());
        type(MouldUi.row(install, 0), R.id.et_content_con, "靠墙放置");
        assertEquals("靠墙放置", items(install).get(0).item_con);
    }

    @Test
    public void careAndContactEditTheirFields() {
        PickMouldActivity editor = MouldUi.editing(1);
        type(MouldUi.row(editor.moduleWrappers.get(4), 1), R.id.et_content, "勿空烧");
        assertEquals("勿空烧", items(editor.moduleWrappers.get(4)).get(1).s_title);

        RvWrapper contact = editor.moduleWrappers.get(5);
        assertEquals(View.GONE, contact.findViewById(R.id.ll_bottom).getVisibility());
        View row = MouldUi.row(contact, 0);
        type(row, R.id.et_title_contact, "某某电器");
        type(row, R.id.et_contact, "欢迎来电");
        type(row, R.id.et_phone, "4008001234");
        type(row, R.id.et_email, "a@b.cn");
        type(row, R.id.et_address, "杭州");
        MouldConInfo info = items(contact).get(0);
        assertEquals("某某电器|欢迎来电|4008001234|a@b.cn|杭州",
                info.item_title + "|" + info.title + "|" + info.companyPhone + "|" + info.companyEmail + "|" + info.companyAddress);
    }

    @Test
    public void itemsAreAddedMovedAndDeletedAndTheLastDeletesItsModule() {
        PickMouldActivity editor = MouldUi.editing(1);
        RvWrapper canshu = editor.moduleWrappers.get(1);
        MouldUi.tap(canshu.findViewById(R.id.tv_edit_item));
        assertEquals("完成", ((TextView) canshu.findViewById(R.id.tv_edit_item)).getText().toString());
        MouldUi.tap(canshu.findViewById(R.id.tv_add_item));
        assertEquals(3, items(canshu).size());
        assertEquals("额定功率", items(canshu).get(2).title);
        View first = MouldUi.row(canshu, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.fl_edit).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.tv_move_up).getVisibility());
        assertEquals(View.GONE, MouldUi.row(canshu, 2).findViewById(R.id.tv_move_down).getVisibility());
        MouldUi.tap(first.findViewById(R.id.tv_move_down));
        assertEquals("额定功率", items(canshu).get(0).title);
        assertEquals("额定电压", items(canshu).get(1).title);
        MouldUi.tap(MouldUi.row(canshu, 2).findViewById(R.id.tv_mould_delete));
        assertEquals(2, items(canshu).size());

        RvWrapper install = editor.moduleWrappers.get(3);
        MouldUi.tap(install.findViewById(R.id.tv_edit_item));
        MouldUi.tap(MouldUi.row(install, 0).findViewById(R.id.tv_mould_delete));
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals("删除最后一项将同时删除安装指南，确定删除吗？", ((TextView) dialog).getText().toString());
        MouldUi.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        Ui.waitFor(() -> editor.moduleWrappers.size() == 5);
        assertEquals(5, editor.iconList.size());
        assertEquals("mi_care", editor.iconList.get(3).moduleName);
        assertEquals(3, editor.moduleWrappers.get(3).adapter.mouldPosition);
    }

    @Test
    public void itemPictureIsViewedChangedByUploadAndDeleted() throws Exception {
        PickMouldActivity editor = MouldUi.template(1);
        RvWrapper desc = editor.moduleWrappers.get(0);
        MouldUi.tap(MouldUi.row(desc, 0).findViewById(R.id.iv_pic));
        assertNotNull(MouldUi.popup().findViewById(R.id.view_pager));

        MouldUi.click(editor, R.id.tv_use);
        MouldUi.tap(MouldUi.row(desc, 0).findViewById(R.id.iv_pic));
        Ui.waitFor(() -> MouldUi.row(desc, 0).findViewById(R.id.rl_change_delete).getLayoutParams().height > 0);
        MouldUi.tap(MouldUi.row(desc, 0).findViewById(R.id.tv_change));
        MouldUi.pickFromGallery(editor);
        Ui.waitFor(() -> items(desc).get(0).item_img.startsWith(StubBackend.BASE + "files/f"));
        assertTrue(new java.net.URL(items(desc).get(0).item_img).openStream().read() >= 0);

        MouldUi.tap(MouldUi.row(desc, 0).findViewById(R.id.tv_delete));
        Ui.waitFor(() -> items(desc).get(0).item_img.isEmpty());
        assertEquals(View.GONE, MouldUi.row(desc, 0).findViewById(R.id.fl_pic).getVisibility());
    }

    @Test
    public void bannerIsViewedChangedAndTheLastOneOnlyBlanked() throws Exception {
        PickMouldActivity editor = MouldUi.template(1);
        MouldUi.tap(bannerPage(editor));
        assertNotNull(MouldUi.popup().findViewById(R.id.view_pager));

        MouldUi.click(editor, R.id.tv_use);
        MouldUi.tap(bannerPage(editor));
        assertEquals("更换", ((TextView) editor.findViewById(R.id.tv_change)).getText().toString());
        MouldUi.click(editor, R.id.tv_change);
        MouldUi.pickFromGallery(editor);
        List<MouldDetailInfo.ContentBean.ContextBean.TempConBean.BannerBean> banners = editor.detailInfo.content.context.tempCon.banner;
        Ui.waitFor(() -> banners.get(0).picUrl.startsWith(StubBackend.BASE + "files/f"));
        assertEquals("1/1", ((TextView) editor.findViewById(R.id.tv_banner_pager)).getText().toString());

        MouldUi.tap(bannerPage(editor));
        MouldUi.click(editor, R.id.tv_delete);
        assertEquals(1, banners.size());
        assertEquals("", banners.get(0).picUrl);
        assertEquals("0/0", ((TextView) editor.findViewById(R.id.tv_banner_pager)).getText().toString());
        assertEquals("添加", ((TextView) editor.findViewById(R.id.tv_change)).getText().toString());
        assertEquals(View.GONE, editor.findViewById(R.id.tv_delete).getVisibility());
    }

    private static View bannerPage(PickMouldActivity editor) {
        return MouldUi.item(MouldUi.find(editor.findViewById(R.id.cb_banner)), 0);
    }
}
