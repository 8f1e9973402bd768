package com.hc360.ruhexiu.mould;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.Ui;
import com.hc360.ruhexiu.api.greendao.UserInfo;
import com.hc360.ruhexiu.stub.StubBackend;
import com.hc360.ruhexiu.view.MyApp;
import com.hc360.ruhexiu.view.mould.PickMouldActivity;
import com.hc360.ruhexiu.widget.RvWrapper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the mould tests: a logged-in user as the app keeps it, the editor on a template, pictures, the backend. */
final class MouldUi {
    private MouldUi() {
    }

    /** A new logged-in user with the user row the app keeps after a login; returns the user id. */
    static int login() {
        String phone = Ui.newPhone();
        int id = Ui.loggedIn(phone, "abc123");
        MyApp.daoSession.getUserInfoDao().insertOrReplace(new UserInfo((long) id, "", "", "", "", "", "", "", "", phone, "", 0, "0", ""));
        return id;
    }

    /** The editor as the template list opens it, once the template's modules are built. */
    static PickMouldActivity template(int id) {
        return open(new Intent().putExtra("mould_id", id));
    }

    /** The editor as the app opens it with these extras, once its modules are built. */
    static PickMouldActivity open(Intent intent) {
        Ui.backend();
        PickMouldActivity activity = Ui.start(PickMouldActivity.class, intent);
        Ui.waitFor(() -> activity.moduleWrappers.size() == 6 && activity.moduleIconList.size() > 0);
        return activity;
    }

    static PickMouldActivity editing(int id) {
        PickMouldActivity activity = template(id);
        tap(activity, R.id.tv_use);
        return activity;
    }

    /** The view of that id in an activity, dialog or view. */
    static View view(Object root, int id) {
        return root instanceof Activity ? ((Activity) root).findViewById(id)
                : root instanceof android.app.Dialog ? ((android.app.Dialog) root).findViewById(id) : ((View) root).findViewById(id);
    }

    static String text(Object root, int id) {
        return ((android.widget.TextView) view(root, id)).getText().toString();
    }

    static void type(Object root, int id, String text) {
        ((android.widget.EditText) view(root, id)).setText(text);
    }

    static int visibility(Object root, int id) {
        return view(root, id).getVisibility();
    }

    static void tap(Object root, int id) {
        tap(view(root, id));
    }

    /** The user's latest instruction as the backend lists it. */
    static JsonObject latest(int user) throws Exception {
        return get("rest-rp/instruc?userId=" + user + "&page=1").getAsJsonObject("content").getAsJsonArray("list").get(0).getAsJsonObject();
    }

    /** A module of an instruction as the backend keeps it. */
    static JsonObject module(int insId, String name) throws Exception {
        return get("rest-rp/instruc/" + insId).getAsJsonObject("content").getAsJsonObject("context").getAsJsonObject("tempCon")
                .getAsJsonObject("modules").getAsJsonObject(name);
    }

    /** The name pop the editor shows after a save. */
    static View submitPop() {
        Ui.waitFor(() -> popup() != null && popup().findViewById(R.id.tv_skip) != null);
        return popup();
    }

    /** Clicks a view and lets the main looper run (ButterKnife ignores a second click before it has). */
    static void tap(View view) {
        view.performClick();
        Ui.waitFor(() -> true);
    }

    /** The row view of a module's item. */
    static View row(PickMouldActivity editor, int module, int position) {
        return row(editor.moduleWrappers.get(module), position);
    }

    static View row(RvWrapper wrapper, int position) {
        return item(wrapper.findViewById(R.id.rv), position);
    }

    /** The view of a list's item, after laying the list out wide (or tall) enough to hold it. */
    static View item(RecyclerView rv, int position) {
        boolean across = rv.getLayoutManager().canScrollHorizontally();
        rv.measure(View.MeasureSpec.makeMeasureSpec(across ? 20000 : 1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, rv.getMeasuredWidth(), rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first view under root (itself included) that passes the test, or null. */
    static View first(View root, java.util.function.Predicate<View> test) {
        for (int i = 0; !test.test(root) && root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View found = first(((android.view.ViewGroup) root).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return test.test(root) ? root : null;
    }

    static RecyclerView find(View view) {
        return (RecyclerView) first(view, v -> v instanceof RecyclerView);
    }

    static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window != null && window.isShowing() ? window.getContentView() : null;
    }

    /** Whether a shown TextView under root reads text. */
    static boolean shows(View root, String text) {
        return first(root, v -> v instanceof android.widget.TextView && v.isShown() && text.equals(((android.widget.TextView) v).getText().toString())) != null;
    }

    /** The URL of the picture the full-screen pop shows now. */
    static String shownPicture() {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        int page = ((android.support.v4.view.ViewPager) popup().findViewById(R.id.view_pager)).getCurrentItem();
        return org.robolectric.util.ReflectionHelpers.<java.util.List<com.hc360.ruhexiu.api.bean.PostPicInfo>>getField(pop, "photos").get(page).httpUrl;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Plays the gallery: answers the picture request the activity started with a new PNG file. */
    static void pickFromGallery(Activity activity) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.CHANGE_WIFI_STATE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        File png = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    /** An instruction of the user on template 1 in the backend, as the editor submits it; returns its id. */
    static int instruction(int user, String state, String title) throws Exception {
        JsonObject body = new Gson().fromJson("{userId:" + user + ",tempId:'1',instrucState:'" + state + "',instrucTitle:'" + title + "'}", JsonObject.class);
        body.add("context", get("rest-rp/temp/1").getAsJsonObject("content").get("context"));
        return call("POST", "rest-rp/instruc", body).getAsJsonObject("content").get("id").getAsInt();
    }

    static JsonObject get(String path) throws Exception {
        return call("GET", path, null);
    }

    /** A request to the stand-in backend, answered as JSON. */
    static JsonObject call(String method, String path, JsonObject body) throws Exception {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new URL(StubBackend.BASE + path).openConnection();
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.getOutputStream().write(body.toString().getBytes("UTF-8"));
        }
        try (InputStream in = connection.getInputStream()) {
            return new Gson().fromJson(new Scanner(in, "UTF-8").useDelimiter("\\A").next(), JsonObject.class);
        }
    }
}
