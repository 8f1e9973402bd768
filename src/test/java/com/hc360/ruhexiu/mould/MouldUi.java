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
        Ui.backend();
        PickMouldActivity activity = Ui.start(PickMouldActivity.class, new Intent().putExtra("mould_id", id));
        Ui.waitFor(() -> activity.moduleWrappers.size() == 6 && activity.moduleIconList.size() > 0);
        return activity;
    }

    static PickMouldActivity editing(int id) {
        PickMouldActivity activity = template(id);
        click(activity, R.id.tv_use);
        return activity;
    }

    static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Clicks a view and lets the main looper run (ButterKnife ignores a second click before it has). */
    static void tap(View view) {
        view.performClick();
        Ui.waitFor(() -> true);
    }

    /** The row views of a module. */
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

    /** The first RecyclerView under view (a banner's pages). */
    static RecyclerView find(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = find(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window != null && window.isShowing() ? window.getContentView() : null;
    }

    /** Whether a shown TextView under root reads text. */
    static boolean shows(View root, String text) {
        if (root instanceof android.widget.TextView && root.isShown() && text.equals(((android.widget.TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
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
        JsonObject template = get("rest-rp/temp/1").getAsJsonObject("content");
        JsonObject context = new JsonObject();
        context.addProperty("tempId", "1");
        context.add("tempCon", template.getAsJsonObject("context").get("tempCon"));
        JsonObject body = new JsonObject();
        body.addProperty("userId", "" + user);
        body.addProperty("tempId", "1");
        body.addProperty("instrucState", state);
        body.addProperty("instrucTitle", title);
        body.addProperty("bannerImg", template.get("tempImg").getAsString());
        body.add("context", context);
        java.net.HttpURLConnection post = (java.net.HttpURLConnection) new URL(StubBackend.BASE + "rest-rp/instruc").openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        post.getOutputStream().write(body.toString().getBytes("UTF-8"));
        try (InputStream in = post.getInputStream()) {
            return new Gson().fromJson(new Scanner(in, "UTF-8").useDelimiter("\\A").next(), JsonObject.class)
                    .getAsJsonObject("content").get("id").getAsInt();
        }
    }

    /** A GET on the stand-in backend, as JSON. */
    static JsonObject get(String path) throws Exception {
        try (InputStream in = new URL(StubBackend.BASE + path).openStream()) {
            return new Gson().fromJson(new Scanner(in, "UTF-8").useDelimiter("\\A").next(), JsonObject.class);
        }
    }
}
