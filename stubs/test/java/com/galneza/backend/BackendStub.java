package com.galneza.backend;

import com.galneza.remote.crypto.ClientInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the SDK's sign-in and billing backend (the service behind ApiManager's hosts:
 * init, accounts, SMS codes, role reports, floating-ball configuration, gift codes, pay orders).
 * It is not the real service: it listens on 127.0.0.1 (ephemeral port), and start() points the
 * JVM's HTTP and HTTPS proxy at its front door (ProxyFront), so every URL the SDK builds reaches it
 * whatever the host name.
 * It routes on the request path, opens the SDK's encrypted form envelope (BaseRemoteClient) and
 * seals its replies the way ApiCallImpl opens them. It keeps its state in the public fields below.
 * Orders are left unpaid, except those paid from the player's own platform coins or vouchers.
 */
public class BackendStub {

    public static final String DEFAULT_APP_ID = "1001";
    public static final String DEFAULT_APP_KEY = "a9f3e2c41b7d6058";

    /** A player account. */
    public static class Account {
        public String name;
        public String password;
        public String uid;
        public String token;
        public long cid;
        public String cidToken;
        /** Made at each login; the replies the signed-in SDK opens with its EncryptToken are sealed with it. */
        public String encryptToken;
        public String phone;
        public boolean visitor;
        public String question;
        public String answer;
        public String realName;
        public String idCard;
    }

    /** An order as the SDK created it. */
    public static class Order {
        public String billno;
        public String uid;
        public String payClass;
        public String amount;
        public Map<String, String> params;
    }

    /** A voucher as the SDK reads it (Coupon): amount off once a payment reaches minAmount. */
    public static class Voucher {
        public int id;
        public int amount;
        public int minAmount;
        public String description;
        transient boolean used;
    }

    /** The stand-in started last (the one the proxy settings point at). */
    public static volatile BackendStub current;

    public final HttpServer server;
    /** The port of the front door, which the proxy settings name. */
    public final int port;
    private final ProxyFront front;
    /** Accounts by name. */
    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** The last SMS code sent to each phone. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Game key per app id; requests are opened and replies sealed with it. */
    public final Map<String, String> appKeys = new ConcurrentHashMap<>();
    /** The init reply (API 1): a plain configuration; change entries for an update, a notice... */
    public final Map<String, Object> initConfig = new LinkedHashMap<>();
    /**
     * The login reply's prompt settings (API 2): notice, newValidateConfig (real name on login, pay),
     * pwdWindowOpen, popup_times, isforce and state; change entries for a notice, the real-name form...
     */
    public final Map<String, Object> loginConfig = new LinkedHashMap<>();
    /** The floating-ball configuration (API 40, also in the login reply). */
    public final Map<String, Object> floatConfig = new LinkedHashMap<>();
    /** Pay methods (API 10); each item's nData names it in later pay requests. */
    public final List<Map<String, Object>> payConfigs = new CopyOnWriteArrayList<>();
    /** Pay classes whose order reply is a plain message (card and template charges). */
    public final Set<String> messageReplyPayClasses = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    public final Map<String, Order> orders = new ConcurrentHashMap<>();
    /** Platform-coin balance per uid (starts at zero). */
    public final Map<String, Float> coins = new ConcurrentHashMap<>();
    /** Vouchers per uid (none at start; grantVoucher gives one). */
    public final Map<String, List<Voucher>> vouchers = new ConcurrentHashMap<>();
    private int nextVoucherId = 1;
    /** Every role report (API 9) as received. */
    public final List<Map<String, String>> roleReports = new CopyOnWriteArrayList<>();
    /** Plain downloads by path (images, the user-centre page package...). */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Host names that answer 503, to make the SDK fail over. */
    public final Set<String> downHosts = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    /** Every request path seen, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** The first request line of each connection that came in plain HTTP, not through a TLS tunnel. */
    public final List<String> cleartext = new CopyOnWriteArrayList<>();

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private int nextUid = 100001;

