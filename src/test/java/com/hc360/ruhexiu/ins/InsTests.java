/*
 * Helpers shared by the instruction tests. http sends a request to StubBackend.BASE and parses any
 * JSON reply, and submit, visit, message and detail build on it to create and read backend data.
 * The remaining methods start screens and read views; openDetail and instructionsTab return only
 * after a Ui.waitFor has passed.
 */
package com.hc360.ruhexiu.ins;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.Ui;
import com.hc360.ruhexiu.stub.StubBackend;
import com.hc360.ruhexiu.view.ContainerActivity;
import com.hc360.ruhexiu.view.home.HomeActivity;

import org.robolectric.shadows.ShadowToast;


import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Instructions made and visited through the stand-in backend's own HTTP endpoints (those the app and a visitor use),
 * and the few steps the instruction tests share.
 */
final class InsTests {
    private static final Gson GSON = new Gson();

    private InsTests() {
    }

    /**
     * Sends method to BASE plus path and returns the parsed JSON object, or null when the reply
     * does not start with "{", as with the page that visit loads. Every exception is rethrown as
     * RuntimeException. HttpURLConnection.getInputStream throws for an HTTP error status, so the
     * "404" that deleteOnlyAfterConfirm checks is the ret field of a normal JSON reply.
     */
    static JsonObject http(String method, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(StubBackend.BASE + path).openConnection();
            c.setRequestMethod(method);
            // A body is written only when json is non-null. Only a POST body starting with "{" is
            // sent as JSON, so the "instrucId=...&..." body from message goes as form data.
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", method.equals("POST") && json.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                // The reply is read one byte at a time and decoded as UTF-8 only at the end, so
                // multi-byte characters are not split.
                for (int b; (b = in.read()) >= 0; ) {
                    bytes.write(b);
                }
            }
            String text = bytes.toString("UTF-8");
            return text.startsWith("{") ? GSON.fromJson(text, JsonObject.class) : null;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Submits an instruction from template 1 as the app's publish does (its context holds the template's tempCon). */
    static int submit(int userId, String state, String title, String intro) {
        // Template 1's context.tempCon is copied into the new instruction's context, so the
        // instruction starts with the template's content; a reply without content makes
        // getAsJsonObject return null and the next line throw.
        JsonObject temp = http("GET", "rest-rp/temp/1", null).getAsJsonObject("content");
        JsonObject body = new JsonObject(), context = new JsonObject();
        context.addProperty("tempId", "1");
        context.add("tempCon", temp.getAsJsonObject("context").get("tempCon"));
        body.addProperty("userId", userId);
        body.addProperty("tempId", "1");
        body.addProperty("instrucState", state);
        body.addProperty("instrucTitle", title);
        body.addProperty("instrucIntro", intro);
        body.addProperty("bannerImg", StubBackend.BASE + "files/tpl_1.png");
        body.add("context", context);
        // Returns the id that the backend gives the new instruction under content.id.
        return http("POST", "rest-rp/instruc", body.toString()).getAsJsonObject("content").get("id").getAsInt();
    }

    /** A visitor opens the instruction's page (its QR code's target), which counts a view. */
    static void visit(int insId) {
        http("GET", "mitemp?instrucId=" + insId, null);
    }

    /** A visitor leaves a message on the instruction. */
    static void message(int insId) {
        http("POST", "rest-rp/msg/add", "instrucId=" + insId + "&userName=Li&mobile=13800000000&msgContent=hello");
    }

    static JsonObject detail(int insId) {
        return http("GET", "rest-rp/instruc/" + insId, null);
    }

    /** Home, instructions tab. */
    static HomeActivity instructionsTab() {
        HomeActivity home = Ui.start(HomeActivity.class, new Intent());
        home.findViewById(R.id.ll_my_instruction).performClick();
        Ui.waitFor(() -> true);
        return home;
    }

    /** Opens an instruction's detail as its row in the list does. */
    static ContainerActivity openDetail(int insId, String state) {
        ContainerActivity detail = Ui.start(ContainerActivity.class,
                new Intent().putExtra("type", "ins_detail").putExtra("ins_id", insId).putExtra("ins_state", state));
        Ui.waitFor(() -> text(detail, R.id.tv_time).length() > 0);
        return detail;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Returns 0 while no adapter is set, so polls can start before the list is built.
     */
    static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /**
     * Returns the first fragment of the given class among the fragments of the activity's own
     * support fragment manager, or null when there is none, which is what page() polls on.
     */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    /**
     * Checks only the view's own visibility: INVISIBLE and GONE both count as not shown, and the
     * parents are not checked.
     */
    static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
