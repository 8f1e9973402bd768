package com.hc360.ruhexiu.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.engine.CheckCodeEnum;
import com.hc360.ruhexiu.engine.Constant;
import com.hc360.ruhexiu.engine.LoginTypeEnum;
import com.hc360.ruhexiu.engine.SmsStautsEnum;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend (rest-rp, rest-sso, fileUpload) and for WeChat's sign-in API
 * (api.weixin.qq.com/sns), which cannot be reached here. One server on the app's api_base_url
 * answers every endpoint of api/ApiService.java with the JSON the beans in api/bean read: the
 * envelope {ret, msg, content} with ret "200" for success, lists as {count, list} in 1-based pages
 * of 10. Its state lives in memory; templates, banners, feedback types, the latest version and
 * their pictures are seeded from stubs/backend-data/stub. It sends no SMS or e-mail: it prints each
 * code it issues, and tests read it with lastCode. GET mitemp?instrucId= is the page a visitor
 * reaches through an instruction's QR code; it counts a view.
 */
public class StubBackend {
    /** The app's own setting (res/values/config.xml), which points at this machine: the server listens there. */
    public static final String BASE = RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
    public static final int PORT = URI.create(BASE).getPort();
    private static final String PORT_OWNER = "stub.backend.port.owner";
    private Runnable stopper;
    // 验证码、验证结果的有效期
    static final long CODE_VALID = 15 * 60 * 1000L;
    static final int PAGE_SIZE = 10;
    private static final String JSON = "application/json;charset=utf-8";
    private static final String NOTELOGIN = SmsStautsEnum.NOTELOGIN.getValue();
    private static StubBackend running;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final JsonObject seed;
    private final List<JsonObject> templates = new ArrayList<>();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Integer, Ins> instructions = new LinkedHashMap<>();
    private final List<Msg> messages = new ArrayList<>();
    private final List<Feedback> feedbacks = new ArrayList<>();
    private final List<Event> events = new ArrayList<>();
    private final Map<String, Code> codes = new HashMap<>();       // 账号/用途 -> 验证码
    private final Map<String, Long> verified = new HashMap<>();    // 账号/用途 -> 验证通过的时间
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> wxTokens = new HashMap<>();  // access_token -> 微信授权 code
    private int nextId = 1;

    static class User {
        int userId;
        String nickname = "", userPhone = "", userEmail = "", wxId = "", companyName = "", companyIntro = "",
                compLogo = "", wechatQrImg = "", contactTelphone = "", contactEmail = "", addressDetail = "";
        transient String password = "";
    }

    static class Ins {
        int instrucId, userId, tempId;
        String instrucTitle = "", instrucIntro = "", instrucState = "0", instrucType = "", bannerImg = "", qrImg = "",
                updateTime = "", offTime = "", offContent = "";
        long createTime, publicTime;
        JsonObject context = new JsonObject();
        transient long updated;
    }

    static class Msg {
        int id, instrucId;
        String instrucTitl, readeState = "0", name, mobile, msgTime, msgContent;
        transient int userId;
    }

    static class Feedback {
        int id, userId;
        String context, phone, feedbackNum, backTypes, states = "0", createMan, createTime,
                img001 = "", img002 = "", img003 = "", img004 = "", img005 = "";
    }

    static class Code {
        final String code;
        long sentAt;

