package com.galneza.backend;

import com.dordavex.rh.utils.RHUtils;
import com.dordavex.rh.utils.crypto.DataCipher;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The RH (blend) server's routes of the backend stand-in, on BackendStub.server: /channel/App/init,
 * /channel/App/login and /channel/App/order in the RH envelope (the signed, DataCipher-encrypted
 * form of SignedRequestBuilder; replies as ResponseParser reads them), from the stand-in's own
 * apps, init configuration, accounts and orders. A test maps the game's rhappid to its app id,
 * picks the channel (ifOpenSelf), can make init answer Result false and ask for a notice or an update.
 */
public class RhBackend {
    /** "1": the SDK's own channel; anything else: the UC channel. */
    public static volatile String ifOpenSelf = "0";
    public static volatile boolean initResult = true;
    /** When set, init sends this page as its notice (title "公告"). */
    public static volatile String initNoticeUrl;
    /** When set, init asks for an update to this APK: type "1" forced, any other optional; info is the dialog's page or HTML. */
    public static volatile String initUpdateUrl;
    public static volatile String initUpdateType;
    public static volatile String initUpdateInfo;
    /** rhappid -> the game's app id in BackendStub.appKeys, whose key signs the game's RH requests. */
    public static final Map<String, String> games = new ConcurrentHashMap<String, String>();
    /** uid -> the login Token, the key of that player's order requests. */
    private static final Map<String, String> payTokens = new ConcurrentHashMap<String, String>();
    private static BackendStub stub;

    /** Adds the RH routes to a started BackendStub and starts from a clean RH state. */
    public static synchronized void install(BackendStub backend) {
        stub = backend;
        backend.server.createContext("/channel/App/init", new Route("init"));
        backend.server.createContext("/channel/App/login", new Route("login"));
        backend.server.createContext("/channel/App/order", new Route("order"));
        ifOpenSelf = "0";
        initResult = true;
        initNoticeUrl = null;
        initUpdateUrl = null;
        initUpdateType = null;
        initUpdateInfo = null;
        games.clear();
        payTokens.clear();
    }

    static class Route implements HttpHandler {
        final String name;

