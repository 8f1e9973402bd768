/*
 * Exercises the module-level operations on the editor's title strip rv_title: rename, icon change,
 * add, reorder, delete and jump. It checks that moduleWrappers, iconList, each adapter's
 * mouldPosition and infoType, and the saved JSON agree afterwards. Tests enter edit mode with
 * editing(1) on template 1, act through strip rows, dialogs and popups, and then read the
 * activity's fields. The tests that save then read the stored instruction back from the backend
 * with latest and module.
 */
package com.hc360.ruhexiu.mould;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.Ui;
import com.hc360.ruhexiu.adapter.MouldChangeAdapter;
import com.hc360.ruhexiu.view.mould.PickMouldActivity;
import com.hc360.ruhexiu.widget.RvWrapper;

import org.junit.Test;
import static com.hc360.ruhexiu.mould.MouldUi.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;

/** Module operations on the title strip (template 1: desc, canshu, use, install, care, contact): rename, icon, add, reorder, delete, jump. */
@RunWith(RobolectricTestRunner.class)
public class ModulesTest {

    /**
     * The strip row of a module; the last module's row also carries the add (ll_add) and reorder
     * (ll_change) controls used below.
     */
    private static View strip(PickMouldActivity editor, int position) {
        return item(editor.findViewById(R.id.rv_title), position);
    }

    @Test
    public void moduleTitleAndStripLabelAreRenamedAndSaved() throws Exception {
        int user = login();
        PickMouldActivity editor = editing(1);
        // The title typed in the module itself is saved as the icon's moduleTitle, and the strip
        // label as its iconName.
        type(editor.moduleWrappers.get(0), R.id.et_title, "产品介绍");
        EditText label = strip(editor, 0).findViewById(R.id.et_title);
        label.setText("电饭煲简介长");
        // The strip label keeps at most five characters, so the sixth typed one is dropped.
        assertEquals("电饭煲简介", label.getText().toString());
        tap(editor, R.id.ll_save_draft);
        // The draft is already in the backend by the time the name pop shows, so no pop button is
        // tapped before reading it.
        submitPop();
        JsonObject icon = module(latest(user).get("id").getAsInt(), "mi_desc").getAsJsonObject("icon");
        assertEquals("产品介绍", icon.get("moduleTitle").getAsString());
        assertEquals("电饭煲简介", icon.get("iconName").getAsString());
    }

