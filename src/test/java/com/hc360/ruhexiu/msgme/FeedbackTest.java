/*
 * Walks a new logged-in user from the Me tab to the two-page feedback screen: page 0 is the form,
 * page 1 the user's own list. The form tests set the rating, feedback types, text, phone and
 * pictures. The test plays the gallery itself: pick() answers the ACTION_GET_CONTENT request with
 * a freshly written PNG. Results are checked both on screen and on the backend through mine(),
 * which reads the first page of the user's feedback. The list test posts twelve entries over HTTP
 * and checks paging, the detail pop and both delete paths.
 */
package com.hc360.ruhexiu.msgme;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.Ui;
import com.hc360.ruhexiu.adapter.EditSuggestionPicAdapter;
import com.hc360.ruhexiu.api.bean.PostPicInfo;
import com.hc360.ruhexiu.view.ContainerActivity;
import com.hc360.ruhexiu.view.MyApp;
import com.hc360.ruhexiu.view.home.HomeActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import static com.hc360.ruhexiu.msgme.Screen.row;
import static com.hc360.ruhexiu.msgme.Screen.rows;
import static com.hc360.ruhexiu.msgme.Screen.shown;
import static com.hc360.ruhexiu.msgme.Screen.tap;
import static com.hc360.ruhexiu.msgme.Screen.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Feedback from the Me tab (J21, J22): write one with types, rating, text, phone and pictures; list, read and delete mine. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /** Me tab -> feedback, for a new logged-in user; waits for the feedback types. */
    private static ContainerActivity feedback() {
        // A new phone on each call gives a user with no earlier feedback, so the backend counts
        // start at zero.
        Ui.loggedIn(Ui.newPhone(), "pwd123");
        HomeActivity home = Ui.start(HomeActivity.class, new Intent());
        home.findViewById(R.id.ll_me).performClick();
        // The feedback entry is looked up only after the Me tab is shown, hence the wait before
        // clicking it.
        Ui.waitFor(() -> home.findViewById(R.id.ei_suggestion) != null);
        home.findViewById(R.id.ei_suggestion).performClick();
        ContainerActivity activity = Ui.next(home);
        // Four rows in rv_problem is the sign that the form has loaded its feedback types.
        Ui.waitFor(() -> rows(page(activity, 0).findViewById(R.id.rv_problem)) == 4);
        return activity;
    }

    /**
     * getView() on a fragment is null until the fragment has created its view, so callers reach a
     * page only after the screen has been waited for.
     */
    private static View page(Activity activity, int tab) {
        ViewPager pager = activity.findViewById(R.id.vp);
        return ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(tab).getView();
    }

    /** Taps "add picture", chooses the gallery and plays the gallery's part: it hands back a new PNG. */
    private static File addPicture(Activity activity, View edit, int color) throws Exception {
        tap(edit.findViewById(R.id.tv_add));
        Ui.waitFor(() -> shown(R.id.tv_photo) != null);
        shown(R.id.tv_photo).performClick();
        return pick(activity, color);
    }

    /**
     * Takes the next request started for a result, which must be a gallery pick. It writes a 30x20
     * PNG of one colour to the cache dir and answers with its file URI. System.nanoTime() keeps
     * file names apart, and different colours give different bytes.
     */
    private static File pick(Activity activity, int color) throws Exception {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        File png = new File(activity.getCacheDir(), "pick" + System.nanoTime() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result is delivered against the same request intent, so the activity treats it as
        // the gallery's answer.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        return png;
    }

    /**
     * Called before the form is used in the tests that add pictures.
     */
    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Page 1 of the current user's feedback; callers use its list and count.
     */
    private static JsonObject mine() throws Exception {
        return Backend.get("rest-rp/userFeedBack?page=1&userId=" + MyApp.userId);
    }

    @Test
    public void submitsFeedbackWithPictureAndListTabShowsIt() throws Exception {
        grantStorage();
        ContainerActivity activity = feedback();
        View edit = page(activity, 0);
        ((RatingBar) edit.findViewById(R.id.rat_bar)).setRating(4);
        RecyclerView types = edit.findViewById(R.id.rv_problem);
        // Types 0 and 2 are selected; the backend row must hold them in that order as backTypes.
        row(types, 0).performClick();
        row(types, 2).performClick();
        ((EditText) edit.findViewById(R.id.et_problem)).setText("模板保存后图片丢失");
        // The counter counts characters: the 9-character text gives 9/200.
        assertEquals("9/200", text(edit, R.id.tv_problem_num));
        ((EditText) edit.findViewById(R.id.et_phone)).setText(" 13912345678 ");
        File png = addPicture(activity, edit, Color.RED);
        Ui.waitFor(() -> rows(edit.findViewById(R.id.rv_pic)) == 1);
        Ui.network(false);   // a submit that cannot reach the server says so and keeps the form
        try {
            tap(edit.findViewById(R.id.tv_submit));
            Ui.waitFor(() -> activity.getString(R.string.request_wrong).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Ui.network(true);
        }
        // The failed submit kept the text, so the same form can be submitted again.
        assertEquals("模板保存后图片丢失", text(edit, R.id.et_problem));
        tap(edit.findViewById(R.id.tv_submit));
        Ui.waitFor(() -> activity.getString(R.string.submit_suggestion_success).equals(ShadowToast.getTextOfLatestToast()));

        // The newest feedback comes first in the list. Its stored picture, fetched from img001,
        // must equal the picked PNG byte for byte.
        JsonObject kept = mine().getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("模板保存后图片丢失", kept.get("context").getAsString());
        assertEquals("13912345678", kept.get("phone").getAsString());
        assertEquals("4", kept.get("feedbackNum").getAsString());
        assertEquals("功能异常、模板建议", kept.get("backTypes").getAsString());
        assertArrayEquals(Files.readAllBytes(png.toPath()), Backend.bytes(new URL(kept.get("img001").getAsString()).openStream()));
        // After a successful submit the form is reset: text, pictures and rating are all cleared.
        assertEquals("", text(edit, R.id.et_problem));
        assertEquals(0, rows(edit.findViewById(R.id.rv_pic)));
        assertEquals(0f, ((RatingBar) edit.findViewById(R.id.rat_bar)).getRating(), 0f);

        // The screen is expected to switch to the list page on its own and show the single new
        // entry.
        Ui.waitFor(() -> ((ViewPager) activity.findViewById(R.id.vp)).getCurrentItem() == 1 && rows(page(activity, 1).findViewById(R.id.rv)) == 1);
        assertEquals("功能异常、模板建议", text(row(page(activity, 1).findViewById(R.id.rv), 0), R.id.tv_type));
    }

    @Test
    public void feedbackInputChecks() throws Exception {
        grantStorage();
        ContainerActivity activity = feedback();
        View edit = page(activity, 0);
        // The checks run in order: with no rating the rating toast comes first, then with a rating
        // but no type the type toast.
        tap(edit.findViewById(R.id.tv_submit));
        assertEquals(activity.getString(R.string.rate), ShadowToast.getTextOfLatestToast());
        ((RatingBar) edit.findViewById(R.id.rat_bar)).setRating(3);
        row(edit.findViewById(R.id.rv_problem), 1).performClick();
        row(edit.findViewById(R.id.rv_problem), 1).performClick();   // a second tap takes the type back
        tap(edit.findViewById(R.id.tv_submit));
        assertEquals(activity.getString(R.string.suggestion_type), ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_problem)).setText(new String(new char[250]).replace("\0", "字"));
        assertEquals(200, ((EditText) edit.findViewById(R.id.et_problem)).getText().length());
        assertEquals("200/200", text(edit, R.id.tv_problem_num));

        RecyclerView pics = edit.findViewById(R.id.rv_pic);
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.BLACK, Color.WHITE};
        // Five pictures fill the form. Each wait confirms the row count before the next pick, so
        // requests never overlap.
        for (int k = 0; k < 5; k++) {
            addPicture(activity, edit, colors[k]);
            final int count = k + 1;
            Ui.waitFor(() -> rows(pics) == count);
        }
        tap(edit.findViewById(R.id.tv_add));
        // A sixth add is refused with a toast built around the limit 5.
        assertEquals(activity.getString(R.string.pic_max_left) + 5 + activity.getString(R.string.pic_max_right), ShadowToast.getTextOfLatestToast());
        View delete = row(pics, 1).findViewById(R.id.fl_delete);
        delete.performClick();
        delete.performClick();   // a quick second tap on the same row removes nothing more
        Ui.waitFor(() -> rows(pics) == 4);
        // Once row 0 is deleted next, the picture now at index 2 moves to index 1. Its URL is
        // noted so the in-place change at row 1 can be detected through the adapter's list.
        List<PostPicInfo> kept = ((EditSuggestionPicAdapter) pics.getAdapter()).getData();
        String third = kept.get(2).httpUrl;
        row(pics, 0).performClick();   // the preview opens at the tapped picture and deletes it
        Ui.waitFor(() -> shown(R.id.tv_change) != null);
        assertEquals(0, ((ViewPager) shown(R.id.view_pager)).getCurrentItem());
        tap(shown(R.id.tv_delete));
        Ui.waitFor(() -> rows(pics) == 3 && shown(R.id.tv_change) == null);
        row(pics, 1).performClick();   // opened again at another picture, it changes that one in place
        Ui.waitFor(() -> shown(R.id.tv_change) != null);
        assertEquals(1, ((ViewPager) shown(R.id.view_pager)).getCurrentItem());
        shown(R.id.tv_change).performClick();
        Ui.waitFor(() -> shown(R.id.tv_photo) != null);
        shown(R.id.tv_photo).performClick();
        pick(activity, Color.YELLOW);
        // Changing a picture replaces the URL at index 1 and keeps the count at three.
        Ui.waitFor(() -> !third.equals(kept.get(1).httpUrl));
        assertEquals(3, rows(pics));
        // Nothing was submitted in this test, so the backend holds no feedback for this new user.
        assertEquals(0, mine().get("count").getAsInt());
    }

    @Test
    public void listsPagesReadsAndDeletesMine() throws Exception {
        ContainerActivity activity = feedback();
        // Twelve entries are posted. Entry 1 gets a 90-character text for the detail pop, and
        // feedbackNum cycles through k % 5 + 1, so entry 1 has rating 2.
        for (int k = 0; k < 12; k++) {
            String text = k == 1 ? new String(new char[90]).replace("\0", "长") : "反馈" + k;
            Backend.call("POST", "rest-rp/userFeedBack", "application/json", "{\"userId\":" + MyApp.userId + ",\"context\":\"" + text
                    + "\",\"phone\":\"\",\"feedbackNum\":\"" + (k % 5 + 1) + "\",\"backTypes\":\"2\"}");
        }
        ((SmartTabLayout) activity.findViewById(R.id.stl)).getTabAt(1).performClick();
        View list = page(activity, 1);
        RecyclerView rv = list.findViewById(R.id.rv);
        SmartRefreshLayout swipe = list.findViewById(R.id.smart_swipe);
        swipe.autoRefresh();
        // A page holds 10 entries, newest first, so row 0 is the last one posted ("反馈11") and
        // loading more adds the remaining 2.
        Ui.waitFor(() -> rows(rv) == 10);
        assertEquals("反馈11", text(row(rv, 0), R.id.tv_content));
        swipe.autoLoadMore();
        Ui.waitFor(() -> rows(rv) == 12);

        row(rv, 10).performClick();   // long entry on the second page: the pop shows that entry
        Ui.waitFor(() -> shown(R.id.nsv) != null);
        assertEquals(new String(new char[90]).replace("\0", "长"), text(shown(R.id.nsv), R.id.tv_content));
        assertEquals(2f, ((RatingBar) shown(R.id.nsv).getRootView().findViewById(R.id.rat_bar)).getRating(), 0f);
        shown(R.id.rl_delete).performClick();
        // Deleting from the pop closes it and removes the row; the backend count drops from 12 to
        // 11.
        Ui.waitFor(() -> shown(R.id.nsv) == null && rows(rv) == 11);
        assertEquals(activity.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        assertEquals(11, mine().get("count").getAsInt());

        row(rv, 0).performClick();   // short entry, nothing more to read: tapping offers delete
        Ui.waitFor(() -> shown(R.id.ll_delete) != null);
        shown(R.id.ll_delete).performClick();
        Ui.waitFor(() -> rows(rv) == 10);
        assertEquals(10, mine().get("count").getAsInt());
        // After the top entry "反馈11" is deleted, the next newest, "反馈10", moves to row 0.
        assertEquals("反馈10", text(row(rv, 0), R.id.tv_content));
    }
}
