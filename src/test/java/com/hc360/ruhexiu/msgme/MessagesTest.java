/*
 * Drives the messages tab end to end under Robolectric. Each test seeds a fresh user's instruction
 * with visitor messages through the backend, opens the home screen's messages tab and acts on rows
 * as a user would. The helpers find the two pages of the tab's ViewPager and their RecyclerViews.
 * Every step waits with Ui.waitFor for the app's asynchronous loads before asserting. Some checks
 * read counts back from the backend, so the list is compared with what the server holds.
 */
package com.hc360.ruhexiu.msgme;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.Ui;
import com.hc360.ruhexiu.view.MyApp;
import com.hc360.ruhexiu.view.home.HomeActivity;
import com.hc360.ruhexiu.view.messages.MessagePageFragment;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.hc360.ruhexiu.msgme.Screen.row;
import static com.hc360.ruhexiu.msgme.Screen.rows;
import static com.hc360.ruhexiu.msgme.Screen.shown;
import static com.hc360.ruhexiu.msgme.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Messages tab (J12-J15): visitors' messages on the user's instruction, in the tabs "all" and "read". */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /** Logs a new user in, leaves the messages on one of their instructions (the last one newest) and opens the tab. */
    private static HomeActivity messagesTab(String... contents) throws Exception {
        // A new phone number per call gives each test its own user, so the counts below start from
        // this test's messages alone.
        int userId = Ui.loggedIn(Ui.newPhone(), "pwd123");
        int insId = Backend.instruction(userId, "净水器说明书");
        for (int k = 0; k < contents.length; k++) {
            // Visitor k is named 访客k and gets an 11-digit phone, because k % 10 keeps the suffix
            // to one digit: k = 11 gives 13800000001.
            Backend.message(insId, "访客" + k, "1380000000" + k % 10, contents[k]);
        }
        HomeActivity home = Ui.start(HomeActivity.class, new Intent());
        // The tab's pager is built asynchronously, so the wait below polls until the first page
        // fragment and its view exist.
        home.findViewById(R.id.ll_message).performClick();
        Ui.waitFor(() -> page(home, 0) != null && page(home, 0).getView() != null);
        return home;
    }

    /**
     * Returns the page fragment for a tab index (0 all, 1 read) from the pager's adapter, or null
     * while the activity has no pager yet; waits call it until it is there.
     */
    static MessagePageFragment page(HomeActivity home, int tab) {
        ViewPager pager = home.findViewById(R.id.vp);
        return pager == null ? null : (MessagePageFragment) ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(tab);
    }

    /**
     * Precondition: the page's view must already exist, as messagesTab's wait ensures for tab 0.
     */
    static RecyclerView list(HomeActivity home, int tab) {
        return page(home, tab).getView().findViewById(R.id.rv);
    }

    @Test
    public void listsPagesRefreshesAndShowsEmptyReadTab() throws Exception {
        // Twelve messages exceed one page of ten, so the list first shows 10 and load-more fetches
        // the other 2.
        String[] contents = new String[12];
        for (int k = 0; k < 12; k++) {
            contents[k] = "留言" + k;
        }
        HomeActivity home = messagesTab(contents);
        // Rows come newest first, so the last seeded message, 留言11 from 访客11, is row 0.
        Ui.waitFor(() -> rows(list(home, 0)) == 10);
        View first = row(list(home, 0), 0);
        assertEquals("留言11", text(first, R.id.tv_content));
        assertEquals("净水器说明书", text(first, R.id.tv_title));
        assertEquals("访客11", text(first, R.id.tv_name));
        SmartRefreshLayout swipe = page(home, 0).getView().findViewById(R.id.smart_swipe);
        swipe.autoLoadMore();
        Ui.waitFor(() -> rows(list(home, 0)) == 12);
        // After loading more, the oldest message 留言0 is the 12th row; a refresh reloads only the
        // first page, so the count drops back to 10.
        assertEquals("留言0", text(row(list(home, 0), 11), R.id.tv_content));
        swipe.autoRefresh();
        Ui.waitFor(() -> rows(list(home, 0)) == 10);
        // Nothing has been opened yet, so the read tab is empty and shows its no-data view.
        Ui.waitFor(() -> rows(list(home, 1)) == 0);
        assertEquals(View.VISIBLE, page(home, 1).getView().findViewById(R.id.tv_no_data).getVisibility());
    }

    /**
     * Asks the backend for page 1 of the logged-in user's messages with the extra query filter and
     * returns the response's count field.
     */
    private static int backendRows(String filter) throws Exception {
        return Backend.get("rest-rp/msg?page=1&userId=" + MyApp.userId + filter).get("count").getAsInt();
    }

    @Test
    public void longMessageOpensInFull() throws Exception {
        // Builds 100 copies of one character by replacing the NULs of a new char array; seeded
        // first, it becomes row 1 under the newer short message.
        String longText = new String(new char[100]).replace("\0", "长");
        HomeActivity home = messagesTab(longText, "短留言");
        Ui.waitFor(() -> rows(list(home, 0)) == 2);
        assertEquals(View.VISIBLE, row(list(home, 0), 0).findViewById(R.id.space_first).getVisibility());
        assertEquals(View.GONE, row(list(home, 0), 1).findViewById(R.id.space_first).getVisibility());
        // The long message is cut short in its row; tapping it opens a pop-up with the full text
        // and its sender, 访客0.
        assertTrue(text(row(list(home, 0), 1), R.id.tv_content).length() < 100);
        row(list(home, 0), 1).performClick();
        Ui.waitFor(() -> shown(R.id.tv_title_pop) != null);
        assertEquals(longText, text(shown(R.id.tv_title_pop).getRootView(), R.id.tv_content));
        assertEquals("访客0", text(shown(R.id.tv_title_pop).getRootView(), R.id.tv_name));
        shown(R.id.rl_up).performClick();
        Ui.waitFor(() -> shown(R.id.tv_title_pop) == null);
        row(list(home, 0), 0).performClick();   // a short message is shown whole: no pop
        // Waiting on true only lets queued UI work run, so a pop-up opened by the tap would be
        // found by the assertion.
        Ui.waitFor(() -> true);
        assertNull(shown(R.id.tv_title_pop));
    }

    @Test
    public void marksReadByRowTapOrMenuAndReadTabFollows() throws Exception {
        // Seeded in this order, 第二条 is row 0 and 第一条 row 1 of the all tab.
        HomeActivity home = messagesTab("第一条", "第二条");
        Ui.waitFor(() -> rows(list(home, 0)) == 2 && rows(list(home, 1)) == 0);
        int normal = home.getResources().getColor(R.color.tvNormalColor), minor = home.getResources().getColor(R.color.minorColor);
        assertEquals(normal, ((TextView) row(list(home, 0), 0).findViewById(R.id.tv_title)).getCurrentTextColor());
        // Tapping a row marks it read: the read tab gains it and the all tab draws its title in
        // the minor color.
        row(list(home, 0), 0).performClick();
        Ui.waitFor(() -> rows(list(home, 1)) == 1);
        assertEquals(minor, ((TextView) row(list(home, 0), 0).findViewById(R.id.tv_title)).getCurrentTextColor());
        assertEquals("第二条", text(row(list(home, 1), 0), R.id.tv_content));

        row(list(home, 0), 1).findViewById(R.id.tv_icon_more).performClick();
        Ui.waitFor(() -> shown(R.id.ll_make_read) != null);
        assertEquals(View.VISIBLE, shown(R.id.ll_make_read).getVisibility());
        shown(R.id.ll_make_read).performClick();
        // The server now counts 2 read messages, while the all tab still lists both, because
        // marking read moves nothing out of it.
        Ui.waitFor(() -> rows(list(home, 1)) == 2);
        assertEquals(2, backendRows("&isread=1"));
        assertEquals(2, rows(list(home, 0)));
        row(list(home, 0), 1).findViewById(R.id.tv_icon_more).performClick();   // a read message: delete only
        Ui.waitFor(() -> shown(R.id.ll_delete) != null);
        assertEquals(View.GONE, shown(R.id.ll_make_read).getVisibility());
    }

    @Test
    public void deletesFromMenuOrPop() throws Exception {
        // 80 characters are enough for the row to cut the text, so tapping that row later opens
        // the pop-up with its delete button.
        String longText = new String(new char[80]).replace("\0", "长");
        HomeActivity home = messagesTab(longText, "删我", "留着");
        Ui.waitFor(() -> rows(list(home, 0)) == 3);
        // Newest first gives the rows 留着, 删我 and the long text; row 1 is deleted from its menu,
        // which leaves 留着 on top.
        row(list(home, 0), 1).findViewById(R.id.tv_icon_more).performClick();
        Ui.waitFor(() -> shown(R.id.ll_delete) != null);
        shown(R.id.ll_delete).performClick();
        Ui.waitFor(() -> rows(list(home, 0)) == 2);
        assertEquals(2, backendRows(""));
        assertEquals("留着", text(row(list(home, 0), 0), R.id.tv_content));

        // Row 1 is now the long message; deleting from its pop-up also closes the pop-up and
        // leaves only 留着 on the server and in the list.
        row(list(home, 0), 1).performClick();
        Ui.waitFor(() -> shown(R.id.rl_delete) != null);
        shown(R.id.rl_delete).performClick();
        Ui.waitFor(() -> rows(list(home, 0)) == 1 && shown(R.id.tv_title_pop) == null);
        assertEquals(1, backendRows(""));
        assertEquals("留着", text(row(list(home, 0), 0), R.id.tv_content));
    }
}
