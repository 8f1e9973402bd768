/*
 * Robolectric tests of the home screen's instruction list. page waits for InstructionsFragment,
 * moves its ViewPager to a tab and returns that tab's InstructionPagerFragment; the tests use 0
 * for all, 1 for online and 2 for offline. rv, swipe and titles then read that page's list and
 * refresh layout. The tests check ordering and filtering by state, paging and reload, the empty
 * and error states, and tab selection across pause, resume and recreation.
 */
package com.hc360.ruhexiu.ins;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.Ui;
import com.hc360.ruhexiu.api.bean.MyInsInfo;
import com.hc360.ruhexiu.engine.event.HomeSelectEvent;
import com.hc360.ruhexiu.view.base.BaseAdapter;
import com.hc360.ruhexiu.view.home.HomeActivity;
import com.hc360.ruhexiu.view.home.InstructionsFragment;
import com.hc360.ruhexiu.view.home.MeFragment;
import com.hc360.ruhexiu.view.instruction.InstructionPagerFragment;
import com.hc360.ruhexiu.widget.EmptyLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1: my instructions in three tabs (all, online, offline), paged, refreshed, load-more, empty and error states. */
@RunWith(RobolectricTestRunner.class)
public class InstructionListTest {

    /**
     * Waits twice: first until InstructionsFragment exists, then until the pager adapter has
     * created the page at position, because neither exists right after the tab click.
     */
    private static InstructionPagerFragment page(HomeActivity home, int position) {
        Ui.waitFor(() -> InsTests.fragment(home, InstructionsFragment.class) != null);
        ViewPager vp = InsTests.fragment(home, InstructionsFragment.class).getView().findViewById(R.id.vp);
        // Passing false switches tabs without the scroll animation, so the page is selected at
        // once.
        vp.setCurrentItem(position, false);
        Ui.waitFor(() -> ((FragmentPagerItemAdapter) vp.getAdapter()).getPage(position) != null);
        return (InstructionPagerFragment) ((FragmentPagerItemAdapter) vp.getAdapter()).getPage(position);
    }

    private static RecyclerView rv(InstructionPagerFragment page) {
        return page.getView().findViewById(R.id.rv);
    }

    private static SmartRefreshLayout swipe(InstructionPagerFragment page) {
        return page.getView().findViewById(R.id.smart_swipe);
    }

    /**
     * Gives each entry as "title:state" in the adapter's order, so one string comparison checks
     * both order and state.
     */
    @SuppressWarnings("unchecked")
    private static List<String> titles(InstructionPagerFragment page) {
        List<String> titles = new ArrayList<>();
        for (MyInsInfo.ContentBean.ListBean bean : ((BaseAdapter<MyInsInfo.ContentBean.ListBean>) rv(page).getAdapter()).mData) {
            titles.add(bean.instrucTitle + ":" + bean.instrucState);
        }
        return titles;
    }

