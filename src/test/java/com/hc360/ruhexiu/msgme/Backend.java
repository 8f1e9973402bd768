package com.hc360.ruhexiu.msgme;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hc360.ruhexiu.Ui;
import com.hc360.ruhexiu.stub.StubBackend;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Talks to the stand-in backend over the HTTP endpoints the app uses: an instruction of a user, visitors' messages on it. */
final class Backend {
    private Backend() {
    }

    /** A published instruction of the user, made from the first template, as the editor submits it. */
    static int instruction(int userId, String title) throws Exception {
        String body = "{\"userId\":" + userId + ",\"tempId\":\"1\",\"instrucState\":\"1\",\"instrucTitle\":\"" + title + "\"}";
        JsonObject reply = new JsonParser().parse(call("POST", "rest-rp/instruc", "application/json", body)).getAsJsonObject();
        return reply.getAsJsonObject("content").get("id").getAsInt();
    }

    /** A visitor's message on the instruction, as the contact module leaves it (msg/add). */
    static void message(int insId, String name, String mobile, String content) throws Exception {
        String form = "instrucId=" + insId + "&userName=" + enc(name) + "&mobile=" + enc(mobile) + "&msgContent=" + enc(content);
        if (!"success".equals(call("POST", "rest-rp/msg/add", "application/x-www-form-urlencoded", form))) {
            throw new AssertionError("message not left");
        }
    }

    /** The JSON content of a GET, e.g. "rest-rp/msg?page=1&userId=7". */
    static JsonObject get(String path) throws Exception {
        return new JsonParser().parse(call("GET", path, null, null)).getAsJsonObject().getAsJsonObject("content");
    }

    private static String enc(String value) throws Exception {
        return URLEncoder.encode(value, "UTF-8");
    }

    static String call(String method, String path, String type, String body) throws Exception {
        Ui.backend();
        HttpURLConnection connection = (HttpURLConnection) new URL(StubBackend.BASE + path).openConnection();
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", type + ";charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        return new String(bytes(connection.getInputStream()), StandardCharsets.UTF_8);
    }

    static byte[] bytes(InputStream stream) throws Exception {
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
