// Stand-in for the app's backend, which cannot be had: a small HTTP server on loopback that keeps
// users, sessions, bank cards, money records, contracts, orders, favourites, coupons and lottery
// state in memory, and serves tenant content, quotes and the static config files from data.json
// beside this class. Answers use the ABP envelope the app reads, always with HTTP 200.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.imageio.ImageIO;

public class StubServer {
    public static final String SESSION_COOKIE = ".AspNetCore.Cookies";

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;
    private JsonObject data;

    // state
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private String lastCaptcha;
    private final Map<String, String> smsCodes = new HashMap<>();     // purpose:phone -> code
    private final Map<String, String> lastSms = new HashMap<>();      // phone -> code
    private final List<Contract> contracts = new ArrayList<>();         // a match account shares its match's id
    private final List<Entrust> entrusts = new ArrayList<>();
    private final List<Deal> deals = new ArrayList<>();
    private final Map<String, Stock> stocks = new LinkedHashMap<>();
    private final List<Map<String, Object>> lotteryLogs = new ArrayList<>();
    private final Map<String, Recharge> payOrders = new LinkedHashMap<>(); // order id -> top-up of any channel
    private final Map<String, String[]> presigned = new HashMap<>();   // key -> {policy, userId}
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<Integer, String[]> authRecharges = new HashMap<>(); // user id -> {userId, card, code, amount}
    private final Map<String, List<Contract>> monthMatch = new HashMap<>(); // yyyy-MM -> its players' accounts
    private static final int MATCH_ID = 1893;                              // the match the app's match screens play
    private String lastPayOrderId;
    private int nextId = 1;
    private String lotteryDay = "";
    private int lotteryUsedToday;
    private final List<Integer> nextPrizes = new ArrayList<>();        // test hook: indexes into data.json's prizes

    // ------------------------------------------------------------------ lifecycle and test access

    public StubServer start() throws IOException {
        return start(0);
    }