    private BackendStub() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        front = new ProxyFront(server.getAddress().getPort(), cleartext);
        port = front.port();
        appKeys.put(DEFAULT_APP_ID, DEFAULT_APP_KEY);
        loadGameKey(new File("src/main/assets/h5_game.properties"));
        plainConfiguration();
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                }
            }
        });
        server.start();
    }

    /** Starts the stand-in and routes the JVM's HTTP and HTTPS through it. */
    public static BackendStub start() {
        try {
            BackendStub stub = new BackendStub();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(stub.port));
            System.setProperty("http.nonProxyHosts", "");
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(stub.port));
            current = stub;
            return stub;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stops listening; the proxy settings stay on this closed local port, so nothing leaks out. */
    public void stop() {
        front.close();
        server.stop(0);
    }

    /** The last SMS code sent to phone, or null. */
    public String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Registers an account directly (for tests that start logged-out with a known account). */
    public Account addAccount(String name, String password) {
        synchronized (accounts) {
            Account account = new Account();
            account.name = name;
            account.password = password;
            account.uid = String.valueOf(nextUid++);
            account.cid = Long.parseLong(account.uid) * 7;
            account.token = hex(16);
            account.cidToken = hex(16);
            accounts.put(name, account);
            return account;
        }
    }

    /** The current stand-in's account with this name or uid, or null. */
    public static Account account(String nameOrUid) {
        BackendStub stub = current;
        if (stub == null || nameOrUid == null) {
            return null;
        }
        Account account = stub.accounts.get(nameOrUid);
        return account != null ? account : stub.findByUid(nameOrUid);
    }

    public Account findByUid(String uid) {
        for (Account account : accounts.values()) {
            if (account.uid.equals(uid)) {
                return account;
            }
        }
        return null;
    }

    private void loadGameKey(File file) {
        if (!file.isFile()) {
            return;
        }
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            p.load(in);
            if (p.getProperty("appId") != null && p.getProperty("appKey") != null) {
                appKeys.put(p.getProperty("appId").trim(), p.getProperty("appKey").trim());
            }
        } catch (IOException ignored) {
            // the default key stays
        }
    }

    private void plainConfiguration() {
        String site = "https://nsdk.host-a.example";
        initConfig.put("QQ", "");
        initConfig.put("phone", "");
        initConfig.put("installApp", "0");
        initConfig.put("appUrl", "");
        initConfig.put("notice", map("url", "", "urlTitle", ""));
        initConfig.put("upappdata", "");
        initConfig.put("apkVersion", "");
        initConfig.put("domain", Arrays.asList("nsdk.host-a.example", "nsdk.host-c.example"));
        initConfig.put("agreement", site + "/pages/agreement.html");
        initConfig.put("privacy", site + "/pages/privacy.html");
        initConfig.put("useVoucher", true);
        initConfig.put("thirdShowState", 3);
        initConfig.put("exitdata", map("exitImg", site + "/img/exit.png", "exitUrl", site + "/pages/more.html"));
        initConfig.put("h5_game_url", site + "/h5/index.html");
        initConfig.put("service_url", site + "/pages/service.html");
        initConfig.put("openUmengStatis", false);
        initConfig.put("ttPushRatio", "0");
        initConfig.put("is_gift_open", 0);
        initConfig.put("gift_img", "");
        initConfig.put("get_gift_img", "");
        initConfig.put("subscribe", map("status", true, "level", 1, "img", site + "/img/follow.png", "code", "FOLLOW2026"));
        initConfig.put("oneKeyLogonOpen", false);
        initConfig.put("syConfig", map("isOpen", false, "syAppId", "", "syAppKey", ""));
        initConfig.put("payNotice", map("title", "", "content", ""));
        initConfig.put("customer", map("state", "1", "data", map("type", "2", "contact", map("url", site + "/pages/service.html"))));
        initConfig.put("ttActivateLevel", 0);
        initConfig.put("ttRegLevel", 0);

        loginConfig.put("notice", map("url", "", "urlTitle", ""));
        loginConfig.put("newValidateConfig", map("logOn", map("isOpen", false, "isForce", false),
                "pay", map("isOpen", false, "isForce", false)));
        loginConfig.put("pwdWindowOpen", false);
        loginConfig.put("popup_times", map("mobile", 0, "idcard", 0));
        loginConfig.put("isforce", false);
        loginConfig.put("state", 0);

        floatConfig.put("menuMum", 2);
        floatConfig.put("isShow", true);
        floatConfig.put("redpoint_show", false);
        floatConfig.put("msg_show", false);
        floatConfig.put("account_url", "");
        floatConfig.put("zkey", "");
        floatConfig.put("menu", new ArrayList<Object>());

        payConfigs.add(payItem("1", "平台币", "49app", "platform"));
        payConfigs.add(payItem("2", "微信支付", "wechat", "wechat_app"));
        payConfigs.add(payItem("3", "支付宝", "alipay", "alipay"));
        Map<String, Object> card = payItem("4", "充值卡", "card", "19pay");
        card.put("data", Arrays.asList(payItem("41", "移动充值卡", "card", "CMJFK00010001"),
                payItem("42", "联通充值卡", "card", "LTJFK00020000"), payItem("43", "电信充值卡", "card", "DXJFK00010001")));
        payConfigs.add(card);
        messageReplyPayClasses.addAll(Arrays.asList("CMJFK00010001", "LTJFK00020000", "DXJFK00010001"));

        files.put("/img/", PNG);
        userCentrePackage(new File("src/main/assets/usercenter"), site);
    }

    /**
     * Serves each user-centre page package at /usercenter/<name>; the float configuration points to
     * the last (portrait_0 after landscape_0) with the zkey FloatViewManager checks the download by:
     * md5(Base64 of the file + "<ZKEY_SALT>").
     */
    private void userCentrePackage(File dir, String site) {
        File[] packages = dir.listFiles();
        if (packages == null) {
            return;
        }
        Arrays.sort(packages);
        for (File zip : packages) {
            try (InputStream in = new FileInputStream(zip)) {
                byte[] bytes = readAll(in);
                files.put("/usercenter/" + zip.getName(), bytes);
                floatConfig.put("account_url", site + "/usercenter/" + zip.getName());
                floatConfig.put("zkey", md5Hex(Base64.getEncoder().encodeToString(bytes) + "<ZKEY_SALT>"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private Map<String, Object> payItem(String id, String name, String type, String payClass) {
        return map("Id", id, "ParentId", "0", "ClassName", name, "PayType", type, "PayClass", payClass,
                "n_PayClass", payClass, "SelectMoney", "6,30,68,128,328,648", "ClientFlag", "1", "IsFixMoney", "0",
                "isClose", "0", "Unit", "元", "Rate", 1, "status", "1", "nData", "pay=" + payClass,
                "data", new ArrayList<Object>(), "coupon", new ArrayList<Object>());
    }

    // ---------------------------------------------------------------- HTTP

    void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String host = exchange.getRequestURI().getHost();
        if (host == null) {
            host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
        }
        requests.add(path);
        for (String down : downHosts) {
            if (host.endsWith(down)) {
                send(exchange, 503, "text/plain", "unavailable".getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        byte[] file = download(path);
        if (file != null) {
            String type = path.endsWith(".png") ? "image/png" : path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
            send(exchange, 200, type, file);
            return;
        }

        Map<String, String> form = parseQuery(exchange.getRequestURI().getRawQuery());
        form.putAll(parseQuery(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
        String appId = form.get("_appId");
        String appKey = appId != null && appKeys.containsKey(appId) ? appKeys.get(appId) : DEFAULT_APP_KEY;
        Reply reply;
        Map<String, String> p = open(form, appKey);
        if (p == null) {
            reply = Reply.fail("请求数据错误");
        } else {
            reply = route(path.toLowerCase(), p, form.get("_uid"));
            Account account = SIGNED_OUT.contains(path.toLowerCase()) ? null
                    : accounts.containsKey(reply.uid) ? accounts.get(reply.uid) : findByUid(reply.uid);
            reply.token = account == null ? null : account.encryptToken;
        }
        send(exchange, 200, "application/json; charset=utf-8", seal(reply, appKey).getBytes(StandardCharsets.UTF_8));
    }

    private byte[] download(String path) {
        if (files.containsKey(path)) {
            return files.get(path);
        }
        if (path.startsWith("/img/")) {
            return files.get("/img/");
        }
        if (path.startsWith("/pages/") || path.startsWith("/h5/") || path.startsWith("/pay/page")) {
            String title = path.startsWith("/pay/page") ? "订单待支付" : path;
            return ("<html><head><meta charset=\"utf-8\"></head><body><h3>" + title + "</h3></body></html>")
                    .getBytes(StandardCharsets.UTF_8);
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ---------------------------------------------------------------- envelope

    /**
     * Routes the SDK calls before it holds an EncryptToken (its callbacks there pass none): their
     * replies are sealed without one; the others with the token of the account they belong to.
     */
    private static final Set<String> SIGNED_OUT = new HashSet<>(Arrays.asList("/sdk/init/index",
            "/accounts/users/logon", "/accounts/users/register", "/accounts/users/phoneregister",
            "/accounts/users/getcode", "/accounts/users/securityquestionister", "/accounts/users/answerchangepassword",
            "/accounts/users/randregister", "/accounts/users/resetpasswordsms",
            "/accounts/users/newsdkphoneresetpassword", "/accounts/users/cidlogin", "/accounts/users/onekeylogon"));

    /** The reply: success flag, message, the uid it belongs to, the data object and the EncryptToken it is sealed with. */
    static class Reply {
        boolean success;
        String message;
        String uid = "0";
        Object data;
        String token;

        static Reply ok(String message, Object data) {
            Reply r = new Reply();
            r.success = true;
            r.message = message;
            r.data = data;
            return r;
        }

        static Reply fail(String message) {
            Reply r = new Reply();
            r.message = message;
            return r;
        }

        Reply as(String uid) {
            this.uid = uid;
            return this;
        }
    }

    /** Opens _datas and checks its sign; null when it does not open or the sign differs. */
    Map<String, String> open(Map<String, String> form, String appKey) {
        String seed = form.containsKey("_uid") ? form.get("_uid") : form.get("_timeStamp");
        String datas = form.get("_datas");
        if (seed == null || datas == null || datas.isEmpty()) {
            return null;
        }
        String clientKey = ClientInfo.getInstance().getAppKey();
        try {
            String plain = aes(Cipher.DECRYPT_MODE, seed + appKey + clientKey, seed + clientKey + appKey, datas);
            Map<String, String> params = parseQuery(plain);
            String sign = params.remove("sign");
            List<String> keys = new ArrayList<>(params.keySet());
            Collections.sort(keys);
            StringBuilder values = new StringBuilder();
            for (String k : keys) {
                values.append(params.get(k));
            }
            return md5Hex(values.append(appKey).toString()).equalsIgnoreCase(sign) ? params : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** {"success","message","sign": Enc3(ts_uid), "data": Enc4(json)} as ApiCallImpl reads it (with the token appended to key and origin). */
    String seal(Reply reply, String appKey) {
        Map<String, Object> body = map("success", reply.success, "message", reply.message == null ? "" : reply.message,
                "sign", "", "data", "");
        if (reply.success) {
            String ts = String.valueOf(System.currentTimeMillis() / 1000);
            String clientKey = ClientInfo.getInstance().getAppKey();
            try {
                body.put("sign", aes(Cipher.ENCRYPT_MODE, ClientInfo.getInstance().getSecretKey(), null, ts + "_" + reply.uid));
                String token = reply.token == null ? "" : reply.token;
                body.put("data", aes(Cipher.ENCRYPT_MODE, md5Hex(reply.uid + ts + appKey + clientKey + token),
                        reply.uid + ts + clientKey + appKey + token, gson.toJson(reply.data)));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return gson.toJson(body);
    }

    /** AES with MD5(key) as key; CBC with MD5(origin) as IV when origin is given, else ECB. */
    static String aes(int mode, String key, String origin, String text) throws Exception {
        Cipher cipher = Cipher.getInstance(origin == null ? "AES/ECB/PKCS5Padding" : "AES/CBC/PKCS5Padding");
        SecretKeySpec spec = new SecretKeySpec(md5(key), "AES");
        if (origin == null) {
            cipher.init(mode, spec);
        } else {
            cipher.init(mode, spec, new IvParameterSpec(md5(origin)));
        }
        if (mode == Cipher.ENCRYPT_MODE) {
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        }
        return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    static byte[] md5(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5Hex(String text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : md5(text)) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder hex = new StringBuilder();
        for (byte x : b) {
            hex.append(String.format("%02x", x & 0xff));
        }
        return hex.toString();
    }

    private String newSmsCode(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(phone, code);
        return code;
    }

    static Map<String, String> parseQuery(String query) {
        Map<String, String> map = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return map;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                map.put(k, v);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty() || "null".equals(s);
    }

    // ---------------------------------------------------------------- routes

    private synchronized Reply route(String path, Map<String, String> p, String envelopeUid) {
        switch (path) {
            case "/sdk/init/index":
                return Reply.ok("初始化成功", initConfig);
            case "/accounts/users/logon":
                return login(p.get("userName"), p.get("password"));
            case "/accounts/users/register":
                return register(p.get("userName"), p.get("password"));
            case "/accounts/users/phoneregister":
                return phoneRegister(p.get("mobile"), p.get("code"), p.get("password"));
            case "/accounts/users/getcode":
                return sendCode(p.get("mobile"), null);
            case "/accounts/users/getcodeboundphone":
                return sendCode(p.get("mobile"), p.get("uid"));
            case "/accounts/users/securityquestionister":
                return securityQuestion(p.get("userName"));
            case "/accounts/users/answerchangepassword":
                return answerChangePassword(p);
            case "/games/games/collectuserext":
                roleReports.add(p);
                return Reply.ok("上报成功", "").as(uidOf(p.get("uid")));
            case "/accounts/users/idcardvalidation":
                return realName(p.get("uid"), p.get("truename"), p.get("idcard"));
            case "/accounts/users/boundphone":
                return bindPhone(p.get("uid"), p.get("mobile"), p.get("code"));
            case "/accounts/users/modifyaccountboundphone":
                return saveAccount(p);
            case "/accounts/users/randregister":
                return randomRegister();
            case "/sdk/init/getfloatpoint":
                return Reply.ok("", floatConfig).as(uidOf(p.get("uid")));
            case "/accounts/users/resetpasswordsms":
                return resetPasswordSms(p.get("username"), p.get("mobile"));
            case "/accounts/users/newsdkphoneresetpassword":
                return resetPhonePassword(p.get("username"), p.get("mobile"), p.get("code"), p.get("new_password"));
            case "/accounts/users/cidlogin":
                return cidLogin(p.get("cid"), p.get("token"));
            case "/activity/activity/getgiftcode":
                return Reply.ok("领取成功", map("code", "GIFT" + hex(4).toUpperCase(), "get_gift_img", initConfig.get("get_gift_img")));
            case "/activity/activity/getgift":
                return Reply.ok("复制成功", "").as(uidOf(p.get("uid")));
            case "/accounts/users/onekeysetpassword":
                return setPassword(empty(envelopeUid) ? p.get("uid") : envelopeUid, p.get("password"), p.get("confirmPassword"));
            case "/accounts/users/onekeylogon":
                return oneKeyLogon(p.get("syAccessToken"));
            case "/pay/pay/getconfig":
                return "0".equals(p.get("isMix")) || p.get("isMix") == null
                        ? Reply.ok("", payConfigs).as(uidOf(p.get("uid")))
                        : Reply.ok("", map("payTypeList", payConfigs)).as(uidOf(p.get("uid")));
            case "/pay/pay/getvirtualmoney":
                return balance(p.get("uid"), p.get("amount"));
            case "/pay/pay/sjvoucher":
                return Reply.ok("", map("voucher", unusedVouchers(payerUid(p.get("uid"))))).as(uidOf(p.get("uid")));
            case "/pay/pay/payvoucher":
                return order(p, "message");
            case "/pay/pay/unifypay":
                return order(p, "order");
            case "/pay/pay/anewpay":
                return order(p, "check");
            default:
                return Reply.fail("接口不存在: " + path);
        }
    }

    /** The uid a reply is sealed with: known uids as they are, "0" otherwise. */
    private String uidOf(String uid) {
        return empty(uid) || uid.contains("_") ? "0" : uid;
    }

    private Reply login(String name, String password) {
        Account account = empty(name) ? null : accounts.get(name);
        for (Account a : accounts.values()) {
            if (account == null && name != null && name.equals(a.phone)) {
                account = a; // a phone bound (API 24/46) signs in too
            }
        }
        if (account == null) {
            return Reply.fail("账号不存在");
        }
        if (!account.password.equals(password) && !account.password.equals(decryptPassword(password, name))) {
            return Reply.fail("密码错误");
        }
        account.token = hex(16);
        account.cidToken = hex(16);
        account.encryptToken = hex(16);
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        Map<String, Object> data = map(
                "timestamp", ts,
                "uid", account.uid,
                "userName", account.name,
                "sign", md5Hex(account.uid + ts + account.name),
                "token", account.token,
                "userType", account.visitor ? 1 : 0,
                "userHint", account.visitor ? "您正在使用游客账号，请尽快绑定手机，以免账号丢失" : "",
                "password", account.password,
                "EncryptToken", account.encryptToken,
                "new_article", false,
                "is_validate", account.idCard != null,
                "bund_mobile", account.phone != null,
                "CidToken", account.cidToken,
                "floatPoint", floatConfig,
                "account_safe", account.phone != null || account.question != null);
        data.putAll(loginConfig);
        return Reply.ok("登录成功", data).as(account.uid);
    }

    /**
     * API 47: the carrier stand-in's token is the device's number in Base64; the account named by it
     * or bound to it logs in, or one is registered for it.
     */
    private Reply oneKeyLogon(String token) {
        String number;
        try {
            number = new String(Base64.getDecoder().decode(String.valueOf(token)), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            number = "";
        }
        if (!number.matches("\\+?\\d{5,15}")) {
            return Reply.fail("本机号码认证失败");
        }
        Account account = accounts.get(number);
        for (Account a : accounts.values()) {
            if (account == null && number.equals(a.phone)) {
                account = a;
            }
        }
        if (account == null) {
            account = addAccount(number, hex(4));
            account.phone = number;
        }
        return login(account.name, account.password);
    }

    /** A password as CryptoUtils.encrypt(pw, userName) sends it (type-3 cipher keyed by the name), or null. */
    private static String decryptPassword(String password, String userName) {
        try {
            return aes(Cipher.DECRYPT_MODE, userName, null, password);
        } catch (Exception e) {
            return null;
        }
    }

    private Reply register(String name, String password) {
        if (empty(name) || empty(password)) {
            return Reply.fail("账号和密码不能为空");
        }
        if (!name.matches("[A-Za-z0-9]{6,20}")) {
            return Reply.fail("账号须为6-20位字母或数字");
        }
        if (accounts.containsKey(name)) {
            return Reply.fail("该账号已被注册");
        }
        Account account = addAccount(name, password);
        return Reply.ok("注册成功", map("userName", name)).as(account.uid);
    }

    private Reply phoneRegister(String mobile, String code, String password) {
        if (empty(mobile) || empty(code) || !code.equals(smsCodes.get(mobile))) {
            return Reply.fail("验证码错误");
        }
        if (accounts.containsKey(mobile)) {
            return Reply.fail("该手机号已注册");
        }
        smsCodes.remove(mobile);
        Account account = addAccount(mobile, password);
        account.phone = mobile;
        return Reply.ok("注册成功", map("userName", mobile)).as(account.uid);
    }

    private Reply sendCode(String mobile, String uid) {
        if (empty(mobile) || !mobile.matches("1\\d{10}")) {
            return Reply.fail("手机号格式不正确");
        }
        String code = newSmsCode(mobile);
        if (uid != null) {
            return Reply.ok("验证码已发送", "").as(uidOf(uid));
        }
        return Reply.ok("验证码已发送", map("phone", mobile, "verifiCode", code));
    }

    private Reply securityQuestion(String name) {
        Account account = empty(name) ? null : accounts.get(name);
        if (account == null) {
            return Reply.fail("账号不存在");
        }
        if (account.question == null) {
            return Reply.fail("该账号未设置密保问题");
        }
        return Reply.ok("", map("data", Collections.singletonList(account.question))).as(account.uid);
    }

    private Reply answerChangePassword(Map<String, String> p) {
        Account account = empty(p.get("userName")) ? null : accounts.get(p.get("userName"));
        if (account == null || account.question == null) {
            return Reply.fail("账号不存在或未设置密保");
        }
        if (!account.answer.equals(p.get("answer"))) {
            return Reply.fail("密保答案错误");
        }
        if (empty(p.get("newPassword"))) {
            return Reply.fail("新密码不能为空");
        }
        account.password = p.get("newPassword");
        return Reply.ok("密码修改成功", map("userName", account.name)).as(account.uid);
    }

    private Reply realName(String uid, String name, String idCard) {
        Account account = empty(uid) ? null : findByUid(uid);
        if (account == null) {
            return Reply.fail("请先登录");
        }
        if (empty(name) || empty(idCard) || !idCard.matches("\\d{17}[\\dXx]")) {
            return Reply.fail("姓名或身份证号不正确");
        }
        account.realName = name;
        account.idCard = idCard;
        return Reply.ok("实名认证成功", map("isforce", false)).as(account.uid);
    }

    private Reply bindPhone(String uid, String mobile, String code) {
        Account account = empty(uid) ? null : findByUid(uid);
        if (account == null) {
            return Reply.fail("请先登录");
        }
        if (empty(mobile) || empty(code) || !code.equals(smsCodes.get(mobile))) {
            return Reply.fail("验证码错误");
        }
        smsCodes.remove(mobile);
        account.phone = mobile;
        account.visitor = false;
        return Reply.ok("绑定成功", "").as(account.uid);
    }

    /**
     * API 46 (ChoiceDialog): a visitor keeps the account under a name of its own (type 1) or under a
     * bound phone; "uid" is the saved UserInfo.cid, the account's uid (or its cid after a cid login).
     */
    private Reply saveAccount(Map<String, String> p) {
        Account account = empty(p.get("uid")) ? null : findByUid(p.get("uid"));
        for (Account a : accounts.values()) {
            if (account == null && String.valueOf(a.cid).equals(p.get("uid"))) {
                account = a;
            }
        }
        if (account == null) {
            return Reply.fail("请先登录");
        }
        if (empty(p.get("new_password"))) {
            return Reply.fail("密码不能为空");
        }
        if ("1".equals(p.get("type"))) {
            String name = p.get("new_username");
            if (empty(name) || accounts.containsKey(name) && accounts.get(name) != account) {
                return Reply.fail("该账号已被注册");
            }
            accounts.remove(account.name);
            account.name = name;
            accounts.put(name, account);
        } else {
            String mobile = p.get("mobile");
            if (empty(mobile) || empty(p.get("code")) || !p.get("code").equals(smsCodes.get(mobile))) {
                return Reply.fail("验证码错误");
            }
            smsCodes.remove(mobile);
            account.phone = mobile;
        }
        account.password = p.get("new_password");
        account.visitor = false;
        return Reply.ok("保存成功", "").as(account.uid);
    }

    private Reply randomRegister() {
        String name;
        do {
            name = "gz" + (100000 + random.nextInt(900000));
        } while (accounts.containsKey(name));
        Account account = addAccount(name, hex(4));
        account.visitor = true;
        return Reply.ok("注册成功", map("uid", account.uid, "username", account.name, "pwd", account.password,
                "cid", account.cid)).as(account.uid);
    }

    private Reply resetPasswordSms(String name, String mobile) {
        Account account = empty(name) ? null : accounts.get(name);
        if (account == null) {
            return Reply.fail("账号不存在");
        }
        if (account.phone == null || !account.phone.equals(mobile)) {
            return Reply.fail("手机号与账号绑定的手机号不一致");
        }
        newSmsCode(mobile);
        return Reply.ok("验证码已发送", "").as(account.uid);
    }

    private Reply resetPhonePassword(String name, String mobile, String code, String newPassword) {
        Account account = empty(name) ? null : accounts.get(name);
        if (account == null || account.phone == null || !account.phone.equals(mobile)) {
            return Reply.fail("账号与手机号不匹配");
        }
        if (empty(code) || !code.equals(smsCodes.get(mobile))) {
            return Reply.fail("验证码错误");
        }
        if (empty(newPassword)) {
            return Reply.fail("新密码不能为空");
        }
        smsCodes.remove(mobile);
        account.password = newPassword;
        return Reply.ok("密码重置成功", "").as(account.uid);
    }

    private Reply cidLogin(String cid, String token) {
        for (Account account : accounts.values()) {
            if (String.valueOf(account.cid).equals(cid) && account.cidToken != null && account.cidToken.equals(token)) {
                return Reply.ok("", map("EncryptToken", "", "userName", account.name, "username", account.name,
                        "password", account.password)).as(account.uid);
            }
        }
        return Reply.fail("登录信息已失效，请重新登录");
    }

    private Reply setPassword(String token, String password, String confirm) {
        Account account = null;
        for (Account a : accounts.values()) {
            if (a.token != null && a.token.equals(token)) {
                account = a;
            }
        }
        if (account == null) {
            return Reply.fail("登录已失效");
        }
        if (empty(password) || !password.equals(confirm)) {
            return Reply.fail("两次输入的密码不一致");
        }
        account.password = password;
        account.visitor = false;
        return Reply.ok("密码设置成功", "").as(account.uid);
    }

    /** Gives the account with this uid a voucher: amount off once a payment reaches minAmount. */
    public synchronized Voucher grantVoucher(String uid, int amount, int minAmount) {
        Voucher voucher = new Voucher();
        voucher.id = nextVoucherId++;
        voucher.amount = amount;
        voucher.minAmount = minAmount;
        voucher.description = amount + "元代金券";
        vouchers.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<Voucher>()).add(voucher);
        return voucher;
    }

    /** The vouchers the account holds and has not used (the SDK's voucher query sends no amount). */
    private List<Voucher> unusedVouchers(String uid) {
        List<Voucher> unused = new ArrayList<>();
        for (Voucher voucher : vouchers.getOrDefault(String.valueOf(uid), unused)) {
            if (!voucher.used) {
                unused.add(voucher);
            }
        }
        return unused;
    }

    /**
     * The uid of the account a pay request is for, or null: the cashier sends the uid the game gave,
     * else the saved login name (UserInfo.uid, filled in by PaymentActivity).
     */
    private String payerUid(String uid) {
        Account payer = account(uid);
        return payer == null ? null : payer.uid;
    }

    private Reply balance(String uid, String amount) {
        String payer = String.valueOf(payerUid(uid));
        float coin = coins.containsKey(payer) ? coins.get(payer) : 0f;
        float need = empty(amount) ? 0f : Float.parseFloat(amount);
        float lack = Math.max(0f, need - coin);
        return Reply.ok("", map("money", String.valueOf(coin), "payMoney", String.valueOf(need),
                "needMoney", String.valueOf(lack), "needAmount", String.valueOf(lack),
                "remark", lack > 0 ? "平台币余额不足" : "")).as(uidOf(uid));
    }

    /**
     * Creates an order, unpaid unless paid wholly by a held voucher (kind "message", the voucher
     * pay) or from the player's platform coins (refused when short). A voucher id must name an
     * unused voucher of the player that the amount reaches. Replies: "message" a plain message;
     * "check" the pay-time prompts (none); "order" what each pay class's screen reads (a message
     * for messageReplyPayClasses).
     */
    private Reply order(Map<String, String> p, String kind) {
        String payer = payerUid(p.get("uid"));
        if (payer == null) {
            return Reply.fail("请先登录");
        }
        float amount = empty(p.get("amount")) ? 0f : Float.parseFloat(p.get("amount"));
        Voucher voucher = null;
        for (Voucher held : unusedVouchers(payer)) {
            if (String.valueOf(held.id).equals(p.get("voucherId")) && amount >= held.minAmount) {
                voucher = held;
            }
        }
        if (voucher == null && !empty(p.get("voucherId")) && !"0".equals(p.get("voucherId"))) {
            return Reply.fail("代金券不可用");
        }
        float due = amount - (voucher == null ? 0 : voucher.amount);
        if ("message".equals(kind) && (voucher == null || due > 0)) {
            return Reply.fail("代金券不足以支付该订单");
        }
        String payClass = payClassOf(p.get("nData"));
        boolean paid = "message".equals(kind) || "platform".equals(payClass);
        if ("platform".equals(payClass)) {
            float coin = coins.containsKey(payer) ? coins.get(payer) : 0f;
            if (coin < due) {
                return Reply.fail("平台币余额不足，请先充值");
            }
            coins.put(payer, coin - due);
        }
        if (paid && voucher != null) {
            voucher.used = true;
        }
        Order order = new Order();
        order.billno = empty(p.get("billno")) ? "B" + System.currentTimeMillis() : p.get("billno");
        order.uid = payer;
        order.amount = p.get("amount");
        order.params = p;
        order.payClass = payClass;
        orders.put(order.billno, order);
        String uid = uidOf(order.uid);
        if ("message".equals(kind) || order.payClass != null && messageReplyPayClasses.contains(order.payClass)) {
            String message = paid ? "支付成功" : "订单已提交，等待支付结果";
            return Reply.ok(message, message).as(uid);
        }
        if ("check".equals(kind)) {
            return Reply.ok("订单已提交，等待支付结果", map("logOn", map("isOpen", false, "isForce", false),
                    "pay", map("isOpen", false, "isForce", false), "isforce", false)).as(uid);
        }
        String page = "https://pay.nsdk.host-a.example/pay/page?billno=" + order.billno;
        return Reply.ok(paid ? "支付成功" : "订单已创建", map(
                "Billno", order.billno, "BillNo", order.billno, "CallbackUrl", page, "Url", page,
                "appid", "wx0000000000000000", "partnerid", "1900000000", "prepayid", "wx" + order.billno,
                "package", "Sign=WXPay", "noncestr", hex(8), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "sign", hex(16), "package_name", "",
                "PayUrl", map("token_id", hex(8), "appid", "wx0000000000000000"))).as(uid);
    }

    /**
     * The pay class of the pay method (or child method, "data") a request's nData names, or null. The
     * SDK sends nData URL-encoded (PayConfig.getEncodedData) inside the already form-decoded
     * envelope; decoded once here.
     */
    String payClassOf(String nData) {
        if (nData == null) {
            return null;
        }
        try {
            nData = URLDecoder.decode(nData, "UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            // not encoded: compared as it is
        }
        return payClassIn(nData, payConfigs);
    }

    @SuppressWarnings("unchecked")
    private static String payClassIn(String nData, List<?> items) {
        for (Object item : items) {
            Map<String, Object> method = (Map<String, Object>) item;
            String found = nData.equals(method.get("nData")) ? String.valueOf(method.get("PayClass"))
                    : method.get("data") instanceof List ? payClassIn(nData, (List<?>) method.get("data")) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A 1x1 PNG for every image the SDK downloads. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");
}