        Route(String name) {
            this.name = name;
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            JSONObject reply = new JSONObject();
            try {
                Map<String, String> form = BackendStub.parseQuery(new String(BackendStub.readAll(exchange.getRequestBody()), "UTF-8"));
                reply = answer(name, form);
            } catch (Exception e) {
                try {
                    reply.put("_code", 9).put("_msg", "bad request: " + e).put("_datas", "");
                } catch (Exception ignored) {
                }
            }
            byte[] body = reply.toString().getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    static JSONObject answer(String name, Map<String, String> form) throws Exception {
        String appId = games.get(String.valueOf(form.get("_appId")));
        String appKey = appId == null ? null : stub.appKeys.get(appId);
        if (appKey == null) {
            return error("unknown app " + form.get("_appId"));
        }
        boolean order = "order".equals(name);
        String msgKey = order ? payTokens.get(form.get("_uid")) : form.get("_timeStamp");
        if (msgKey == null) {
            return error("not logged in");
        }
        Map<String, String> params = BackendStub.parseQuery(DataCipher.decryptWithKey(form.get("_datas"), msgKey + appKey));
        if (!sign(params, appKey).equals(params.get("sign"))) {
            return error("sign error");
        }
        JSONObject data;
        if ("init".equals(name)) {
            data = init();
        } else if ("login".equals(name)) {
            data = login(params, appKey);
        } else {
            data = order(params, appKey);
        }
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        JSONObject reply = new JSONObject().put("_code", 0).put("_msg", "").put("_timeStamp", ts);
        // Orders are encrypted under the player's Token, the rest under the reply's time stamp.
        return reply.put("_datas", DataCipher.encrypt(data.toString(), order ? msgKey : ts, appKey));
    }

    static JSONObject init() throws Exception {
        JSONObject init = new JSONObject(new Gson().toJson(stub.initConfig));
        // The UC channel's ids.
        init.put("gameId", "1001").put("cpId", "2001");
        JSONObject data = new JSONObject()
                .put("ifOpenSelf", ifOpenSelf)
                .put("update", initUpdateUrl != null)
                .put("type", initUpdateType)
                .put("url", initUpdateUrl)
                .put("info", initUpdateInfo)
                .put("h5_game_url", init.optString("h5_game_url"))
                .put("init", init)
                .put("pay_callback_url", "http://gateway.sdkcloud.example/channel/App/notify")
                .put("pay_percent", 100)
                .put("paySwitchParams", new JSONObject().put("chn_gid", "1").put("chn_id", "1")
                        .put("order_type", "1").put("is_mixed", "0"));
        if (initNoticeUrl != null) {
            data.put("notice", new JSONObject().put("Result", true).put("Msg", "").put("title", "公告").put("url", initNoticeUrl));
        }
        return new JSONObject().put("Result", initResult)
                .put("Msg", initResult ? "初始化成功" : "游戏未开放")
                .put("Connect_Msg", "请联系客服")
                .put("Data", data);
    }

    /** The channel's login checked (the UC stand-in's session id), then the player's RH account. */
    static JSONObject login(Map<String, String> params, String appKey) throws Exception {
        String token = params.get("token");
        if (token == null || !token.startsWith("sid-")) {
            return new JSONObject().put("Result", false).put("Msg", "渠道登录验证失败").put("Data", new JSONObject());
        }
        BackendStub.Account account = BackendStub.account("uc_" + token);
        if (account == null) {
            account = stub.addAccount("uc_" + token, UUID.randomUUID().toString().substring(0, 8));
        }
        // SjToken becomes the SDK's EncryptToken: the backend seals this account's signed-in replies with it.
        account.encryptToken = account.cidToken;
        String payToken = UUID.randomUUID().toString().replace("-", "");
        payTokens.put(account.uid, payToken);
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        JSONObject data = new JSONObject()
                .put("Uid", account.uid)
                .put("Username", account.name)
                .put("Timestamp", ts)
                .put("Sign", RHUtils.getMD5Str(account.uid + account.name + ts + appKey))
                .put("VerifySign", RHUtils.getMD5Str(account.uid + ts + appKey))
                .put("UserType", 0)
                .put("cid", String.valueOf(account.cid))
                .put("SjToken", account.cidToken)
                .put("Token", payToken)
                .put("Ext", "ucacc" + account.uid);
        return new JSONObject().put("Result", true).put("Msg", "登录成功").put("Token", payToken)
                .put("is_new_mix_user", 0).put("Data", data);
    }

    /**
     * Records the order unpaid in BackendStub.orders (params: the game's request, "orderid" being
     * its bill number) and gives the UC pay sign over the order.
     */
    static JSONObject order(Map<String, String> params, String appKey) throws Exception {
        BackendStub.Order record = new BackendStub.Order();
        record.billno = "RH" + System.currentTimeMillis() + stub.orders.size();
        record.uid = params.get("uid");
        record.payClass = "1".equals(ifOpenSelf) ? "sj" : "uc";
        record.amount = params.get("amount");
        record.params = params;
        stub.orders.put(record.billno, record);
        JSONObject data = new JSONObject()
                .put("orderid", record.billno)
                .put("ifOpenSelf", ifOpenSelf)
                .put("Uid", record.uid)
                .put("ext", RHUtils.getMD5Str(record.billno + record.amount + appKey));
        return new JSONObject().put("Result", true).put("Msg", "下单成功").put("Data", data);
    }

    static JSONObject error(String msg) throws Exception {
        return new JSONObject().put("_code", 1).put("_msg", msg).put("_datas", "");
    }

    /** md5 of the values in key order, then the key: the sign SignedRequestBuilder puts last. */
    static String sign(Map<String, String> params, String key) {
        List<String> keys = new ArrayList<String>(params.keySet());
        keys.remove("sign");
        String[] sorted = keys.toArray(new String[0]);
        Arrays.sort(sorted);
        StringBuilder text = new StringBuilder();
        for (String k : sorted) {
            text.append(params.get(k));
        }
        return RHUtils.getMD5Str(text.append(key).toString());
    }
}