    @Test
    public void iconAndLabelAreChangedInTheDialogWhichNeedsAName() {
        PickMouldActivity editor = editing(1);
        // Tapping a strip row opens the icon dialog for that module.
        tap(strip(editor, 1));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.et_icon_name);
        name.setText("");
        tap(dialog, R.id.tv_save);
        // An empty name is refused with a toast, and nothing changes until a name is given.
        assertEquals("请输入模块名称", toast());
        // The seventh icon of the grid is chosen; its stored value is what iconImg must hold after
        // saving.
        tap(item(dialog.findViewById(R.id.rv_change_icon), 6));
        name.setText("参数");
        tap(dialog, R.id.tv_save);
        assertEquals("参数", editor.iconList.get(1).iconName);
        assertEquals("&#x2605;", editor.iconList.get(1).iconImg);
    }

    @Test
    public void modulesAreAddedFromThePoolEachWithItsOwnName() {
        PickMouldActivity editor = editing(1);
        tap(strip(editor, 5), R.id.ll_add);
        // Confirming with no module chosen only toasts.
        tap(popup(), R.id.tv_add);
        assertEquals("请选择要添加的模块", toast());
        // The pool's fifth entry is added twice, the second time from strip row 6 because the
        // strip grew by one.
        for (int time = 0; time < 2; time++) {
            if (time == 1) {
                tap(strip(editor, 6), R.id.ll_add);
            }
            View pop = popup();
            tap(item(pop.findViewById(R.id.rv_add_mould), 4));
            tap(pop, R.id.tv_add);
        }
        assertEquals(8, editor.moduleWrappers.size());
        assertEquals(8, editor.iconList.size());
        // Both additions are care modules titled "注意事项", each with its own mi_care_ name, and the
        // adapter's infoType uses that name.
        assertEquals("注意事项", editor.moduleWrappers.get(7).getTitle());
        assertTrue(editor.iconList.get(7).moduleName.startsWith("mi_care_"));
        assertNotEquals(editor.iconList.get(6).moduleName, editor.iconList.get(7).moduleName);
        assertEquals(editor.iconList.get(7).moduleName, editor.moduleWrappers.get(7).adapter.infoType);
    }

    @Test
    public void aModuleAddedInEditModeHasItsBarAndItsNewItemIsPublished() throws Exception {
        int user = login();
        PickMouldActivity editor = editing(1);
        tap(strip(editor, 5), R.id.ll_add);
        View pop = popup();
        tap(item(pop.findViewById(R.id.rv_add_mould), 4));
        tap(pop, R.id.tv_add);
        RvWrapper care = editor.moduleWrappers.get(6);
        // A module added while in edit mode shows its bottom bar, and its title is editable at
        // once.
        assertEquals(View.VISIBLE, visibility(care, R.id.ll_bottom));
        assertTrue(care.findViewById(R.id.et_title).isFocusable());
        int before = care.adapter.getItemCount();
        tap(care, R.id.tv_add_item);
        assertEquals(before + 1, care.adapter.getItemCount());
        type(row(care, before), R.id.et_content, "请勿空烧");
        tap(editor, R.id.tv_publish);
        // Publishing shows the same name pop, and tv_skip submits without a name.
        tap(submitPop(), R.id.tv_skip);
        Ui.waitFor(editor::isFinishing);
        // The added module is stored under its generated moduleName, and its new item's text is
        // published with it.
        JsonObject added = module(latest(user).get("id").getAsInt(), editor.iconList.get(6).moduleName);
        assertTrue(added.toString().contains("请勿空烧"));
    }

    @Test
    public void modulesAreReorderedByDragging() {
        PickMouldActivity editor = editing(1);
        Object desc = editor.moduleWrappers.get(0);
        tap(strip(editor, 5), R.id.ll_change);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(R.id.rv_change);
        ((MouldChangeAdapter) rows.getAdapter()).onItemMove(0, 1);
        assertEquals("mi_desc", editor.iconList.get(0).moduleName);
        tap(dialog, R.id.tv_save);
        // After saving, the swap reaches iconList, moduleWrappers and the container's child views,
        // with desc right after canshu.
        assertEquals("mi_canshu", editor.iconList.get(0).moduleName);
        assertSame(desc, editor.moduleWrappers.get(1));
        LinearLayout container = (LinearLayout) editor.moduleWrappers.get(0).getParent();
        assertEquals(container.indexOfChild(editor.moduleWrappers.get(0)) + 1, container.indexOfChild((View) desc));
        // The moved wrapper's adapter is renumbered to mouldPosition 1.
        assertEquals(1, editor.moduleWrappers.get(1).adapter.mouldPosition);
    }

    @Test
    public void modulesAreDeletedFromTheStripUntilTheAddEntryShows() {
        PickMouldActivity editor = editing(1);
        // Row 0 is deleted six times, each after a confirm, and the removal completes
        // asynchronously before the next one.
        for (int left = 6; left > 0; left--) {
            tap(strip(editor, 0), R.id.iv_delete);
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
            int expected = left - 1;
            Ui.waitFor(() -> editor.moduleWrappers.size() == expected);
            assertEquals(expected, editor.iconList.size());
        }
        // With no modules left, the ll_add_se entry shows, and adding the pool's first entry from
        // it gives one module whose infoType matches its name.
        assertEquals(View.VISIBLE, visibility(editor, R.id.ll_add_se));
        tap(editor, R.id.ll_add_se);
        tap(item(popup().findViewById(R.id.rv_add_mould), 0));
        tap(popup(), R.id.tv_add);
        assertEquals(1, editor.moduleWrappers.size());
        assertEquals(editor.iconList.get(0).moduleName, editor.moduleWrappers.get(0).adapter.infoType);
    }

    @Test
    public void tappingATitleScrollsToItsModuleAndScrollingSelectsTheTitle() {
        PickMouldActivity editor = template(1);
        View root = editor.getWindow().getDecorView();
        // A full 1080x1920 layout gives each wrapper its contentHeight, which the scroll and jump
        // positions below are built from.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        android.support.v4.widget.NestedScrollView scroll = editor.findViewById(R.id.nsv);
        int second = editor.moduleWrappers.get(0).contentHeight;
        assertTrue(second > 0);
        // Scrolling one pixel past the first module's height selects strip title 1.
        scroll.scrollTo(0, second + 1);
        // This only lets the main looper run, so the scroll listener fires before the check.
        Ui.waitFor(() -> true);
        assertEquals(1, ((com.hc360.ruhexiu.adapter.PickMouldTitleAdapter) ((RecyclerView) editor.findViewById(R.id.rv_title)).getAdapter()).selectedPosition);
        tap(strip(editor, 3));
        // The target is the sum of the heights of modules 0, 1 and 2, for example 300 + 500 + 400
        // = 1200, plus the offset read through reflection.
        int third = second + editor.moduleWrappers.get(1).contentHeight + editor.moduleWrappers.get(2).contentHeight;
        int offset = org.robolectric.util.ReflectionHelpers.getField(editor, "scrollOffset");
        // the top of module 3 (below modules 0-2) under the app bar's part above the strip
        Ui.waitFor(() -> scroll.getScrollY() == third + offset);
    }
}