        Code(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    static class Event {
        final int instrucId;
        final String kind;   // pv, share, msg
        final long time;

        Event(int instrucId, String kind, long time) {
            this.instrucId = instrucId;
            this.kind = kind;
            this.time = time;
        }
    }

    static class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /**
     * Starts the server once per JVM and returns it; later calls return the running one.
     */
    public static synchronized StubBackend start() {
        try {
            if (running == null) {
                running = new StubBackend();
            }
            // Robolectric loads this class again in each sandbox (a test in another graphics mode): the port goes
            // to the sandbox that asks last, and each keeps its own state.
            Object owner = System.getProperties().get(PORT_OWNER);
            if (running.stopper == null || owner != running.stopper) {
                if (owner instanceof Runnable) {
                    ((Runnable) owner).run();
                }
                running.listen();
            }
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("stub backend cannot start on " + BASE, e);
        }
        return running;
    }

    /**
     * The last SMS or e-mail code issued to this phone number or address, or null.
     */
    public synchronized String lastCode(String phoneOrEmail) {
        return lastCodes.get(phoneOrEmail);
    }

    /**
     * Ages every issued code and verification past its validity, as if CODE_VALID had passed.
     */
    public synchronized void expireCodes() {
        for (Code code : codes.values()) {
            code.sentAt -= CODE_VALID + 1;
        }
        for (Map.Entry<String, Long> entry : verified.entrySet()) {
            entry.setValue(entry.getValue() - CODE_VALID - 1);
        }
    }

    /**
     * Registers a user as the real backend's sign-up would; password and wxUnionId may be empty.
     */
    public synchronized int addUser(String phone, String password, String wxUnionId) {
        User user = newUser(phone);
        user.password = password == null ? "" : password;
        user.wxId = wxUnionId == null ? "" : wxUnionId;
        return user.userId;
    }

    /**
     * The WeChat union id the sign-in stand-in gives for an authorization code.
     */
    public static String unionIdOf(String wxCode) {
        return "union_" + wxCode;
    }

    private StubBackend() {
        String text = new String(bytes(StubBackend.class.getResourceAsStream("/stub/seed.json")), StandardCharsets.UTF_8);
        seed = gson.fromJson(text.replace("{base}", BASE), JsonObject.class);
        long now = System.currentTimeMillis();
        for (JsonElement element : seed.getAsJsonArray("templates")) {
            JsonObject template = element.getAsJsonObject();
            template.addProperty("pvCnt", 0);
            template.addProperty("useCnt", 0);
            template.addProperty("tempState", "1");
            template.addProperty("states", "1");
            template.addProperty("createTime", now);
            template.addProperty("updateTime", now);
            template.addProperty("publicTime", now);
            templates.add(template);
        }
    }

    private void listen() throws IOException, InterruptedException {
        HttpServer server = HttpServer.create(new InetSocketAddress(URI.create(BASE).getHost(), PORT), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-backend");
            thread.setDaemon(true);
            return thread;
        }));
        // The dispatcher thread takes its daemon flag from the thread that starts it, so the
        // server never keeps the JVM alive.
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
        stopper = () -> server.stop(0);
        System.getProperties().put(PORT_OWNER, stopper);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            byte[] body = bytes(exchange.getRequestBody());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
            if (type.startsWith("application/x-www-form-urlencoded")) {
                query.putAll(form(new String(body, StandardCharsets.UTF_8)));
            }
            JsonObject in = type.contains("json") ? gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class) : new JsonObject();
            synchronized (this) {
                reply = route(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath(), query, in, body, type);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Reply(500, JSON, envelope("500", String.valueOf(e), null).body);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        exchange.getResponseBody().write(reply.body);
        exchange.close();
    }