    public synchronized StubServer start(int port) throws IOException {
        data = loadData();
        for (JsonElement e : data.getAsJsonArray("stocks")) {
            Stock s = new Stock(e.getAsJsonObject());
            stocks.put(s.code, s);
        }
        registerRoutes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Base of the main API (the agent host URL), ending in a slash. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Base of the static config host files, ending in a slash. */
    public String configUrl() {
        return url() + "app/";
    }

    public synchronized String captchaAnswer(String id) {
        return captchas.get(id);
    }

    /** The answer of the captcha image handed out last, as a person reads it off the screen. */
    public synchronized String lastCaptchaAnswer() {
        return lastCaptcha;
    }

    /** The last SMS code "sent" to this phone, whatever its purpose. */
    public synchronized String smsCode(String phone) {
        return lastSms.get(phone);
    }

    /** The next draws give these prizes (indexes into data.json's lottery prizes) instead of random ones. */
    public synchronized void nextPrizes(int... indexes) {
        for (int i : indexes) {
            nextPrizes.add(i);
        }
    }

    /** Gives the user a coupon valid for this many days from now, as an operator would; a negative count gives one already expired. */
    public synchronized int addCoupon(String phone, String typeName, double amount, int days) {
        Coupon c = new Coupon(nextId++, typeName, amount, 0, days, typeName);
        userByPhone(phone).coupons.add(c);
        return c.id;
    }

    /** Makes the user an admin of the tenant's back office and of the referral system, as an operator would. */
    public synchronized void setAdmin(String phone, boolean tenantAdmin, boolean referAdmin) {
        User u = userByPhone(phone);
        u.tenantAdmin = tenantAdmin;
        u.referAdmin = referAdmin;
    }

    /** Gives the user more lottery chances, as a promotion would. */
    public synchronized void addLotteryChances(String phone, int chances) {
        userByPhone(phone).chances += chances;
    }

    public synchronized String lastPayOrderId() {
        return lastPayOrderId;
    }

    /** Pays a top-up of any channel, as its gateway or bank would: the money reaches the user's account. */
    public synchronized boolean payOrder(String orderId) {
        Recharge t = payOrders.get(orderId);
        if (t == null || t.paid) {
            return false;
        }
        t.paid = true;
        User u = users.get(t.userId);
        u.usable += t.money;
        u.log("充值", t.money, t.payTypeName + " " + orderId);
        return true;
    }

    /** The withdraw password the user has set, or null. */
    public synchronized String withdrawPassword(String phone) {
        User u = userByPhone(phone);
        return u == null ? null : u.withdrawPassword;
    }

    /** Moves a stock's price (and its five levels with it), filling orders the new price crosses. */
    public synchronized void setQuote(String code, double price) {
        Stock s = stocks.get(code);
        double d = price - s.current;
        s.current = price;
        s.max = Math.max(s.max, price);
        s.min = Math.min(s.min, price);
        for (int i = 0; i < 5; i++) {
            s.buy[i] = round(s.buy[i] + d);
            s.sell[i] = round(s.sell[i] + d);
        }
        for (Entrust e : entrusts) {
            if (e.status == PENDING && e.code.equals(code) && crosses(e, s)) {
                fill(e, s);
            }
        }
    }

    /** Moves the orders and deals recorded so far this many days into the past. */
    public synchronized void ageOrders(int days) throws java.text.ParseException {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        long back = days * 24L * 3600 * 1000;
        for (Entrust e : entrusts) {
            e.time = format(new Date(f.parse(e.time).getTime() - back));
        }
        for (Deal d : deals) {
            d.time = format(new Date(f.parse(d.time).getTime() - back));
        }
    }

    /**
     * Sets a field of the agents in the server list, as JSON: e.g. ("checkingVersionCode", "44")
     * (above 43 the app counts its version as passed review) or ("viewArray", "[1,1,1,1,1,1,1,0]").
     */
    public synchronized void setAgentField(String field, String json) {
        for (JsonElement e : data.getAsJsonArray("agents")) {
            e.getAsJsonObject().add(field, new JsonParser().parse(json));
        }
    }

    /** Sets a tenant setting (Tenants/GetInfo), e.g. which shortcuts the home page shows. */
    public synchronized void setTenantSetting(String name, String value) {
        data.getAsJsonObject("tenantInfo").addProperty(name, value);
    }

    /** Adds an article under a category (its typeId) and returns its id. */
    public synchronized int addArticle(int typeId, String title) {
        JsonArray articles = data.getAsJsonArray("articles");
        int id = 0;
        for (JsonElement e : articles) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", ++id);
        a.addProperty("typeId", typeId);
        a.addProperty("title", title);
        a.addProperty("imageUrl", "{base}img/a" + id + ".png");
        a.addProperty("time", "2024-04-01 08:00:00");
        a.addProperty("content", title);
        articles.add(a);
        return id;
    }

    /** The version GetAppVersionInfo serves; a code above 43 is newer than the app. */
    public synchronized void setAppVersion(int versionCode, String versionName) {
        JsonObject v = data.getAsJsonObject("appVersion");
        v.addProperty("versionCode", versionCode);
        v.addProperty("versionName", versionName);
    }

    /** The online customer service address GetContactInfo serves (a web page or a tencent:// link). */
    public synchronized void setServiceUrl(String url) {
        data.getAsJsonObject("contact").getAsJsonObject("onlineCustomerServer").addProperty("url", url);
    }

    public synchronized byte[] uploadedFile(String key) {
        return uploads.get(key);
    }

    // ------------------------------------------------------------------ HTTP plumbing

    interface Route {
        Object handle(Req r) throws Exception;
    }

    class Req {
        final HttpExchange ex;
        final Map<String, String> query = new HashMap<>();
        final Map<String, JsonElement> body = new HashMap<>();
        byte[] raw;
        User user;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String p : q.split("&")) {
                    int i = p.indexOf('=');
                    if (i > 0) {
                        query.put(dec(p.substring(0, i)).toLowerCase(Locale.ROOT), dec(p.substring(i + 1)));
                    }
                }
            }
            raw = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (raw.length > 0 && (type == null || !type.startsWith("multipart/"))) {
                JsonElement e = new JsonParser().parse(new String(raw, StandardCharsets.UTF_8));
                if (e.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                        body.put(en.getKey().toLowerCase(Locale.ROOT), en.getValue());
                    }
                }
            }
            String cookies = ex.getRequestHeaders().getFirst("Cookie");
            if (cookies != null) {
                for (String c : cookies.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(SESSION_COOKIE) && sessions.containsKey(kv[1])) {
                        user = users.get(sessions.get(kv[1]));
                    }
                }
            }
        }

        /** Query value by case-insensitive name, or null. */
        String q(String name) {
            return query.get(name.toLowerCase(Locale.ROOT));
        }

        int qInt(String name, int def) {
            String v = q(name);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v);
        }

        /** Body value by case-insensitive key, as ASP.NET binds it, or null. */
        String s(String name) {
            JsonElement e = body.get(name.toLowerCase(Locale.ROOT));
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        int i(String name) {
            String v = s(name);
            return v == null || v.isEmpty() ? 0 : (int) Double.parseDouble(v);
        }

        double d(String name) {
            String v = s(name);
            return v == null || v.isEmpty() ? 0 : Double.parseDouble(v.replace(",", ""));
        }

        boolean b(String name) {
            return "true".equalsIgnoreCase(s(name));
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            synchronized (this) {
                if (path.startsWith("/app/")) {
                    staticConfig(ex, path.substring("/app/".length()));
                } else if (path.startsWith("/img/")) {
                    send(ex, 200, "image/png", png(path.hashCode()));
                } else if (path.startsWith("/download/") && path.endsWith(".apk")) {
                    send(ex, 200, "application/vnd.android.package-archive", apk());
                } else if (path.startsWith("/oss/") && uploads.containsKey(path.substring(5))) {
                    send(ex, 200, "application/octet-stream", uploads.get(path.substring(5)));
                } else if (path.equals("/oss-upload")) {
                    ossUpload(ex);
                } else if (path.startsWith("/article/")) {
                    articlePage(ex, path.substring("/article/".length()));
                } else if (path.equals("/pay/lianlian")) {
                    payPage(ex, new Req(ex));
                } else if (data.getAsJsonObject("pages").has(path.substring(1))) {
                    webPage(ex, path.substring(1), new Req(ex));
                } else {
                    Route route = routes.get(path.substring(1).toLowerCase(Locale.ROOT));
                    Object answer;
                    if (route == null) {
                        answer = fail(404, "接口不存在: " + path);
                    } else {
                        answer = route.handle(new Req(ex));
                    }
                    send(ex, 200, "application/json; charset=utf-8",
                            gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 200, "application/json; charset=utf-8",
                    gson.toJson(fail(500, "服务器错误: " + e)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    // ------------------------------------------------------------------ envelopes

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    static Map<String, Object> ok(Object result) {
        return m("success", true, "result", result, "error", null, "unAuthorizedRequest", false,
                "targetUrl", null, "__abp", true, "code", 0, "message", null);
    }

    static Map<String, Object> fail(int code, String message) {
        return m("success", false, "result", null,
                "error", m("code", code, "message", message, "details", null),
                "unAuthorizedRequest", code == 401, "targetUrl", null, "__abp", true,
                "code", code, "message", message);
    }

    static Map<String, Object> unauthorized() {
        return fail(401, "请先登录");
    }

    /** The double form: the outcome is inside result as a CommonResult. */
    static Map<String, Object> okInner(Object payload) {
        return ok(m("success", true, "isSuccess", true, "errors", new ArrayList<>(), "result", payload));
    }

    static Map<String, Object> failInner(String message) {
        List<String> errors = new ArrayList<>();
        errors.add(message);
        Map<String, Object> f = fail(1, message);
        f.put("result", m("success", false, "isSuccess", false, "errors", errors, "result", null));
        return f;
    }

    static Map<String, Object> page(Req r, List<?> all) {
        int index = Math.max(1, r.qInt("PageIndex", 1));
        int size = r.qInt("PageSize", 10);
        int from = Math.min(all.size(), (index - 1) * size);
        int to = Math.min(all.size(), from + size);
        return ok(m("data", new ArrayList<>(all.subList(from, to)), "totalCount", all.size(),
                "pageIndex", index, "pageSize", size));
    }

    // ------------------------------------------------------------------ routes

    private void route(String path, Route route) {
        routes.put(path.toLowerCase(Locale.ROOT), route);
    }

    /** A route that needs the session user. */
    private void authed(String path, Route route) {
        route(path, r -> r.user == null ? unauthorized() : route.handle(r));
    }

    private void registerRoutes() {
        // account
        route("Common/GetVerifyCodeAsync", this::verifyCode);
        route("Account/SendRegistSms", this::sendRegistSms);
        route("Account/RegistByPhone", this::registByPhone);
        route("Account/Login", this::login);
        authed("api/services/app/user/GetUserInfo", r -> ok(userInfo(r.user)));
        route("api/services/app/user/SendSms", this::sendSms);
        route("api/services/app/user/ResetPassword", this::resetPassword);
        authed("api/services/app/user/ResetPhoneNumber", this::resetPhoneNumber);
        authed("api/services/app/user/SetUserIdentity", this::setUserIdentity);
        authed("api/services/app/user/SetWithdrawPassword", this::setWithdrawPassword);
        authed("api/services/app/user/AddUserBankCard", this::addBankCard);
        authed("api/services/app/user/DeleteUserBankCard", this::deleteBankCard);
        authed("api/services/app/user/GetUserLogs", r -> page(r, r.user.logs));
        authed("api/services/app/user/GetUserCoupons", this::coupons);
        authed("api/services/app/user/GetUserRecharges", r -> page(r, views(r.user.recharges)));
        authed("api/services/app/user/GetUserWithdraws", r -> page(r, views(r.user.withdraws)));
        authed("api/services/app/user/ApplyAuthRecharge", this::applyAuthRecharge);
        authed("api/services/app/user/ConfirmAuthRecharge", this::confirmAuthRecharge);
        authed("api/services/app/user/ApplyAuthResentCode", this::resendAuthCode);
        authed("api/services/app/user/CommitOfflineRecharge", this::offlineRecharge);
        authed("api/services/app/user/CommitOfflineWithdraw", this::offlineWithdraw);
        authed("api/services/app/user/CancelOfflineWithdraw", this::cancelWithdraw);
        authed("Capital/ApplyLianlianWapPayCharge", this::lianLianOrder);
        route("api/services/app/User/GetUserNewComerStatus", this::newComerStatus);
        authed("api/services/app/User/GetUserRedEnvelopes", this::redEnvelopes);
        // risk certification
        authed("api/services/app/User/GetPresignedSetUserRiskCertification", this::presign);
        authed("api/services/app/User/SetUserRiskCertification", this::setRisk);
        authed("api/services/app/User/GetUserRiskCertificationPresigned", r -> okInner(riskInfo(r.user)));
        // tenant and content
        route("api/services/app/Tenants/GetAppVersionInfo", r -> ok(expand(data.get("appVersion"))));
        route("api/services/app/Tenants/GetInfo", this::tenantInfo);
        route("api/services/app/Tenants/GetAppTenantSiteInfos", r -> ok(expand(data.get("siteInfo"))));
        route("api/services/app/Tenants/GetContactInfo", r -> ok(expand(data.get("contact"))));
        route("api/services/app/Tenants/GetPayInfo", r -> ok(expand(data.get("pay"))));
        route("api/services/app/Tenants/GetContractType", r -> ok(expand(data.get("contractType"))));
        route("api/services/app/Free/GetFreeInfo", r -> ok(expand(data.get("free"))));
        route("api/services/app/Advert/GetAppAdvertListByCategory", this::banners);
        route("api/services/app/Article/GetAppAricleListOfNewAsync", this::news);
        route("api/services/app/Article/GetAppArticleListByCategoryIdAsync", this::articlesByCategory);
        route("api/services/app/Article/GetArticleListOfNewByIds", this::articlesByIds);
        // trading
        route("api/services/app/product/GetAllByChargeType", this::products);
        authed("api/services/app/trading/ApplyContract", this::applyContract);
        authed("api/services/app/trading/GetCurrentUserContracts", this::userContracts);
        authed("api/services/app/trading/GetContractLatestInfo", this::contractInfo);
        authed("api/services/app/trading/GetCurrentUserHoldings", this::holdings);
        authed("api/services/app/trading/ApplyEntrust", this::applyEntrust);
        authed("api/services/app/trading/CancelEntrust", this::cancelEntrust);
        authed("api/services/app/trading/GetCurrentUserEntrusts", this::userEntrusts);
        authed("api/services/app/trading/GetCurrentUserDealRecords", this::userDeals);
        authed("api/services/app/trading/CloseContract", this::closeContract);
        authed("api/services/app/trading/SuperaddDepositMoney", this::remargin);
        authed("api/services/app/Trading/WithdrawProfitMoney", this::withdrawProfit);
        authed("api/services/app/trading/ApplyFeeContractOfNewer", this::freeContract);
        authed("api/services/app/trading/ApplyMonthMatchContract", this::applyMonthMatch);
        route("api/services/app/trading/GetMonthMatchRankingAsync", this::monthMatchRanking);
        authed("api/services/app/trading/GetCurrentUserFavorStocks", this::favorStocks);
        authed("api/services/app/trading/AddCurrentUserFavorStock", this::addFavor);
        authed("api/services/app/trading/DeleteCurrentUserFavorStock", this::deleteFavor);
        route("api/services/app/stock/getQuote", r -> ok(quote(stocks.get(r.q("stockcode")))));
        // lottery
        route("api/services/app/Sweepstakes/GetUserLotteryInfo", this::lotteryInfo);
        authed("api/services/app/Sweepstakes/GetPrize", this::prize);
        route("api/services/app/Sweepstakes/GetLotteryLogs", this::lotteryLogs);
        authed("api/services/app/Sweepstakes/GetCreateCoupons", this::createCoupon);
        authed("api/services/app/Sweepstakes/GetWithdrawmoney", this::withdrawRedMoney);
    }

    // ------------------------------------------------------------------ account

    private Object verifyCode(Req r) throws IOException {
        String id = token(16);
        // Six digits: VerifyCodeDialog has six boxes and submits when the sixth is filled.
        String answer = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        captchas.put(id, answer);
        lastCaptcha = answer;
        String image = "data:image/png;base64," + Base64.getEncoder().encodeToString(captchaPng(answer));
        return ok(m("id", id, "data", image, "type", r.qInt("type", 0)));
    }

    private boolean captchaOk(Req r) {
        String answer = captchas.get(r.s("VerifyId"));
        return answer != null && answer.equalsIgnoreCase(r.s("VerifyCode"));
    }

    private String sendCode(String purpose, String phone) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        smsCodes.put(purpose + ":" + phone, code);
        lastSms.put(phone, code);
        return code;
    }

    /** Checks and uses up an SMS code. */
    private boolean codeOk(String purpose, String phone, String code) {
        String key = purpose + ":" + phone;
        if (code != null && code.equals(smsCodes.get(key))) {
            smsCodes.remove(key);
            return true;
        }
        return false;
    }

    private static boolean phoneOk(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    private Object sendRegistSms(Req r) {
        String phone = r.s("PhoneNumber");
        if (!phoneOk(phone)) {
            return fail(1, "手机号格式不正确");
        }
        if (!captchaOk(r)) {
            return fail(2, "图形验证码错误");
        }
        if (userByPhone(phone) != null) {
            return fail(3, "该手机号已注册");
        }
        sendCode("register", phone);
        return ok(null);
    }

    private Object registByPhone(Req r) {
        String phone = r.s("PhoneNumber");
        String password = r.s("Password");
        if (!phoneOk(phone)) {
            return fail(1, "手机号格式不正确");
        }
        if (userByPhone(phone) != null) {
            return fail(3, "该手机号已注册");
        }
        if (r.s("VerifyId") != null && !captchaOk(r)) {
            return fail(2, "图形验证码错误");
        }
        if (password == null || password.length() < 6) {
            return fail(4, "密码至少6位");
        }
        if (!codeOk("register", phone, r.s("Code"))) {
            return fail(5, "短信验证码错误");
        }
        User u = new User(nextId++, phone, password);
        u.sharingKey = token(8);
        String referKey = r.s("ReferKey");
        for (User other : users.values()) {
            if (other.sharingKey.equals(referKey)) {
                u.referrerId = other.id;
                other.referredCount++;
            }
        }
        users.put(u.id, u);
        JsonObject lottery = data.getAsJsonObject("lottery");
        u.chances = lottery.get("registerChances").getAsInt();
        JsonObject c = data.getAsJsonObject("newComerCoupon");
        u.coupons.add(new Coupon(nextId++, c.get("typeName").getAsString(), c.get("totalAmount").getAsDouble(),
                c.get("discountRate").getAsDouble(), c.get("days").getAsInt(), c.get("remark").getAsString()));
        return ok(null);
    }

    private Object login(Req r) throws Exception {
        String account = r.s("UsernameOrEmailAddress");
        String password = r.s("Password");
        User u = userByPhone(account);
        if (u == null || password == null
                || !(password.equals(u.password) || password.equalsIgnoreCase(md5(u.password)))) {
            return fail(1, "手机号或密码错误");
        }
        String sid = token(32);
        sessions.put(sid, u.id);
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        String expires = f.format(new Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000));
        r.ex.getResponseHeaders().add("Set-Cookie",
                SESSION_COOKIE + "=" + sid + "; Path=/; Expires=" + expires + "; HttpOnly");
        return ok(m("userId", u.id, "userName", u.phone));
    }

    private Object sendSms(Req r) {
        int type = r.i("type");
        String phone = r.s("phoneNumber");
        if (phone == null && r.user != null) {
            phone = r.user.phone;
        }
        if (!phoneOk(phone)) {
            return fail(1, "手机号格式不正确");
        }
        // A logged-in user asking for a code to his own phone (no number sent) needs no captcha.
        if (r.s("phoneNumber") != null && !captchaOk(r)) {
            return fail(2, "图形验证码错误");
        }
        if (type == 3) {
            if (r.user == null) {
                return unauthorized();
            }
            if (userByPhone(phone) != null) {
                return fail(3, "该手机号已注册");
            }
        } else if (userByPhone(phone) == null) {
            return fail(6, "该手机号未注册");
        }
        sendCode("sms" + type, phone);
        return ok(null);
    }

    private Object resetPassword(Req r) {
        String phone = r.s("phoneNumber");
        User u = phone != null ? userByPhone(phone) : r.user;
        if (u == null) {
            return phone == null ? unauthorized() : fail(6, "该手机号未注册");
        }
        String password = r.s("password");
        if (password == null || password.length() < 6) {
            return fail(4, "密码至少6位");
        }
        if (!codeOk("sms1", u.phone, r.s("passwordResetCode"))) {
            return fail(5, "短信验证码错误");
        }
        u.password = password;
        return ok(null);
    }

    private Object resetPhoneNumber(Req r) {
        String phone = r.s("phoneNumber");
        if (!phoneOk(phone)) {
            return fail(1, "手机号格式不正确");
        }
        if (userByPhone(phone) != null) {
            return fail(3, "该手机号已注册");
        }
        if (!codeOk("sms3", phone, r.s("phoneNumberResetCode"))) {
            return fail(5, "短信验证码错误");
        }
        r.user.phone = phone;
        return ok(null);
    }

    private Object setWithdrawPassword(Req r) {
        String password = r.s("password");
        if (password == null || password.length() < 6) {
            return fail(4, "密码至少6位");
        }
        if (!codeOk("sms1", r.user.phone, r.s("passwordResetCode"))) {
            return fail(5, "短信验证码错误");
        }
        r.user.withdrawPassword = password;
        return ok(null);
    }

    private Object setUserIdentity(Req r) {
        String name = r.s("RealName");
        String idCard = r.s("IdentityCardNumber");
        if (name == null || name.trim().isEmpty()) {
            return fail(1, "请输入真实姓名");
        }
        if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
            return fail(2, "身份证号码格式不正确");
        }
        if (r.user.identity) {
            return fail(3, "已通过实名认证");
        }
        r.user.realName = name.trim();
        r.user.idCard = idCard;
        r.user.identity = true;
        return ok(null);
    }

    private Object addBankCard(Req r) {
        int bankId = r.i("BankId");
        String number = r.s("BankCardNumber");
        String bank = null;
        for (JsonElement e : data.getAsJsonArray("banks")) {
            if (e.getAsJsonObject().get("id").getAsInt() == bankId) {
                bank = e.getAsJsonObject().get("name").getAsString();
            }
        }
        if (bank == null) {
            return fail(1, "请选择银行");
        }
        if (number == null || !number.matches("\\d{12,19}")) {
            return fail(2, "银行卡号格式不正确");
        }
        for (Card c : r.user.banks) {
            if (c.number.equals(number)) {
                return fail(3, "该银行卡已添加");
            }
        }
        r.user.banks.add(new Card(nextId++, bankId, bank, number));
        return ok(null);
    }

    private Object deleteBankCard(Req r) {
        int id = r.i("Id");
        for (Iterator<Card> it = r.user.banks.iterator(); it.hasNext(); ) {
            if (it.next().id == id) {
                it.remove();
                return ok(null);
            }
        }
        return fail(1, "银行卡不存在");
    }

    private Object coupons(Req r) {
        int status = r.qInt("status", 0);
        List<Object> list = new ArrayList<>();
        for (Coupon c : r.user.coupons) {
            if (status == 0 || c.status() == status) {
                list.add(c.view());
            }
        }
        return ok(list);
    }

    private Object offlineRecharge(Req r) {
        double money = r.d("Money");
        int way = r.i("RechargeWay");
        String account = r.s("Account");
        String serial = r.s("SerialNumber");
        String remark = r.s("Remark");
        if (money <= 0) {
            return failInner("请输入充值金额");
        }
        String payType = way == 2 ? "微信转账" : way == 3 ? "支付宝转账" : "银行转账";
        topUp(r.user, money, payType, account, serial, remark);
        return okInner(null);
    }

    /** Records a top-up, unpaid until payOrder is called for it; returns its order id. */
    private String topUp(User u, double money, String payType, String account, String serial, String remark) {
        Recharge t = new Recharge(nextId++, u.id, money, payType, account, serial, remark);
        u.recharges.add(0, t);
        lastPayOrderId = String.valueOf(t.id);
        payOrders.put(lastPayOrderId, t);
        return lastPayOrderId;
    }

    private Object offlineWithdraw(Req r) {
        int cardId = r.i("UserBankId");
        double money = r.d("Money");
        Card card = null;
        for (Card c : r.user.banks) {
            if (c.id == cardId) {
                card = c;
            }
        }
        if (card == null) {
            return failInner("请选择提现银行卡");
        }
        if (money <= 0) {
            return failInner("请输入提现金额");
        }
        if (money > r.user.usable + 1e-9) {
            return failInner("可用余额不足");
        }
        r.user.usable -= money;
        r.user.frozen += money;
        r.user.withdraws.add(0, new Withdraw(nextId++, money, card.masked()));
        r.user.log("提现冻结", -money, card.display());
        return okInner(null);
    }

    private Object cancelWithdraw(Req r) {
        int id = r.i("Id");
        for (Withdraw w : r.user.withdraws) {
            if (w.id == id) {
                if (w.status != 1) {
                    return failInner("该提现已处理，不能取消");
                }
                w.status = 3;
                r.user.frozen -= w.money;
                r.user.usable += w.money;
                r.user.log("提现取消", w.money, w.card);
                return okInner(null);
            }
        }
        return failInner("提现记录不存在");
    }

    private Object applyAuthRecharge(Req r) {
        String card = r.s("CardNumber");
        if (card == null || !card.matches("\\d{12,19}")) {
            return fail(2, "银行卡号格式不正确");
        }
        int id = r.user.id; // the app names the application by the user's id in confirm and resend
        // The app sends the amount in Type.
        authRecharges.put(id, new String[]{String.valueOf(r.user.id), card, sendCode("auth", r.user.phone), r.s("Type")});
        return ok(m("id", id));
    }

    private Object confirmAuthRecharge(Req r) {
        String[] a = authRecharges.get(r.i("Id"));
        if (a == null || !a[0].equals(String.valueOf(r.user.id))) {
            return fail(1, "认证申请不存在");
        }
        String code = r.s("Code");
        if (!a[2].equals(code)) {
            return fail(5, "短信验证码错误");
        }
        authRecharges.remove(r.i("Id"));
        topUp(r.user, Double.parseDouble(a[3]), "快捷充值", a[1], null, "");
        return ok(null);
    }

    private Object resendAuthCode(Req r) {
        String[] a = authRecharges.get(r.i("Id"));
        if (a == null || !a[0].equals(String.valueOf(r.user.id))) {
            return fail(1, "认证申请不存在");
        }
        a[2] = sendCode("auth", r.user.phone);
        return ok(null);
    }

    private Object lianLianOrder(Req r) {
        Card card = null;
        for (Card c : r.user.banks) {
            if (String.valueOf(c.id).equals(r.q("UserBankId"))) {
                card = c;
            }
        }
        if (card == null) {
            return failInner("请选择银行卡");
        }
        String money = r.q("Money");
        double amount = money == null || money.isEmpty() ? 0 : Double.parseDouble(money.replace(",", ""));
        if (amount <= 0) {
            return failInner("请输入充值金额");
        }
        String order = topUp(r.user, amount, "连连支付", card.display(), null, "");
        return okInner(m("url", url() + "pay/lianlian?order=" + order, "orderId", order));
    }

    private void payPage(HttpExchange ex, Req r) throws IOException {
        Recharge o = payOrders.get(r.q("order"));
        String body = o == null ? "<p>订单不存在</p>"
                : "<h3>连连支付</h3><p>订单 " + o.id + "</p><p>金额 " + money(o.money) + " 元</p><p>"
                + o.account + "</p><p>" + (o.paid ? "已支付" : "待支付") + "</p>";
        send(ex, 200, "text/html; charset=utf-8", html("连连支付", body));
    }

    private Object newComerStatus(Req r) {
        User u = r.user;
        boolean hasContract = false;
        boolean hasStock = false;
        if (u != null) {
            for (Contract c : contracts) {
                if (c.userId == u.id) {
                    hasContract = true;
                    hasStock |= !c.holdings.isEmpty();
                }
            }
            for (Deal d : deals) {
                hasStock |= d.contract.userId == u.id;
            }
        }
        return ok(m("isLogin", u != null, "isRegister", u != null, "isIdentity", u != null && u.identity,
                "hasBindBankCard", u != null && !u.banks.isEmpty(),
                "hasRecharge", u != null && u.recharges.stream().anyMatch(t -> t.paid),
                "hasContract", hasContract, "hasStock", hasStock));
    }

    private Object redEnvelopes(Req r) {
        String exchangeType = r.q("ExchangeType");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> e : r.user.redRecords) {
            if (exchangeType == null || exchangeType.isEmpty() || exchangeType.equals(String.valueOf(e.get("exchangeType")))) {
                list.add(e);
            }
        }
        return page(r, list);
    }

    // ------------------------------------------------------------------ risk certification

    private Object presign(Req r) {
        int type = r.qInt("type", 0);
        String fileName = r.q("fileName");
        if (type < 1 || type > 4) {
            return failInner("认证类型不正确");
        }
        String ext = type == 4 ? ".mp4" : ".jpg";
        if (fileName != null && fileName.lastIndexOf('.') >= 0) {
            String e = fileName.substring(fileName.lastIndexOf('.')).toLowerCase(Locale.ROOT);
            if (type != 4 && (e.equals(".png") || e.equals(".jpeg"))) {
                ext = e;
            }
        }
        String key = "risk/" + r.user.id + "/" + type + "_" + token(8) + ext;
        String policy = token(24);
        presigned.put(key, new String[]{policy, String.valueOf(r.user.id)});
        // The form fields follow an OSS PostObject upload, but the values differ from what OSS
        // expects. The policy here is a random token, not a Base64 JSON document with an expiry
        // and conditions. The signature is the MD5 hex of policy plus key, where OSS expects a
        // Base64 HMAC-SHA1 of the Base64 policy under the access key secret. Only ossUpload below
        // accepts this pair.
        return okInner(m("url", url() + "oss-upload", "params", m("OSSAccessKeyId", "stub",
                "policy", policy, "signature", md5(policy + key), "bucket", "stub", "key", key)));
    }

    private void ossUpload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] raw = readAll(ex.getRequestBody());
        if (!"POST".equals(ex.getRequestMethod()) || type == null || !type.contains("boundary=")) {
            send(ex, 400, "text/plain", "multipart POST expected".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, byte[]> parts = multipart(raw, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : null;
        String[] p = presigned.get(key);
        String policy = parts.containsKey("policy") ? new String(parts.get("policy"), StandardCharsets.UTF_8) : null;
        String signature = parts.containsKey("signature") ? new String(parts.get("signature"), StandardCharsets.UTF_8) : null;
        // OSS would verify an HMAC-SHA1 signature and enforce the policy's expiry and conditions,
        // answering failures with an XML error. This stub does less: it checks only that the
        // policy token matches the one handed out for this key and that the MD5 matches. It
        // answers failures with a plain-text 403. It also ignores the bucket and OSSAccessKeyId
        // fields entirely.
        if (p == null || !p[0].equals(policy) || !md5(policy + key).equals(signature) || !parts.containsKey("file")) {
            send(ex, 403, "text/plain", "bad policy".getBytes(StandardCharsets.UTF_8));
            return;
        }
        uploads.put(key, parts.get("file"));
        send(ex, 204, "text/plain", new byte[0]);
    }

    private Object setRisk(Req r) {
        User u = r.user;
        String object = r.s("Objectname");
        int type = r.i("Type");
        if (object != null) {
            String[] p = presigned.get(object);
            if (p == null || !p[1].equals(String.valueOf(u.id)) || !uploads.containsKey(object)) {
                return failInner("文件未上传");
            }
            if (type < 1 || type > 4) {
                return failInner("认证类型不正确");
            }
            u.riskUrls.put(type, url() + "oss/" + object);
        }
        if (r.b("IsApplyAudit")) {
            if (!(u.riskUrls.containsKey(1) && u.riskUrls.containsKey(2) && u.riskUrls.containsKey(3))) {
                return failInner("请先上传身份证正反面及手持照片");
            }
            u.riskStatus = 1;
            u.riskUpload = 2;
        }
        Map<String, Object> answer = okInner(object == null ? null : m("objectName", object, "url", url() + "oss/" + object));
        answer.put("message", object == null ? "已提交审核" : new String[]{"身份证正面", "身份证反面", "手持身份证照片", "视频"}[type - 1] + "已保存");
        return answer;
    }

    private Map<String, Object> riskInfo(User u) {
        String[] names = {"未提交", "审核中", "已通过", "未通过"};
        return m("status", u.riskStatus, "uploadStatus", u.riskUpload, "statusName", names[u.riskStatus],
                "remark", null, "idFrontUrl", u.riskUrls.get(1), "idBackUrl", u.riskUrls.get(2),
                "idHandUrl", u.riskUrls.get(3), "idVideoUrl", u.riskUrls.get(4));
    }

    // ------------------------------------------------------------------ tenant and content

    private Object tenantInfo(Req r) {
        JsonElement v = data.getAsJsonObject("tenantInfo").get(r.q("name"));
        return ok(v == null ? null : expand(v.getAsString()));
    }

    private Object banners(Req r) {
        int type = r.qInt("typeId", 0);
        List<Object> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("banners")) {
            if (e.getAsJsonObject().get("typeId").getAsInt() == type) {
                list.add(expand(e));
            }
        }
        return ok(list);
    }

    private Map<String, Object> newsView(JsonObject a) {
        return m("id", a.get("id").getAsInt(), "title", a.get("title").getAsString(),
                "imageUrl", expand(a.get("imageUrl").getAsString()), "time", a.get("time").getAsString(),
                "detailUrl", url() + "article/" + a.get("id").getAsInt(), "type", a.get("typeId").getAsInt());
    }

    private Object news(Req r) {
        int type = r.qInt("typeId", 0);
        List<Object> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("articles")) {
            if (e.getAsJsonObject().get("typeId").getAsInt() == type) {
                list.add(newsView(e.getAsJsonObject()));
            }
        }
        if (r.q("maxCount") != null) {
            return ok(new ArrayList<>(list.subList(0, Math.min(list.size(), r.qInt("maxCount", 10)))));
        }
        Map<String, Object> paged = page(r, list);
        return ok(((Map<?, ?>) paged.get("result")).get("data"));
    }

    private Object articlesByCategory(Req r) {
        int category = r.qInt("CategoryId", 0);
        List<Object> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("typeId").getAsInt() == category) {
                list.add(m("id", a.get("id").getAsInt(), "title", a.get("title").getAsString(),
                        "image1Src", expand(a.get("imageUrl").getAsString()),
                        "publishTime", a.get("time").getAsString(),
                        "detailUrl", url() + "article/" + a.get("id").getAsInt()));
            }
        }
        return page(r, list);
    }

    private Object articlesByIds(Req r) {
        List<String> ids = new ArrayList<>();
        for (String id : String.valueOf(r.q("ids")).split(",")) {
            ids.add(id.trim());
        }
        List<Object> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("articles")) {
            if (ids.contains(e.getAsJsonObject().get("id").getAsString())) {
                list.add(newsView(e.getAsJsonObject()));
            }
        }
        return ok(list);
    }

    private void articlePage(HttpExchange ex, String id) throws IOException {
        for (JsonElement e : data.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("id").getAsString().equals(id)) {
                send(ex, 200, "text/html; charset=utf-8", html(a.get("title").getAsString(),
                        "<h3>" + a.get("title").getAsString() + "</h3><p>" + a.get("time").getAsString()
                                + "</p><p>" + a.get("content").getAsString() + "</p>"));
                return;
            }
        }
        send(ex, 404, "text/html; charset=utf-8", html("404", "<p>文章不存在</p>"));
    }

    /**
     * The web pages the app opens (about, agreements, limits, sharing, back office): data.json's
     * title and text, each {name} filled from the query; the sharing page names its inviter.
     */
    private void webPage(HttpExchange ex, String path, Req r) throws IOException {
        JsonObject page = data.getAsJsonObject("pages").getAsJsonObject(path);
        String title = page.get("title").getAsString();
        String text = expand(page.get("text").getAsString());
        if (path.equals("share/sharing")) {
            User inviter = null;
            for (User u : users.values()) {
                if (u.sharingKey.equals(r.q("key"))) {
                    inviter = u;
                }
            }
            if (inviter == null) {
                send(ex, 404, "text/html; charset=utf-8", html("404", "<p>邀请链接不存在</p>"));
                return;
            }
            text = text.replace("{inviter}", maskedPhone(inviter.phone));
        }
        text = java.util.regex.Pattern.compile("\\{(\\w+)}").matcher(text)
                .replaceAll(m -> java.util.regex.Matcher.quoteReplacement(String.valueOf(r.q(m.group(1)))));
        send(ex, 200, "text/html; charset=utf-8", html(title, "<h3>" + title + "</h3><p>" + text + "</p>"));
    }

    /** The static config host: server list, store-check article ids, splash ad. */
    private void staticConfig(HttpExchange ex, String file) throws IOException {
        Object answer = null;
        if (file.matches("shenhe/app_server_list_\\w+\\.json")) {
            List<Object> agents = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("agents")) {
                JsonObject a = expand(e).getAsJsonObject();
                a.addProperty("hostUrl", url());
                agents.add(a);
            }
            answer = m("success", true, "code", 0, "message", null, "agents", agents);
        } else if (file.equals("shenhe/store_check_article_ids.json")) {
            Map<String, Object> ids = m("success", true, "code", 0, "message", null);
            String[][] kinds = {{"newsIds", "news"}, {"stockSkillIds", "stockSkill"}, {"tradeKnowledgeIds", "tradeKnowledge"}};
            for (String[] k : kinds) {
                StringBuilder sb = new StringBuilder();
                for (JsonElement e : data.getAsJsonArray("articles")) {
                    JsonObject a = e.getAsJsonObject();
                    if (a.has("storeCheck") && a.get("storeCheck").getAsString().equals(k[1])) {
                        sb.append(sb.length() == 0 ? "" : ",").append(a.get("id").getAsInt());
                    }
                }
                ids.put(k[0], sb.toString());
            }
            answer = ids;
        } else if (file.equals("Ad/ad.json")) {
            answer = ok(expand(data.get("ad")));
        }
        if (answer == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ------------------------------------------------------------------ trading

    private JsonObject product(int id) {
        for (JsonElement e : data.getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private Object products(Req r) {
        int chargeType = r.qInt("chargeType", 0);
        List<Object> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("chargeType").getAsInt() == chargeType) {
                list.add(expand(e));
            }
        }
        return ok(list);
    }

    /** The session user's contract of this id; a match id finds the user's account in that match. */
    private Contract contractOf(Req r, int id) {
        for (Contract c : contracts) {
            if (c.id == id && c.userId == r.user.id) {
                return c;
            }
        }
        return null;
    }

    private Object applyContract(Req r) {
        JsonObject p = product(r.i("ProductId"));
        int deposit = r.i("DepositMoney");
        int couponId = r.i("CouponId");
        if (p == null) {
            return failInner("配资方案不存在");
        }
        if (deposit < 200 || deposit % 100 != 0) {
            return failInner("保证金至少200元且为100的整数倍");
        }
        Coupon coupon = null;
        if (couponId > 0) {
            for (Coupon c : r.user.coupons) {
                if (c.id == couponId && c.status() == 1) {
                    coupon = c;
                }
            }
            if (coupon == null) {
                return failInner("优惠券不可用");
            }
        }
        int borrowTimes = p.get("borrowTimes").getAsInt();
        double borrow = deposit * (double) borrowTimes;
        double fee = p.get("chargeType").getAsInt() == 4 ? 0
                : round(borrow * p.get("interestRate").getAsDouble() * p.get("minPeriods").getAsInt());
        double discount = coupon == null ? 0 : Math.min(fee, coupon.amount);
        double pay = deposit + fee - discount;
        if (pay > r.user.usable + 1e-9) {
            return failInner("账户余额不足，请先充值");
        }
        Contract c = new Contract(nextId++, r.user.id, p.get("name").getAsString(), p.get("id").getAsInt(),
                deposit, borrow, p.get("minPeriods").getAsInt());
        c.interestPaid = fee - discount;
        c.warnRate = p.get("warnLineRate").getAsDouble();
        c.closeRate = p.get("closeLineRate").getAsDouble();
        c.userProfitRate = p.get("userProfitRate").getAsDouble();
        c.autoDelay = r.b("IsAutoDelay");
        contracts.add(c);
        if (coupon != null) {
            coupon.used = true;
        }
        r.user.usable -= pay;
        r.user.log("申请配资", -pay, c.name + " 保证金" + deposit + " 管理费" + money(fee - discount));
        r.user.chances++;
        return okInner(m("contractId", c.id));
    }

    private Map<String, Object> contractView(Contract c) {
        return m("id", c.id, "name", c.name, "productId", c.productId, "status", c.status,
                "statusName", c.status == 2 ? "操盘中" : "已结算",
                "startMoney", money(c.startMoney()), "startDate", c.startDate, "endDate", c.endDate,
                "profit", money(c.profit()), "marketValue", money(c.marketValue()),
                "usableMoney", money(c.usable()), "balanceMoney", money(c.cash), "totalAsset", money(c.totalAsset()),
                "frozenMoney", money(c.frozenCash), "warnLineMoney", money(c.warnLine()),
                "closeLineMoney", money(c.closeLine()), "borrowMoney", money(c.borrow),
                "depositMoney", money(c.deposit), "interestPaid", money(c.interestPaid),
                "userProfitRate", c.userProfitRate * 100, "isAutoDelay", c.autoDelay);
    }

    private Object userContracts(Req r) {
        int status = r.qInt("Status", 2);
        List<Object> list = new ArrayList<>();
        for (Contract c : contracts) {
            if (c.userId == r.user.id && (status == 2) == (c.status == 2)) {
                list.add(contractView(c));
            }
        }
        return page(r, list);
    }

    private Object contractInfo(Req r) {
        Contract c = contractOf(r, r.qInt("contractId", 0));
        if (c == null) {
            return fail(1, "合约不存在");
        }
        Map<String, Object> v = contractView(c);
        List<Object> held = new ArrayList<>();
        for (Holding h : c.holdings.values()) {
            Stock s = stocks.get(h.code);
            held.add(m("stockCode", h.code, "stockName", s.name, "currentPrice", price(s.current),
                    "marketValue", money(h.amount * s.current), "sellableAmount", h.amount - h.frozen));
        }
        v.put("stocks", held);
        return ok(v);
    }

    private Object holdings(Req r) {
        int contractId = r.qInt("ContractId", 0);
        List<Object> list = new ArrayList<>();
        for (Contract c : contracts) {
            if (c.userId != r.user.id || (contractId != 0 && c.id != contractId)) {
                continue;
            }
            for (Holding h : c.holdings.values()) {
                Stock s = stocks.get(h.code);
                list.add(m("contractId", c.id, "stockCode", h.code, "stockName", s.name,
                        "currentPrice", price(s.current), "dealAveragePrice", price(h.cost / h.amount),
                        "holdingAmount", h.amount, "sellableAmount", h.amount - h.frozen,
                        "marketValue", money(h.amount * s.current), "profit", money(h.amount * s.current - h.cost)));
            }
        }
        return page(r, list);
    }

    private Object applyEntrust(Req r) {
        Contract c = contractOf(r, r.i("ContractId"));
        int tradeType = r.i("TradeType");
        String code = r.s("StockCode");
        double price = r.d("Price");
        int amount = r.i("Amount");
        if (c == null || c.status != 2) {
            return fail(1, "合约不存在或已结算");
        }
        Stock s = stocks.get(code);
        if (s == null) {
            return fail(2, "股票代码不存在");
        }
        if (amount <= 0 || (tradeType == 0 && amount % 100 != 0)) {
            return fail(3, "委托数量须为100股的整数倍");
        }
        if (price <= 0 || price > round(s.close * 1.1) + 1e-9 || price < round(s.close * 0.9) - 1e-9) {
            return fail(4, "委托价格超出涨跌停范围");
        }
        Holding h = c.holdings.get(code);
        if (tradeType == 0 && price * amount > c.usable() + 1e-9) {
            return fail(5, "可用资金不足");
        }
        if (tradeType != 0 && (h == null || h.amount - h.frozen < amount)) {
            return fail(6, "可卖数量不足");
        }
        Entrust e = new Entrust(nextId++, c, code, tradeType == 0 ? 0 : 1, price, amount);
        entrusts.add(0, e);
        place(e);
        return ok(m("id", e.id, "entrustId", e.id, "status", e.status));
    }

    /** Freezes what an order needs, then fills it at once if the current price allows. */
    private void place(Entrust e) {
        Contract c = e.contract;
        if (e.tradeType == 0) {
            c.frozenCash += e.price * e.amount;
        } else {
            c.holdings.get(e.code).frozen += e.amount;
        }
        Stock s = stocks.get(e.code);
        if (crosses(e, s)) {
            fill(e, s);
        }
    }

    private static boolean crosses(Entrust e, Stock s) {
        return e.tradeType == 0 ? e.price >= s.current - 1e-9 : e.price <= s.current + 1e-9;
    }

    /** Fills an order at the current price, moving cash and shares in its contract. */
    private void fill(Entrust e, Stock s) {
        Contract c = e.contract;
        Holding h = c.holdings.get(e.code);
        double money = round(s.current * e.amount);
        if (e.tradeType == 0) {
            c.frozenCash -= e.price * e.amount;
            if (h == null) {
                h = new Holding(e.code);
                c.holdings.put(e.code, h);
            }
            h.amount += e.amount;
            h.cost += money;
            c.cash -= money;
        } else {
            h.frozen -= e.amount;
            h.cost -= h.cost * e.amount / h.amount;
            h.amount -= e.amount;
            if (h.amount == 0) {
                c.holdings.remove(e.code);
            }
            c.cash += money;
        }
        e.status = FILLED;
        e.dealPrice = s.current;
        deals.add(0, new Deal(nextId++, e, s.current));
    }

    private Object cancelEntrust(Req r) {
        int id = r.i("EntrustId");
        for (Entrust e : entrusts) {
            if (e.id == id && e.contract.userId == r.user.id) {
                if (e.status != PENDING) {
                    return fail(1, "该委托不能撤销");
                }
                cancel(e);
                return ok(null);
            }
        }
        return fail(2, "委托不存在");
    }

    private void cancel(Entrust e) {
        Contract c = e.contract;
        if (e.tradeType == 0) {
            c.frozenCash -= e.price * e.amount;
        } else {
            c.holdings.get(e.code).frozen -= e.amount;
        }
        e.status = CANCELLED;
    }

    private boolean listed(Req r, Contract c, String time) {
        int want = r.qInt("ContractId", 0);
        return c.userId == r.user.id && (want == 0 || want == c.id)
                && (!"true".equalsIgnoreCase(r.q("IsTodayOnly")) || time.startsWith(today()));
    }

    private Object userEntrusts(Req r) {
        boolean cancelable = "true".equalsIgnoreCase(r.q("IsCancelableOnly"));
        List<Object> list = new ArrayList<>();
        for (Entrust e : entrusts) {
            if (listed(r, e.contract, e.time) && (!cancelable || e.status == PENDING)) {
                list.add(m("id", e.id, "contractId", e.contract.id, "stockCode", e.code,
                        "stockName", stocks.get(e.code).name, "entrustPrice", price(e.price),
                        "entrustAmount", e.amount, "entrustTime", e.time, "entrustType", e.tradeType == 0 ? 1 : 2,
                        "tradeType", e.tradeType, "tradeTypeName", e.tradeType == 0 ? "买入" : "卖出",
                        "status", e.status,
                        "statusName", e.status == PENDING ? "已报" : e.status == FILLED ? "已成" : "已撤",
                        "dealAveragePrice", e.status == FILLED ? price(e.dealPrice) : "0.00",
                        "totalDealAmount", e.status == FILLED ? e.amount : 0));
            }
        }
        return page(r, list);
    }

    private Object userDeals(Req r) {
        List<Object> list = new ArrayList<>();
        for (Deal d : deals) {
            if (listed(r, d.contract, d.time)) {
                list.add(m("id", d.id, "contractId", d.contract.id, "stockCode", d.code,
                        "stockName", stocks.get(d.code).name, "tradeType", d.tradeType,
                        "tradeTypeName", d.tradeType == 0 ? "买入" : "卖出", "dealPrice", price(d.price),
                        "dealAmount", d.amount, "dealMoney", money(d.price * d.amount), "dealTime", d.time));
            }
        }
        return page(r, list);
    }

    private Object closeContract(Req r) {
        Contract c = contractOf(r, r.i("ContractId"));
        if (c == null || c.status != 2) {
            return failInner("合约不存在或已结算");
        }
        for (Entrust e : entrusts) {
            if (e.contract == c && e.status == PENDING) {
                cancel(e);
            }
        }
        for (Holding h : new ArrayList<>(c.holdings.values())) {
            Entrust e = new Entrust(nextId++, c, h.code, 1, stocks.get(h.code).current, h.amount);
            entrusts.add(0, e);
            place(e);
        }
        double profit = c.profit();
        double back = c.cash - c.borrow - (profit > 0 ? profit * (1 - c.userProfitRate) : 0);
        back = Math.max(0, round(back));
        c.status = 3;
        c.settledMoney = back;
        c.cash = 0;
        r.user.usable += back;
        r.user.log("合约结算", back, c.name + " #" + c.id);
        return okInner(m("settledMoney", money(back)));
    }

    private Object remargin(Req r) {
        Contract c = contractOf(r, r.i("ContractId"));
        double money = r.d("Money");
        if (c == null || c.status != 2) {
            return failInner("合约不存在或已结算");
        }
        if (money <= 0) {
            return failInner("请输入追加金额");
        }
        if (money > r.user.usable + 1e-9) {
            return failInner("账户余额不足，请先充值");
        }
        r.user.usable -= money;
        c.deposit += money;
        c.cash += money;
        r.user.log("追加保证金", -money, c.name + " #" + c.id);
        return okInner(null);
    }

    private Object withdrawProfit(Req r) {
        Contract c = contractOf(r, r.i("contractId"));
        double money = r.d("profitMoney");
        if (c == null || c.status != 2) {
            return failInner("合约不存在或已结算");
        }
        if (money <= 0) {
            return failInner("请输入提取金额");
        }
        if (money > c.profit() + 1e-9 || money > c.usable() + 1e-9) {
            return failInner("可提取盈利不足");
        }
        c.cash -= money;
        r.user.usable += money;
        r.user.log("提取盈利", money, c.name + " #" + c.id);
        Map<String, Object> done = okInner(null);
        done.put("message", "盈利已提取到账户余额");
        return done;
    }

    private Object freeContract(Req r) {
        if (r.user.freeUsed) {
            return failInner("您已参加过免费体验");
        }
        JsonObject f = data.getAsJsonObject("free");
        double userAmount = Double.parseDouble(f.get("userAmount").getAsString());
        double platform = Double.parseDouble(f.get("platformAmount").getAsString());
        if (userAmount > r.user.usable + 1e-9) {
            return failInner("账户余额不足，请先充值");
        }
        Contract c = new Contract(nextId++, r.user.id, f.get("title").getAsString(), 0, userAmount, platform,
                Integer.parseInt(f.get("days").getAsString()));
        c.warnRate = 0.5;
        c.closeRate = 0.3;
        c.userProfitRate = 1;
        contracts.add(c);
        r.user.freeUsed = true;
        r.user.usable -= userAmount;
        r.user.log("免费体验", -userAmount, c.name + " #" + c.id);
        return okInner(m("contractId", c.id));
    }

    private Object applyMonthMatch(Req r) {
        String month = today().substring(0, 7);
        List<Contract> joined = monthMatch.computeIfAbsent(month, k -> new ArrayList<>());
        for (Contract c : joined) {
            if (c.userId == r.user.id) {
                return failInner("您已报名本月大赛");
            }
        }
        // The user's account in the match: simulated money of the platform, traded like a contract
        // under the match's id; none of it is paid out.
        Contract c = new Contract(MATCH_ID, r.user.id, "月赛账户", 0, 0, 100000, 30);
        contracts.add(c);
        joined.add(c);
        return okInner(m("contractId", c.id));
    }

    private Object monthMatchRanking(Req r) {
        List<Object[]> rows = new ArrayList<>();
        for (Contract c : monthMatch.getOrDefault(today().substring(0, 7), new ArrayList<>())) {
            rows.add(new Object[]{users.get(c.userId).phone, c.profit(), c.profit() * 100 / c.startMoney()});
        }
        rows.sort((a, b) -> Double.compare((double) b[1], (double) a[1]));
        List<Object> list = new ArrayList<>();
        for (Object[] row : rows) {
            String phone = (String) row[0];
            list.add(m("phoneNumber", maskedPhone(phone),
                    "profitMoney", money((double) row[1]), "profitPercent", money((double) row[2])));
        }
        return ok(m("contracts", list));
    }

    private Object favorStocks(Req r) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, String> f : r.user.favorCodes.entrySet()) {
            Stock s = stocks.get(f.getValue());
            list.add(m("id", f.getKey(), "userId", r.user.id, "stockCode", s.code, "stockName", s.name,
                    "currentPrice", price(s.current)));
        }
        return ok(list);
    }

    private Object addFavor(Req r) {
        String code = r.s("StockCode");
        if (!stocks.containsKey(code)) {
            return fail(1, "股票代码不存在");
        }
        if (r.user.favorCodes.containsValue(code)) {
            return fail(2, "已在自选股中");
        }
        int id = nextId++;
        r.user.favorCodes.put(id, code);
        return ok(m("id", id));
    }

    private Object deleteFavor(Req r) {
        int id = r.i("Id");
        if (r.user.favorCodes.remove(id) == null) {
            return fail(1, "自选股不存在");
        }
        return ok(null);
    }

    /** An unknown code answers success with a null result. */
    private Map<String, Object> quote(Stock s) {
        if (s == null) {
            return null;
        }
        Map<String, Object> q = m("code", s.code, "name", s.name, "currentPrice", price(s.current),
                "closePrice", price(s.close), "openPrice", price(s.open), "maxPrice", price(s.max),
                "minPrice", price(s.min), "dealCount", s.dealCount, "dealMoney", money(s.dealMoney));
        for (int i = 0; i < 5; i++) {
            q.put("buy" + (i + 1) + "Price", price(s.buy[i]));
            q.put("buy" + (i + 1) + "Count", s.buyCount[i]);
            q.put("sell" + (i + 1) + "Price", price(s.sell[i]));
            q.put("sell" + (i + 1) + "Count", s.sellCount[i]);
        }
        return q;
    }

    // ------------------------------------------------------------------ lottery

    private void rollLotteryDay() {
        if (!lotteryDay.equals(today())) {
            lotteryDay = today();
            lotteryUsedToday = 0;
        }
    }

    private Object lotteryInfo(Req r) {
        rollLotteryDay();
        int total = data.getAsJsonObject("lottery").get("tenantDailyChances").getAsInt();
        return ok(m("tenantTodayTotalChange", total, "tenantTodayUseChange", lotteryUsedToday,
                "tenantTodayResidualChange", total - lotteryUsedToday,
                "userChance", r.user == null ? 0 : r.user.chances, "isError", false, "errorMessage", "",
                "money", r.user == null ? 0 : round(r.user.redMoney)));
    }

    private Object prize(Req r) {
        rollLotteryDay();
        JsonObject lottery = data.getAsJsonObject("lottery");
        int total = lottery.get("tenantDailyChances").getAsInt();
        if (r.user.chances <= 0) {
            return fail(1, "您的抽奖机会已用完");
        }
        if (lotteryUsedToday >= total) {
            return fail(2, "今日抽奖次数已用完");
        }
        JsonArray prizes = lottery.getAsJsonArray("prizes");
        int weights = 0;
        for (JsonElement e : prizes) {
            weights += e.getAsJsonObject().get("weight").getAsInt();
        }
        int pick = random.nextInt(weights);
        JsonObject p = null;
        for (JsonElement e : prizes) {
            p = e.getAsJsonObject();
            pick -= p.get("weight").getAsInt();
            if (pick < 0) {
                break;
            }
        }
        if (!nextPrizes.isEmpty()) {
            p = prizes.get(nextPrizes.remove(0)).getAsJsonObject();
        }
        r.user.chances--;
        lotteryUsedToday++;
        double money = p.get("money").getAsDouble();
        String name = p.get("name").getAsString();
        String kind = p.get("kind").getAsString();
        if (kind.equals("cash")) {
            r.user.redMoney += money;
            r.user.redRecords.add(0, m("creationTime", now(), "exchangeType", 1, "exchangeTypeName", "抽奖获得",
                    "money", money(money), "remark", name));
        } else if (kind.equals("coupon")) {
            r.user.coupons.add(new Coupon(nextId++, "抽奖优惠券", money, 0, 30, name));
        }
        int id = nextId++;
        lotteryLogs.add(0, m("id", id, "userName", maskedPhone(r.user.phone),
                "nickName", r.user.realName, "prize", name, "prizeTime", now(), "phone", r.user.phone));
        return ok(m("id", id, "giftId", p.get("giftId").getAsInt(), "userChance", r.user.chances,
                "tenantTodayResidualChange", total - lotteryUsedToday, "money", money, "name", name));
    }

    private Object lotteryLogs(Req r) {
        String userName = r.q("UserName");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> log : lotteryLogs) {
            if (userName == null || userName.isEmpty() || userName.equals(log.get("phone"))) {
                Map<String, Object> v = new LinkedHashMap<>(log);
                v.remove("phone");
                list.add(v);
            }
        }
        return page(r, list);
    }

    private double redAmount(Req r) {
        String v = r.q("Money");
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    private Object createCoupon(Req r) {
        double money = redAmount(r);
        if (money <= 0 || money > r.user.redMoney + 1e-9) {
            return fail(1, "红包余额不足");
        }
        r.user.redMoney -= money;
        r.user.coupons.add(new Coupon(nextId++, "红包兑换券", money, 0, 30, "红包兑换"));
        r.user.redRecords.add(0, m("creationTime", now(), "exchangeType", 2, "exchangeTypeName", "兑换优惠券",
                "money", money(-money), "remark", "兑换" + money(money) + "元优惠券"));
        return ok(null);
    }

    private Object withdrawRedMoney(Req r) {
        double money = redAmount(r);
        if (money <= 0 || money > r.user.redMoney + 1e-9) {
            return fail(1, "红包余额不足");
        }
        r.user.redMoney -= money;
        r.user.usable += money;
        r.user.log("红包提现", money, "红包余额转入");
        r.user.redRecords.add(0, m("creationTime", now(), "exchangeType", 2, "exchangeTypeName", "提现到账户",
                "money", money(-money), "remark", "提现" + money(money) + "元"));
        return ok(null);
    }

    // ------------------------------------------------------------------ user info

    private User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    private Map<String, Object> userInfo(User u) {
        double deposit = 0;
        double net = 0;
        for (Contract c : contracts) {
            if (c.userId == u.id && c.status == 2) {
                deposit += c.deposit;
                net += c.totalAsset() - c.borrow;
            }
        }
        List<Object> banks = new ArrayList<>();
        for (Card c : u.banks) {
            banks.add(m("id", c.id, "bankId", c.bankId, "name", c.bank, "displayName", c.display(),
                    "cardNumber", c.number));
        }
        List<Object> coupons = new ArrayList<>();
        for (Coupon c : u.coupons) {
            coupons.add(c.view());
        }
        return m("userId", u.id, "userName", u.phone, "phoneNumber", u.phone, "realName", u.realName,
                "isIdentityValidated", u.identity, "isPhoneNumberConfirmed", true, "isTenantAdmin", u.tenantAdmin,
                "isReferAdmin", u.referAdmin, "referUserGrade", 0, "totalReferedUserCount", u.referredCount,
                "sharingKey", u.sharingKey, "money", money(u.usable + u.frozen), "usableMoney", money(u.usable),
                "frozenMoney", money(u.frozen), "totalAsset", money(u.usable + u.frozen + net),
                "contractNetAsset", money(net), "guerdonMonery", money(u.redMoney),
                "totalGuerdonMonery", money(u.redMoney), "depositMoney", round(deposit),
                "userBanks", banks, "userCoupons", coupons);
    }

    private static List<Object> views(List<? extends View> items) {
        List<Object> list = new ArrayList<>();
        for (View v : items) {
            list.add(v.view());
        }
        return list;
    }

    // ------------------------------------------------------------------ state classes

    interface View {
        Map<String, Object> view();
    }

    static class User {
        final int id;
        String phone;
        String password;
        String realName;
        String idCard;
        String sharingKey;
        boolean tenantAdmin;
        boolean referAdmin;
        boolean identity;
        String withdrawPassword;
        boolean freeUsed;
        int referrerId;
        int referredCount;
        double usable;
        double frozen;
        double redMoney;
        int chances;
        int riskStatus;
        int riskUpload = 1;
        final Map<Integer, String> riskUrls = new HashMap<>();
        final List<Card> banks = new ArrayList<>();
        final List<Coupon> coupons = new ArrayList<>();
        final Map<Integer, String> favorCodes = new LinkedHashMap<>();   // favourite id -> stock code
        final List<Recharge> recharges = new ArrayList<>();
        final List<Withdraw> withdraws = new ArrayList<>();
        final List<Map<String, Object>> logs = new ArrayList<>();
        final List<Map<String, Object>> redRecords = new ArrayList<>();

        User(int id, String phone, String password) {
            this.id = id;
            this.phone = phone;
            this.password = password;
        }

        /** Appends a fund ledger line after a change of the account's money. */
        void log(String action, double amount, String remark) {
            usable = round(usable);
            frozen = round(frozen);
            logs.add(0, m("time", now(), "actionTypeName", action, "money", money(amount),
                    "balance", money(usable), "frozenMoney", money(frozen), "remark", remark));
        }
    }

    static class Card {
        final int id;
        final int bankId;
        final String bank;
        final String number;

        Card(int id, int bankId, String bank, String number) {
            this.id = id;
            this.bankId = bankId;
            this.bank = bank;
            this.number = number;
        }

        /** As the app's card views read it: "name(****1234)". */
        String display() {
            return bank + "(****" + number.substring(number.length() - 4) + ")";
        }

        /** The number with all but its first and last four digits starred, as withdraw records show it. */
        String masked() {
            return number.substring(0, 4) + number.substring(4, number.length() - 4).replaceAll(".", "*")
                    + number.substring(number.length() - 4);
        }
    }

    static class Coupon {
        final int id;
        final String typeName;
        final double amount;
        final double discountRate;
        final String start;
        final String expire;
        final String remark;
        boolean used;

        Coupon(int id, String typeName, double amount, double discountRate, int days, String remark) {
            this.id = id;
            this.typeName = typeName;
            this.amount = amount;
            this.discountRate = discountRate;
            this.start = now();
            this.expire = format(new Date(System.currentTimeMillis() + days * 24L * 3600 * 1000));
            this.remark = remark;
        }

        /** 1 usable, 2 used, 3 expired. */
        int status() {
            return used ? 2 : expire.compareTo(now()) < 0 ? 3 : 1;
        }

        Map<String, Object> view() {
            String[] names = {"", "未使用", "已使用", "已过期"};
            return m("id", id, "typeName", typeName, "totalAmount", money(amount), "discountRate", discountRate,
                    "startTime", start, "expireTime", expire, "status", status(), "statusName", names[status()],
                    "remark", remark);
        }
    }

    static class Recharge implements View {
        final int id;
        final int userId;
        final double money;
        final String payTypeName;
        final String account;
        final String serial;
        final String remark;
        final String time = now();
        boolean paid;

        Recharge(int id, int userId, double money, String payTypeName, String account, String serial, String remark) {
            this.id = id;
            this.userId = userId;
            this.money = money;
            this.payTypeName = payTypeName;
            this.account = account;
            this.serial = serial;
            this.remark = remark;
        }

        public Map<String, Object> view() {
            return m("id", id, "time", time, "money", money(money), "moneyStr", money(money),
                    "payTypeName", payTypeName, "status", paid ? 4 : 1, "statusName", paid ? "已到账" : "待支付", "account", account,
                    "serialNumber", serial, "remark", remark);
        }
    }

    static class Withdraw implements View {
        final int id;
        final double money;
        final String card;
        final String time = now();
        int status = 1;

        Withdraw(int id, double money, String card) {
            this.id = id;
            this.money = money;
            this.card = card;
        }

        public Map<String, Object> view() {
            String[] names = {"", "审核中", "", "已取消", "已到账"};
            return m("id", id, "time", time, "money", money(money), "moneyStr", money(money), "status", status,
                    "statusName", names[status], "bankCard", card);
        }
    }

    static class Holding {
        final String code;
        int amount;
        int frozen;
        double cost;

        Holding(String code) {
            this.code = code;
        }
    }

    class Contract {
        final int id;
        final int userId;
        final String name;
        final int productId;
        final double borrow;
        final String startDate;
        final String endDate;
        double deposit;
        double cash;
        double frozenCash;
        double interestPaid;
        double warnRate;
        double closeRate;
        double userProfitRate;
        double settledMoney;
        boolean autoDelay;
        int status = 2;
        final Map<String, Holding> holdings = new LinkedHashMap<>();

        Contract(int id, int userId, String name, int productId, double deposit, double borrow, int days) {
            this.id = id;
            this.userId = userId;
            this.name = name;
            this.productId = productId;
            this.deposit = deposit;
            this.borrow = borrow;
            this.cash = deposit + borrow;
            this.startDate = today();
            this.endDate = format(new Date(System.currentTimeMillis() + days * 24L * 3600 * 1000)).substring(0, 10);
        }

        double startMoney() {
            return deposit + borrow;
        }

        double marketValue() {
            double v = 0;
            for (Holding h : holdings.values()) {
                v += h.amount * stocks.get(h.code).current;
            }
            return v;
        }

        double totalAsset() {
            return status == 2 ? cash + marketValue() : settledMoney;
        }

        double usable() {
            return cash - frozenCash;
        }

        double profit() {
            return status == 2 ? totalAsset() - startMoney() : settledMoney - deposit;
        }

        double warnLine() {
            return deposit * warnRate + borrow;
        }

        double closeLine() {
            return deposit * closeRate + borrow;
        }
    }

    static final int PENDING = 5;
    static final int FILLED = 4;
    static final int CANCELLED = 3;

    static class Entrust {
        final int id;
        final Contract contract;
        final String code;
        final int tradeType;
        final double price;
        final int amount;
        String time = now();
        int status = PENDING;
        double dealPrice;

        Entrust(int id, Contract contract, String code, int tradeType, double price, int amount) {
            this.id = id;
            this.contract = contract;
            this.code = code;
            this.tradeType = tradeType;
            this.price = price;
            this.amount = amount;
        }
    }

    static class Deal {
        final int id;
        final Contract contract;
        final String code;
        final int tradeType;
        final double price;
        final int amount;
        String time = now();

        Deal(int id, Entrust e, double price) {
            this.id = id;
            this.contract = e.contract;
            this.code = e.code;
            this.tradeType = e.tradeType;
            this.price = price;
            this.amount = e.amount;
        }
    }

    static class Stock {
        final String code;
        final String name;
        final double close;
        final double open;
        double current;
        double max;
        double min;
        final long dealCount;
        final double dealMoney;
        final double[] buy = new double[5];
        final double[] sell = new double[5];
        final int[] buyCount = new int[5];
        final int[] sellCount = new int[5];

        Stock(JsonObject o) {
            code = o.get("code").getAsString();
            name = o.get("name").getAsString();
            close = o.get("closePrice").getAsDouble();
            open = o.get("openPrice").getAsDouble();
            current = o.get("currentPrice").getAsDouble();
            max = o.get("maxPrice").getAsDouble();
            min = o.get("minPrice").getAsDouble();
            dealCount = o.get("dealCount").getAsLong();
            dealMoney = o.get("dealMoney").getAsDouble();
            for (int i = 0; i < 5; i++) {
                JsonArray b = o.getAsJsonArray("buy").get(i).getAsJsonArray();
                JsonArray s = o.getAsJsonArray("sell").get(i).getAsJsonArray();
                buy[i] = b.get(0).getAsDouble();
                buyCount[i] = b.get(1).getAsInt();
                sell[i] = s.get(0).getAsDouble();
                sellCount[i] = s.get(1).getAsInt();
            }
        }
    }

    // ------------------------------------------------------------------ helpers

    private JsonObject loadData() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("data.json");
        byte[] bytes = in != null ? readAll(in) : Files.readAllBytes(new File("stubs/server/data.json").toPath());
        return new JsonParser().parse(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A data.json value as plain maps and lists, with {base} replaced by this server's URL. */
    private JsonElement expand(JsonElement e) {
        return new JsonParser().parse(gson.toJson(e).replace("{base}", url()));
    }

    private String expand(String s) {
        return s.replace("{base}", url());
    }

    private static byte[] html(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>" + title + "</title></head><body>" + body
                + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, byte[]> multipart(byte[] raw, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) {
                continue;
            }
            String field = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(head + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            parts.put(field, value.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            return s;
        }
    }

    private String token(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** A phone as lists show it to others: "139****5678". */
    static String maskedPhone(String phone) {
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", round(v) + 0.0);
    }

    static String price(double v) {
        return money(v);
    }

    static String format(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(d);
    }

    static String now() {
        return format(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }

    /** The served update package: an APK is a zip; this one holds the version it stands for. */
    private byte[] apk() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("AndroidManifest.xml"));
            zip.write(gson.toJson(data.get("appVersion")).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** A plain PNG whose colour follows the seed. */
    private static byte[] png(int seed) throws IOException {
        BufferedImage img = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (seed & 0xBFBFBF);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 32; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The captcha digits drawn with a 3x5 pixel font, each pixel 4x4, on a light background. */
    private static byte[] captchaPng(String digits) throws IOException {
        String[] font = {"111101101101111", "010110010010111", "111001111100111", "111001111001111",
                "101101111001001", "111100111001111", "111100111101111", "111001001001001",
                "111101111101111", "111101111001111"};
        BufferedImage img = new BufferedImage(digits.length() * 16 + 8, 28, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                img.setRGB(x, y, 0xF0F0F0);
            }
        }
        for (int i = 0; i < digits.length(); i++) {
            String glyph = font[digits.charAt(i) - '0'];
            for (int p = 0; p < 15; p++) {
                if (glyph.charAt(p) == '1') {
                    for (int dx = 0; dx < 4; dx++) {
                        for (int dy = 0; dy < 4; dy++) {
                            img.setRGB(6 + i * 16 + (p % 3) * 4 + dx, 4 + (p / 3) * 4 + dy, 0x203080);
                        }
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