    @Test
    public void tabsListByStateAndRowOpensDetail() {
        int user = Ui.loggedIn(Ui.newPhone(), "pw123456");
        InsTests.submit(user, "1", "online", "");
        int off = InsTests.submit(user, "0", "offline", "");
        InsTests.visit(off);
        HomeActivity home = InsTests.instructionsTab();

        InstructionPagerFragment all = page(home, 0);
        Ui.waitFor(() -> InsTests.count(rv(all)) == 2);
        // The offline instruction was submitted last and comes first, so the list is newest first.
        assertEquals("[offline:0, online:1]", titles(all).toString());
        View row = rv(all).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("offline", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // The visit made on the offline instruction shows as its view count.
        assertEquals("浏览  1", ((TextView) row.findViewById(R.id.tv_see)).getText().toString());

        InstructionPagerFragment online = page(home, 1), offline = page(home, 2);
        Ui.waitFor(() -> InsTests.count(rv(online)) == 1 && InsTests.count(rv(offline)) == 1);
        assertEquals("[online:1]", titles(online).toString());
        assertEquals("[offline:0]", titles(offline).toString());

        // A row click starts the detail with the type "ins_detail", the id and the state as a
        // string.
        rv(offline).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals("ins_detail", detail.getStringExtra("type"));
        assertEquals(off, detail.getIntExtra("ins_id", 0));
        assertEquals("0", detail.getStringExtra("ins_state"));
    }

    @Test
    public void pagesLoadMoreAndReloadFromFirstPage() {
        int user = Ui.loggedIn(Ui.newPhone(), "pw123456");
        for (int k = 0; k < 3; k++) {
            InsTests.submit(user, "0", "off" + k, "");
        }
        // The activity is built through a controller so its lifecycle can be driven later.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        home.findViewById(R.id.ll_my_instruction).performClick();
        InstructionPagerFragment all = page(home, 0);
        Ui.waitFor(() -> InsTests.count(rv(all)) == 3);
        // page 1 holds every instruction: nothing more to load
        assertFalse(swipe(all).autoLoadMore());

        // Ten more make 13. A refresh then loads only the first 10 with the newest, off12, on top,
        // and load-more adds the last 3; a set of 13 distinct titles shows that nothing was added
        // twice.
        for (int k = 3; k < 13; k++) {
            InsTests.submit(user, "0", "off" + k, "");
        }
        swipe(all).autoRefresh();
        Ui.waitFor(() -> titles(all).get(0).equals("off12:0"));
        assertEquals(10, InsTests.count(rv(all)));
        assertTrue(swipe(all).autoLoadMore());
        Ui.waitFor(() -> InsTests.count(rv(all)) == 13);
        assertEquals(13, new HashSet<>(titles(all)).size());

        // back on the screen after load-more: the list starts again from page 1, nothing appended twice
        controller.pause().stop().start().resume();
        // After the restart the list holds 10 again, all distinct and with off12 first, so it
        // reloaded from page 1 instead of keeping or appending the loaded pages.
        Ui.waitFor(() -> InsTests.count(rv(all)) == 10);
        Ui.waitFor(() -> true);
        assertEquals(10, new HashSet<>(titles(all)).size());
        assertEquals("off12:0", titles(all).get(0));
    }

    @Test
    public void emptyAndErrorStatesWithRetry() {
        int user = Ui.loggedIn(Ui.newPhone(), "pw123456");
        HomeActivity home = InsTests.instructionsTab();
        InstructionPagerFragment all = page(home, 0);
        EmptyLayout empty = all.getView().findViewById(R.id.empty_layout);
        // Status 3 is the empty-list state, with the no-data text shown.
        Ui.waitFor(() -> empty.getEmptyStatus() == 3);
        assertTrue(InsTests.shown(empty.findViewById(R.id.tv_no_data)));

        InsTests.submit(user, "1", "first", "");
        // The network is turned back on in finally, so a failed assertion does not leave later
        // tests offline.
        Ui.network(false);
        try {
            swipe(all).autoRefresh();
            // A refresh without network gives status 2, with the retry button shown.
            Ui.waitFor(() -> empty.getEmptyStatus() == 2);
            assertTrue(InsTests.shown(empty.findViewById(R.id.tv_re_try)));
        } finally {
            Ui.network(true);
        }
        // Retry after the network returns loads the one instruction and hides the empty layout.
        empty.findViewById(R.id.tv_re_try).performClick();
        Ui.waitFor(() -> InsTests.count(rv(all)) == 1);
        assertFalse(InsTests.shown(empty));
    }

    @Test
    public void homeStaysOnTheChosenTabAndHoldsEachTabOnceWhenRecreated() {
        Ui.loggedIn(Ui.newPhone(), "pw123456");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        controller.get().findViewById(R.id.ll_my_instruction).performClick();
        Ui.waitFor(() -> true);
        controller.pause();
        // The event selects tab 1 while the activity is paused; after resume, a tap on Me and
        // another pause and resume must still leave MeFragment visible.
        EventBus.getDefault().post(new HomeSelectEvent(1));   // the QR page's way home, to the tab already shown
        controller.resume();
        controller.get().findViewById(R.id.ll_me).performClick();
        controller.pause().resume();   // back from a screen the Me tab opened
        Ui.waitFor(() -> true);
        assertTrue(InsTests.fragment(controller.get(), MeFragment.class).isVisible());

        controller.recreate();   // a rotation
        Ui.waitFor(() -> true);
        // After recreation exactly one fragment is visible, so the tabs are not added again on top
        // of the restored ones.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible).count());
    }
}