    private Reply route(String request, Map<String, String> q, JsonObject in, byte[] body, String type) {
        long now = System.currentTimeMillis();
        switch (request) {
            case "POST /fileUpload":
                return upload(body, type);
            case "POST /uploadSuccess": {
                String name = q.get("fileName");
                return flat(files.containsKey(name) ? obj("fileName", name, "httpUrl", BASE + "files/" + name, "ret", "200")
                        : obj("fileName", name, "ret", "404"));
            }
            case "GET /rest-rp/user/version":
                return ok(obj("version", seed.get("version")));
            case "GET /rest-rp/user/indexImgList":
                return ok(seed.get("banners"));
            case "GET /rest-rp/userFeedBack/types":
                return ok(seed.get("feedbackTypes"));
            case "POST /rest-sso/login":
                return login(s(in, "loginType"), s(in, "account"), s(in, "password"));
            case "POST /rest-sso/phoneSms":
                return sendCode(s(in, "mobile"), s(in, "smsStatus"), "SMS", now);
            case "POST /rest-sso/sendEmailCode":
                return sendCode(s(in, "email"), s(in, "smsStatus"), "e-mail", now);
            case "POST /rest-sso/phoneSmsVali":
                return verify(s(in, "mobile"), s(in, "smsStatus"), s(in, "code"), now);
            case "POST /rest-sso/emailVali":
                return verify(s(in, "email"), s(in, "smsStatus"), s(in, "code"), now);
            case "POST /rest-sso/updatePassWordByPhone": {
                User user = byAccount(s(in, "mobile"));
                if (!useVerified(s(in, "mobile"), SmsStautsEnum.FINDPASSWORD.getValue(), now)) {
                    return fail("400", "请先验证手机号");
                }
                if (user == null) {
                    return fail("404", "该手机号尚未注册");
                }
                user.password = s(in, "password");
                return ok(null);
            }
            case "POST /rest-sso/updateInfo":
                return updateAccount(users.get(i(s(in, "userId"))), s(in, "type"), s(in, "value"), now);
            case "GET /rest-rp/user/selectUserByWxId": {
                User user = byWx(q.get("unionId"));
                return ok(user == null ? "" : "" + user.userId);
            }
            case "POST /rest-rp/user/reg":
                return registerWx(in, now);
            case "GET /rest-rp/temp": {
                JsonArray list = new JsonArray();
                for (JsonObject template : templates) {
                    JsonObject row = template.deepCopy();
                    row.remove("tempCon");
                    list.add(row);
                }
                return ok(list);
            }
            case "GET /rest-rp/instruc": {
                List<Object> rows = new ArrayList<>();
                for (Ins ins : sortedIns(i(q.get("userId")))) {
                    String state = q.get("state");
                    if (state == null || state.isEmpty() || state.equals(ins.instrucState)) {
                        JsonObject row = insJson(ins);
                        row.remove("context");
                        rows.add(row);
                    }
                }
                return ok(page(rows, q.get("page")));
            }
            case "POST /rest-rp/instruc":
                return submitIns(in, now);
            case "GET /rest-rp/instruc/instrucDate": {
                Ins ins = instructions.get(i(q.get("id")));
                // 应用只分享到微信
                if (ins == null || !Constant.TYPE_SHARE_WX.equals(q.get("type"))) {
                    return fail("404", "说明书不存在");
                }
                events.add(new Event(ins.instrucId, "share", now));
                return ok(null);
            }
            case "GET /rest-rp/instruc/getInstrucDataInfo":
                return insStats(i(q.get("instrucId")), now);
            case "GET /rest-rp/instruc/getBrokenLine":
                return brokenLine(i(q.get("id")), q.get("type"), q.get("state"));
            case "GET /rest-rp/instruc/getUserDataInfo":
                return userStats(i(q.get("userId")), now);
            case "GET /rest-rp/msg": {
                List<Object> rows = new ArrayList<>();
                for (int k = messages.size() - 1; k >= 0; k--) {
                    Msg msg = messages.get(k);
                    if (msg.userId == i(q.get("userId")) && (q.get("isread") == null || q.get("isread").equals(msg.readeState))) {
                        rows.add(msg);
                    }
                }
                return ok(page(rows, q.get("page")));
            }
            case "POST /rest-rp/msg/add": {
                Ins ins = instructions.get(i(q.get("instrucId")));
                if (ins == null) {
                    return text(200, "fail");
                }
                Msg msg = new Msg();
                msg.id = nextId++;
                msg.instrucId = ins.instrucId;
                msg.instrucTitl = ins.instrucTitle;
                msg.userId = ins.userId;
                msg.name = q.get("userName");
                msg.mobile = q.get("mobile");
                msg.msgContent = q.get("msgContent");
                msg.msgTime = time("yyyy-MM-dd HH:mm:ss", now);
                messages.add(msg);
                events.add(new Event(ins.instrucId, "msg", now));
                return text(200, "success");
            }
            case "GET /rest-rp/userFeedBack": {
                List<Object> rows = new ArrayList<>();
                for (int k = feedbacks.size() - 1; k >= 0; k--) {
                    if (feedbacks.get(k).userId == i(q.get("userId"))) {
                        rows.add(feedbacks.get(k));
                    }
                }
                return ok(page(rows, q.get("page")));
            }
            case "POST /rest-rp/userFeedBack":
                return submitFeedback(in, now);
            case "GET /mitemp": {
                Ins ins = instructions.get(i(q.get("instrucId")));
                if (ins == null) {
                    break;
                }
                events.add(new Event(ins.instrucId, "pv", now));
                String page = "<html><head><meta charset=\"utf-8\"><title>" + ins.instrucTitle + "</title></head><body><h1>"
                        + ins.instrucTitle + "</h1><p>" + ins.instrucIntro + "</p></body></html>";
                return new Reply(200, "text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            }
            // 微信登录替身：code 换 access_token，access_token 换由 code 得出的身份
            case "GET /sns/oauth2/access_token": {
                String code = q.get("code");
                // Any non-empty code is accepted, appid and secret are ignored, and the same code
                // can be exchanged again and again, whereas WeChat's real endpoint checks the app
                // credentials and takes each authorization code only once.
                if (code == null || code.isEmpty() || !"authorization_code".equals(q.get("grant_type"))) {
                    return flat(obj("errcode", 40029, "errmsg", "invalid code"));
                }
                String token = UUID.randomUUID().toString();
                wxTokens.put(token, code);
                // expires_in is the fixed 7200 of WeChat's reply, but the token kept in wxTokens
                // never lapses here, while a real WeChat access token stops working once that time
                // has passed.
                return flat(obj("access_token", token, "expires_in", 7200, "refresh_token", UUID.randomUUID().toString(),
                        "openid", "openid_" + code, "scope", "snsapi_userinfo", "unionid", unionIdOf(code)));
            }
            case "GET /sns/userinfo": {
                String code = wxTokens.get(q.get("access_token"));
                if (code == null || !("openid_" + code).equals(q.get("openid"))) {
                    return flat(obj("errcode", 40014, "errmsg", "invalid access_token"));
                }
                // The profile is built from the code alone, with sex 0 and an empty province and
                // city, instead of the signed-in WeChat user's real profile that the real endpoint
                // returns.
                return flat(obj("openid", "openid_" + code, "nickname", "微信用户" + code, "sex", 0, "province", "", "city", "",
                        "country", "CN", "headimgurl", BASE + "files/wx_head.png", "privilege", new JsonArray(), "unionid", unionIdOf(code)));
            }
            default:
        }
        int slash = request.lastIndexOf('/');
        String id = request.substring(slash + 1);
        switch (request.substring(0, slash)) {
            case "GET /files": {
                byte[] data = files.containsKey(id) ? files.get(id) : bytes(StubBackend.class.getResourceAsStream("/stub/img/" + id));
                if (data == null) {
                    break;
                }
                String ext = id.substring(id.lastIndexOf('.') + 1).toLowerCase();
                return new Reply(200, ext.equals("png") ? "image/png" : ext.startsWith("jp") ? "image/jpeg" : "application/octet-stream", data);
            }
            case "GET /qr": {
                Ins ins = instructions.get(i(id.replace(".png", "")));
                if (ins == null) {
                    break;
                }
                return new Reply(200, "image/png", QrCode.png(BASE + ins.context.get("path").getAsString()));
            }
            case "GET /rest-rp/user": {
                User user = users.get(i(id));
                return user == null ? fail("404", "用户不存在") : ok(userJson(user));
            }
            case "POST /rest-rp/user": {
                User user = users.get(i(id));
                if (user == null) {
                    return fail("404", "用户不存在");
                }
                for (String key : new String[]{"compLogo", "companyName", "companyIntro", "addressDetail", "wechatQrImg",
                        "contactTelphone", "contactEmail"}) {
                    String value = s(in, key);
                    if (value != null) {
                        // 头像、微信二维码可能传上传接口返回的文件名
                        setField(user, key, files.containsKey(value) ? BASE + "files/" + value : value);
                    }
                }
                return ok(null);
            }
            case "GET /rest-rp/temp": {
                JsonObject template = template(i(id));
                if (template == null) {
                    return fail("404", "模板不存在");
                }
                template.addProperty("pvCnt", template.get("pvCnt").getAsInt() + 1);
                JsonObject content = template.deepCopy();
                content.add("context", obj("tempId", i(id), "path", "", "tempCon", content.remove("tempCon")));
                return ok(content);
            }
            case "GET /rest-rp/instruc": {
                Ins ins = instructions.get(i(id));
                return ins == null ? fail("404", "说明书不存在") : ok(insJson(ins));
            }
            case "POST /rest-rp/instruc": {
                Ins ins = instructions.get(i(id));
                if (ins == null) {
                    return fail("404", "说明书不存在");
                }
                applyIns(ins, in, now);
                return ok("" + ins.instrucId);
            }
            case "DELETE /rest-rp/instruc":
                return removed(instructions.keySet().removeAll(ids(id)));
            case "DELETE /rest-rp/msg": {
                List<Integer> ids = ids(id);
                return removed(messages.removeIf(msg -> ids.contains(msg.id)));
            }
            case "GET /rest-rp/msg/read": {
                List<Integer> ids = ids(id);
                for (Msg msg : messages) {
                    if (ids.contains(msg.id)) {
                        msg.readeState = "1";
                    }
                }
                return ok(null);
            }
            case "DELETE /rest-rp/userFeedBack": {
                List<Integer> ids = ids(id);
                return removed(feedbacks.removeIf(feedback -> ids.contains(feedback.id)));
            }
            default:
        }
        return text(404, "no such resource: " + request);
    }

    /*************************** 账号 ***************************/
    private User newUser(String phone) {
        User user = new User();
        user.userId = nextId++;
        user.userPhone = or(phone, "");
        users.put(user.userId, user);
        return user;
    }

    private User byAccount(String account) {
        for (User user : users.values()) {
            if (account != null && !account.isEmpty() && (account.equals(user.userPhone) || account.equals(user.userEmail))) {
                return user;
            }
        }
        return null;
    }

    private User byWx(String unionId) {
        for (User user : users.values()) {
            if (unionId != null && !unionId.isEmpty() && unionId.equals(user.wxId)) {
                return user;
            }
        }
        return null;
    }

    // loginRetType "100"：账号已设密码（MyApp.hasPassword），"200"：尚未设密码
    private Reply login(String loginType, String account, String password) {
        User user = byAccount(account);
        if (LoginTypeEnum.PASSWORD.getValue().equals(loginType)) {
            if (user == null) {
                return fail("404", "用户不存在");
            }
            if (user.password.isEmpty() || !user.password.equals(password)) {
                return fail("401", "密码错误");
            }
        } else if (LoginTypeEnum.PHONECODE.getValue().equals(loginType)) {
            CheckCodeEnum result = checkCode(account, NOTELOGIN, password, System.currentTimeMillis());
            if (result != CheckCodeEnum.OK) {
                return fail(result);
            }
            if (user == null) {
                user = newUser(account);
            }
        } else {
            return fail(CheckCodeEnum.PARAM);
        }
        return ok(obj("loginRetType", user.password.isEmpty() ? "200" : "100", "retSsoUser",
                obj("id", user.userId, "username", user.nickname, "mobile", user.userPhone, "email", user.userEmail)));
    }

    /**
     * Issues a 6-digit code for (account, purpose). A password reset needs a registered phone; a new
     * phone or e-mail for an account must not belong to any account yet.
     */
    private Reply sendCode(String account, String status, String channel, long now) {
        if (account == null || account.isEmpty() || status == null) {
            return fail(CheckCodeEnum.PARAM);
        }
        boolean registered = byAccount(account) != null;
        if (status.equals(SmsStautsEnum.FINDPASSWORD.getValue()) && !registered) {
            return fail("404", "该手机号尚未注册");
        }
        if ((status.equals(SmsStautsEnum.UPDATE.getValue()) || status.equals(SmsStautsEnum.ACCOUNTEMAIL.getValue())) && registered) {
            return fail("403", "该账号已被使用");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(account + "/" + status, new Code(code, now));
        lastCodes.put(account, code);
        System.out.println("[StubBackend] " + channel + " code for " + account + " (smsStatus " + status + "): " + code);
        return ok(null);
    }

    // 验证码一次有效：校验通过即作废
    private CheckCodeEnum checkCode(String account, String status, String code, long now) {
        Code issued = codes.get(account + "/" + status);
        if (account == null || status == null || code == null) {
            return CheckCodeEnum.PARAM;
        }
        if (issued == null || now - issued.sentAt > CODE_VALID) {
            return CheckCodeEnum.FMEA;
        }
        if (!issued.code.equals(code)) {
            return CheckCodeEnum.WRONG;
        }
        codes.remove(account + "/" + status);
        return CheckCodeEnum.OK;
    }

    // 校验通过后记下 (账号, 用途)，供随后的重置密码、换绑、微信注册使用一次
    private Reply verify(String account, String status, String code, long now) {
        CheckCodeEnum result = checkCode(account, status, code, now);
        if (result != CheckCodeEnum.OK) {
            return fail(result);
        }
        verified.put(account + "/" + status, now);
        return ok(null);
    }

    private boolean useVerified(String account, String status, long now) {
        Long at = verified.remove(account + "/" + status);
        return at != null && now - at <= CODE_VALID;
    }

    private Reply updateAccount(User user, String type, String value, long now) {
        if (user == null) {
            return fail("404", "用户不存在");
        }
        if (value == null || value.isEmpty()) {
            return fail(CheckCodeEnum.PARAM);
        }
        if (Constant.UPDATE_PWD.equals(type)) {
            user.password = value;
            return ok(null);
        }
        boolean email = Constant.UPDATE_EMAIL.equals(type);
        if (!email && !Constant.UPDATE_PHONE.equals(type)) {
            return fail(CheckCodeEnum.PARAM);
        }
        if (!useVerified(value, (email ? SmsStautsEnum.ACCOUNTEMAIL : SmsStautsEnum.UPDATE).getValue(), now)) {
            return fail("400", email ? "请先验证邮箱" : "请先验证手机号");
        }
        User holder = byAccount(value);
        if (holder != null && holder != user) {
            return fail("403", "该账号已被使用");
        }
        if (email) {
            user.userEmail = value;
        } else {
            user.userPhone = value;
        }
        return ok(null);
    }

    // 用微信身份和验证过的手机号注册：手机号已有账号则绑定到该账号
    private Reply registerWx(JsonObject in, long now) {
        String phone = s(in, "mobile"), unionId = s(in, "unionId");
        if (!useVerified(phone, NOTELOGIN, now)) {
            return fail("400", "请先验证手机号");
        }
        User user = byAccount(phone), bound = byWx(unionId);
        if (bound != null && bound != user) {
            return fail("403", "该微信已绑定其他账号");
        }
        if (user == null) {
            user = newUser(phone);
        }
        user.wxId = unionId;
        if (user.nickname.isEmpty()) {
            user.nickname = s(in, "nickname");
        }
        if (user.compLogo.isEmpty()) {
            user.compLogo = s(in, "headImgUrl");
        }
        return ok(obj("userId", user.userId, "token", UUID.randomUUID().toString()));
    }

    private JsonObject userJson(User user) {
        JsonObject json = gson.toJsonTree(user).getAsJsonObject();
        int mine = activity(user.userId), others = 0, below = 0;
        for (User other : users.values()) {
            if (other != user) {
                others++;
                below += activity(other.userId) < mine ? 1 : 0;
            }
        }
        // beyondUser：活跃度（浏览、分享、留言总数）超过的其他用户的百分比
        json.addProperty("beyondUser", "" + (others == 0 ? 0 : below * 100 / others));
        json.addProperty("money", money(user.userId));
        return json;
    }

    // money：每次在线浏览或分享按省下一份 1 元的纸质说明书计
    private int money(int userId) {
        return total(insIds(userId), "pv") + total(insIds(userId), "share");
    }

    /*************************** 说明书 ***************************/
    private JsonObject template(int id) {
        for (JsonObject template : templates) {
            if (template.get("id").getAsInt() == id) {
                return template;
            }
        }
        return null;
    }

    private Reply submitIns(JsonObject in, long now) {
        User user = users.get(i(s(in, "userId")));
        JsonObject template = template(i(s(in, "tempId")));
        if (user == null || template == null) {
            return fail("404", user == null ? "用户不存在" : "模板不存在");
        }
        Ins ins = new Ins();
        ins.instrucId = nextId++;
        ins.userId = user.userId;
        ins.tempId = template.get("id").getAsInt();
        ins.instrucTitle = template.get("tempName").getAsString();
        ins.instrucType = template.get("tempType").getAsString();
        ins.createTime = now;
        ins.qrImg = BASE + "qr/" + ins.instrucId + ".png";
        ins.context.addProperty("tempId", ins.tempId);
        ins.context.addProperty("instrucId", ins.instrucId);
        ins.context.addProperty("path", "mitemp?instrucId=" + ins.instrucId + "&tempId=" + ins.tempId);
        applyIns(ins, in, now);
        instructions.put(ins.instrucId, ins);
        template.addProperty("useCnt", template.get("useCnt").getAsInt() + 1);
        return ok(obj("id", ins.instrucId, "qrUrl", ins.qrImg, "tempId", ins.tempId));
    }

    // 只改请求里带了的字段
    private void applyIns(Ins ins, JsonObject in, long now) {
        ins.instrucTitle = or(s(in, "instrucTitle"), ins.instrucTitle);
        ins.instrucIntro = or(s(in, "instrucIntro"), ins.instrucIntro);
        ins.bannerImg = or(s(in, "bannerImg"), ins.bannerImg);
        String state = s(in, "instrucState");
        if ("1".equals(state) && !"1".equals(ins.instrucState)) {
            ins.publicTime = now;
        }
        // 平台下线（状态 "2"）时带下线原因，记下下线时间
        if ("2".equals(state) && !"2".equals(ins.instrucState)) {
            ins.offTime = time("yyyy-MM-dd HH:mm:ss", now);
        }
        ins.offContent = or(s(in, "offContent"), ins.offContent);
        ins.instrucState = or(state, ins.instrucState);
        if (in.has("context")) {
            ins.context.add("tempCon", in.getAsJsonObject("context").get("tempCon"));
        }
        ins.updated = now;
        ins.updateTime = time("yyyy-MM-dd HH:mm:ss", now);
    }

    private List<Ins> sortedIns(int userId) {
        List<Ins> list = new ArrayList<>();
        for (Ins ins : instructions.values()) {
            if (ins.userId == userId) {
                list.add(ins);
            }
        }
        list.sort((a, b) -> Long.compare(b.updated, a.updated) != 0 ? Long.compare(b.updated, a.updated) : b.instrucId - a.instrucId);
        return list;
    }

    private List<Integer> insIds(int userId) {
        List<Integer> ids = new ArrayList<>();
        for (Ins ins : sortedIns(userId)) {
            ids.add(ins.instrucId);
        }
        return ids;
    }

    private JsonObject insJson(Ins ins) {
        JsonObject json = gson.toJsonTree(ins).getAsJsonObject();
        List<Integer> id = Collections.singletonList(ins.instrucId);
        json.addProperty("id", ins.instrucId);
        json.addProperty("pv", total(id, "pv"));
        json.addProperty("likeCn", 0);      // 应用没有点赞入口
        json.addProperty("shareWxCnt", total(id, "share"));
        json.addProperty("shareQqCnt", 0);  // 应用只分享到微信
        json.addProperty("shareWbCnt", 0);
        json.addProperty("msgCnt", total(id, "msg"));
        if (users.containsKey(ins.userId)) {
            json.add("userRetVO", userJson(users.get(ins.userId)));
        }
        return json;
    }

    /*************************** 统计 ***************************/
    private int count(List<Integer> insIds, String kind, long from, long to) {
        int n = 0;
        for (Event event : events) {
            if (insIds.contains(event.instrucId) && (kind == null || kind.equals(event.kind)) && event.time >= from && event.time < to) {
                n++;
            }
        }
        return n;
    }

    private int total(List<Integer> insIds, String kind) {
        return count(insIds, kind, 0, Long.MAX_VALUE);
    }

    private int activity(int userId) {
        return total(insIds(userId), null);
    }

    private static long dayStart(long time, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTimeInMillis();
    }

    // 今日数及与昨日的比较："<1 升 | 0 降 | 2 平>_<差值>"
    private void addToday(JsonObject json, List<Integer> ids, long now) {
        long today = dayStart(now, 0), yesterday = dayStart(now, -1);
        for (String kind : new String[]{"Pv", "Share", "Msg"}) {
            int t = count(ids, kind.toLowerCase(), today, Long.MAX_VALUE), y = count(ids, kind.toLowerCase(), yesterday, today);
            json.addProperty("toDay" + kind + "Cnt", t);
            json.addProperty("toDay" + kind + "CntCompared", (t > y ? "1_" : t < y ? "0_" : "2_") + Math.abs(t - y));
        }
    }

    private Reply insStats(int insId, long now) {
        List<Integer> id = Collections.singletonList(insId);
        JsonObject json = obj("pvCnt", total(id, "pv"), "likeCnt", 0, "shareCnt", total(id, "share"), "msgCnt", total(id, "msg"));
        addToday(json, id, now);
        // 按活跃度在全部说明书中排名，instrucCompared 为超过的其他说明书的百分比
        int mine = total(id, null), above = 0, below = 0;
        for (int other : instructions.keySet()) {
            int heat = total(Collections.singletonList(other), null);
            above += other != insId && heat > mine ? 1 : 0;
            below += other != insId && heat < mine ? 1 : 0;
        }
        int others = instructions.size() - (instructions.containsKey(insId) ? 1 : 0);
        json.addProperty("instrucRank", "" + (above + 1));
        json.addProperty("instrucCompared", (others == 0 ? 0 : below * 100 / others) + "%");
        return ok(json);
    }

    /**
     * Seven points ending with the current one: days "yyyy-MM-dd" (period "0"), 7-day weeks
     * "yyyy-MM-dd&&yyyy-MM-dd" ("1") or months "yyyy-MM" ("2"); type "1" sums a user's instructions.
     */
    private Reply brokenLine(int id, String type, String period) {
        List<Integer> ids = Constant.TYPE_USER.equals(type) ? insIds(id) : Collections.singletonList(id);
        boolean week = Constant.WEEK.equals(period), month = Constant.MONTH.equals(period);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dayStart(System.currentTimeMillis(), week ? -6 : 0));
        if (month) {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        }
        int field = month ? Calendar.MONTH : Calendar.DAY_OF_MONTH, step = week ? 7 : 1;
        calendar.add(field, -6 * step);
        JsonArray dates = new JsonArray(), pv = new JsonArray(), share = new JsonArray(), msg = new JsonArray(), like = new JsonArray();
        for (int k = 0; k < 7; k++) {
            long from = calendar.getTimeInMillis();
            calendar.add(field, step);
            long to = calendar.getTimeInMillis();
            dates.add(time(month ? "yyyy-MM" : "yyyy-MM-dd", from) + (week ? "&&" + time("yyyy-MM-dd", to - 1) : ""));
            pv.add(count(ids, "pv", from, to));
            share.add(count(ids, "share", from, to));
            msg.add(count(ids, "msg", from, to));
            like.add(0);
        }
        return ok(obj("dateList", dates, "pvlist", pv, "sharelist", share, "msglist", msg, "likelist", like));
    }

    private Reply userStats(int userId, long now) {
        List<Integer> ids = insIds(userId);
        JsonObject json = new JsonObject();
        addToday(json, ids, now);
        json.addProperty("money", money(userId));
        List<JsonObject> rows = new ArrayList<>();
        for (int insId : ids) {
            Ins ins = instructions.get(insId);
            if ("1".equals(ins.instrucState)) {
                List<Integer> id = Collections.singletonList(insId);
                rows.add(obj("instrucId", insId, "instrucTitle", ins.instrucTitle, "instrucIntro", ins.instrucIntro, "bannerImg", ins.bannerImg,
                        "createTime", time("yyyy-MM-dd HH:mm", ins.createTime), "pvCnt", total(id, "pv"),
                        "shareCnt", total(id, "share"), "msgCnt", total(id, "msg"), "likeCnt", 0));
            }
        }
        rows.sort((a, b) -> b.get("pvCnt").getAsInt() - a.get("pvCnt").getAsInt());
        json.add("instrucList", gson.toJsonTree(rows));
        return ok(json);
    }

    /*************************** 上传、反馈 ***************************/
    // multipart 的第一个文件部分，按上传顺序起名保存
    private Reply upload(byte[] body, String type) {
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        int head = raw.indexOf(boundary), start = raw.indexOf("\r\n\r\n", head) + 4, end = raw.indexOf("\r\n" + boundary, start);
        Matcher matcher = Pattern.compile("filename=\"([^\"]*)\"").matcher(raw.substring(head, start));
        String fileName = matcher.find() ? matcher.group(1) : "";
        String name = "f" + nextId++ + (fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "");
        files.put(name, Arrays.copyOfRange(body, start, end));
        return flat(obj("name", name, "url", "files/" + name, "httpUrl", BASE + "files/" + name, "ret", "200"));
    }

    private Reply submitFeedback(JsonObject in, long now) {
        User user = users.get(i(s(in, "userId")));
        if (user == null) {
            return fail("404", "用户不存在");
        }
        Feedback feedback = new Feedback();
        feedback.id = nextId++;
        feedback.userId = user.userId;
        feedback.context = s(in, "context");
        feedback.phone = s(in, "phone");
        feedback.feedbackNum = s(in, "feedbackNum");
        feedback.createMan = user.nickname.isEmpty() ? user.userPhone : user.nickname;
        feedback.createTime = time("yyyy-MM-dd HH:mm", now);
        // backTypes 收到类型 id，列表里显示类型名称
        List<String> names = new ArrayList<>();
        for (JsonElement feedbackType : seed.getAsJsonArray("feedbackTypes")) {
            if (ids(or(s(in, "backTypes"), "")).contains(feedbackType.getAsJsonObject().get("id").getAsInt())) {
                names.add(feedbackType.getAsJsonObject().get("content").getAsString());
            }
        }
        feedback.backTypes = String.join("、", names);
        for (int k = 1; k <= 5; k++) {
            setField(feedback, "img00" + k, or(s(in, "img00" + k), ""));
        }
        feedbacks.add(feedback);
        return ok(null);
    }

    /*************************** 工具 ***************************/
    private Reply envelope(String ret, String msg, Object content) {
        JsonObject json = obj("ret", ret, "msg", msg);
        if (content != null) {
            json.add("content", gson.toJsonTree(content));
        }
        return flat(json);
    }

    private Reply ok(Object content) {
        return envelope("200", "成功", content);
    }

    private Reply fail(String ret, String msg) {
        return envelope(ret, msg, null);
    }

    private Reply fail(CheckCodeEnum result) {
        return envelope(result.getValue(), result.getDesc(), null);
    }

    private static Reply text(int status, String text) {
        return new Reply(status, "text/plain;charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private Reply removed(boolean any) {
        return any ? ok(null) : fail("404", "记录不存在");
    }

    private Reply flat(JsonObject json) {
        return new Reply(200, JSON, gson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject page(List<Object> rows, String page) {
        int from = Math.min(Math.max(i(page) - 1, 0) * PAGE_SIZE, rows.size());
        return obj("count", rows.size(), "list", rows.subList(from, Math.min(from + PAGE_SIZE, rows.size())));
    }

    private JsonObject obj(Object... keyValues) {
        JsonObject json = new JsonObject();
        for (int k = 0; k < keyValues.length; k += 2) {
            json.add((String) keyValues[k], gson.toJsonTree(keyValues[k + 1]));
        }
        return json;
    }

    private static String s(JsonObject in, String key) {
        return in.has(key) && !in.get(key).isJsonNull() ? in.get(key).getAsString() : null;
    }

    private static String or(String value, String otherwise) {
        return value != null ? value : otherwise;
    }

    private static int i(String value) {
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    private static List<Integer> ids(String list) {
        List<Integer> ids = new ArrayList<>();
        for (String id : list.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(i(id.trim()));
            }
        }
        return ids;
    }

    private static String time(String pattern, long time) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    private static void setField(Object target, String name, String value) {
        try {
            target.getClass().getDeclaredField(name).set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> map = new HashMap<>();
        for (String pair : text == null ? new String[0] : text.split("&")) {
            int eq = pair.indexOf('=');
            try {
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }

    private static byte[] bytes(InputStream in) {
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
