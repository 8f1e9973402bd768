/*
 * Opens the Me tab of HomeActivity for a newly logged-in user and checks the profile summary,
 * sharing the app to WeChat and the about-us screen. The profile test sets data on the backend
 * over HTTP and checks that the screen and the local greenDAO UserInfo row both agree with it. On
 * resume it also checks that the kept row is shown before the backend's newer answer replaces it.
 * The share test first runs with the existing WeChat API object. It then swaps MyApp.wxApi for a
 * recording proxy and restores it in a finally block.
 */
package com.hc360.ruhexiu.msgme;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.Ui;
import com.hc360.ruhexiu.api.greendao.UserInfo;
import com.hc360.ruhexiu.greendao.gen.UserInfoDao;
import com.hc360.ruhexiu.view.ContainerActivity;
import com.hc360.ruhexiu.view.MyApp;
import com.hc360.ruhexiu.view.home.HomeActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static com.hc360.ruhexiu.msgme.Screen.row;
import static com.hc360.ruhexiu.msgme.Screen.rows;
import static com.hc360.ruhexiu.msgme.Screen.shown;
import static com.hc360.ruhexiu.msgme.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Me tab (J16, J19, J20): the profile summary, sharing the app to WeChat, about us. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    /**
     * Starts HomeActivity and switches it to the Me tab.
     */
    private static HomeActivity meTab() {
        return meTab(Ui.start(HomeActivity.class, new Intent()));
    }

    /**
     * The share entry ei_share appearing marks the Me tab as shown.
     */
    private static HomeActivity meTab(HomeActivity home) {
        home.findViewById(R.id.ll_me).performClick();
        Ui.waitFor(() -> home.findViewById(R.id.ei_share) != null);
        return home;
    }

    @Test
    public void showsProfileSummaryFromTheKeptRowThenTheBackend() throws Exception {
        int userId = Ui.loggedIn(Ui.newPhone(), "pwd123");
        // The company name is set on the backend before the activity starts, so the first load
        // must show it.
        Backend.call("POST", "rest-rp/user/" + userId, "application/json", "{\"companyName\":\"如何修科技\"}");
        int insId = Backend.instruction(userId, "空调说明书");
        Backend.call("GET", "mitemp?instrucId=" + insId, null, null);   // a visitor reads it: one paper manual saved
        JsonObject user = Backend.get("rest-rp/user/" + userId);
        // Built through an ActivityController instead of a plain start, so the test can pause and
        // resume the same activity later.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, new Intent(MyApp.getAppContext(), HomeActivity.class)).setup();
        HomeActivity home = meTab(controller.get());
        Ui.waitFor(() -> "如何修科技".equals(text(home.findViewById(R.id.rl_person), R.id.tv_name)));
        // The info line is built from resource strings around the backend's beyondUser value and
        // the saved-manual count, which is 1 after the single read above.
        assertEquals(home.getString(R.string.str_info_content_1) + user.get("beyondUser").getAsString() + home.getString(R.string.str_info_content_2)
                + "1" + home.getString(R.string.str_yuan), text(home.findViewById(R.id.rl_person).getRootView(), R.id.tv_info_content));
        // The loaded profile must also be written to the local UserInfo row.
        assertEquals("如何修科技", kept(userId).companyName);

        Backend.call("POST", "rest-rp/user/" + userId, "application/json", "{\"companyName\":\"新名字\"}");
        controller.pause().resume();   // back to the app: the kept row first, then the backend's answer
        // Checked before any wait: right after resume, the kept row's old name must still be on
        // screen.
        assertEquals("如何修科技", text(home.findViewById(R.id.rl_person), R.id.tv_name));
        Ui.waitFor(() -> "新名字".equals(text(home.findViewById(R.id.rl_person), R.id.tv_name)));
        assertEquals("新名字", kept(userId).companyName);
    }

    /**
     * Looks up the local greenDAO row by user id; unique() expects at most one row per user.
     */
    private static UserInfo kept(int userId) {
        return MyApp.daoSession.getUserInfoDao().queryBuilder().where(UserInfoDao.Properties.userId.eq(userId)).build().unique();
    }

    @Test
    public void sharesTheAppToWechatChatOrMoments() {
        Ui.loggedIn(Ui.newPhone(), "pwd123");
        HomeActivity home = meTab();
        home.findViewById(R.id.ei_share).performClick();   // WeChat is not installed here
        Ui.waitFor(() -> shown(R.id.tv_wx_friend) != null);
        shown(R.id.tv_wx_friend).performClick();
        Ui.waitFor(() -> true);
        assertEquals(home.getString(R.string.have_no_wx), ShadowToast.getTextOfLatestToast());

        List<Object> sent = new ArrayList<>();
        IWXAPI real = MyApp.wxApi;
        // The proxy answers true for isWXAppInstalled and sendReq and false for other methods. It
        // records each sent request for the checks below.
        MyApp.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class}, (proxy, method, args) -> {
            if (method.getName().equals("sendReq")) {
                sent.add(args[0]);
            }
            return method.getName().equals("isWXAppInstalled") || method.getName().equals("sendReq");
        });
        try {
            home.findViewById(R.id.ei_share).performClick();
            Ui.waitFor(() -> shown(R.id.tv_wx_friend) != null);
            shown(R.id.tv_wx_friend).performClick();
            // Waiting for the pop to close separates the two shares, so the second tap opens a
            // fresh pop.
            Ui.waitFor(() -> shown(R.id.tv_wx_friend) == null);
            home.findViewById(R.id.ei_share).performClick();
            Ui.waitFor(() -> shown(R.id.tv_wx_moments) != null);
            shown(R.id.tv_wx_moments).performClick();
            Ui.waitFor(() -> sent.size() == 2);
        } finally {
            // The original API object is restored even if a wait fails, so later tests do not see
            // the proxy.
            MyApp.wxApi = real;
        }
        SendMessageToWX.Req chat = (SendMessageToWX.Req) sent.get(0), moments = (SendMessageToWX.Req) sent.get(1);
        assertEquals(SendMessageToWX.Req.WXSceneSession, chat.scene);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene);
        // The app share takes its link and title from fixed resources and must carry a non-empty
        // thumbnail.
        assertEquals(home.getString(R.string.share_url), ((WXWebpageObject) chat.message.mediaObject).webpageUrl);
        assertEquals(home.getString(R.string.app_name), chat.message.title);
        assertTrue(chat.message.thumbData.length > 0);
    }

    @Test
    public void aboutUsShowsHelpCardsAndAlternatingRows() {
        Ui.loggedIn(Ui.newPhone(), "pwd123");
        HomeActivity home = meTab();
        home.findViewById(R.id.ei_about_ruhexiu).performClick();
        ContainerActivity about = Ui.next(home);
        Ui.waitFor(() -> about.findViewById(R.id.rv_resolve) != null);
        assertEquals(about.getString(R.string.about_ruhexiu), text(about.findViewById(R.id.ll_toolbar), R.id.tv_title));
        RecyclerView help = about.findViewById(R.id.rv_help), resolve = about.findViewById(R.id.rv_resolve);
        // Both lists hold six rows. Resolve rows 0 and 1 are checked for the alternation: picture
        // left of the text on row 0, not on row 1.
        assertEquals(6, rows(help));
        assertEquals(about.getString(R.string.pop_help_title_6), text(row(help, 5), R.id.tv_title));
        assertEquals(6, rows(resolve));
        assertEquals(about.getString(R.string.pop_help_resolve_content_2), text(row(resolve, 1), R.id.tv_content));
        assertTrue(picLeftOfText(row(resolve, 0)));
        assertTrue(!picLeftOfText(row(resolve, 1)));
        about.findViewById(R.id.tv_back).performClick();
        assertTrue(about.isFinishing());
    }

    /**
     * Compares the picture's left edge with that of the title's parent; a smaller value means the
     * picture sits on the left.
     */
    private static boolean picLeftOfText(View row) {
        return row.findViewById(R.id.iv_pic).getLeft() < ((View) row.findViewById(R.id.tv_title).getParent()).getLeft();
    }
}
