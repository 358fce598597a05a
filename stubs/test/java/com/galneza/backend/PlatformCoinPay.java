package com.galneza.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Platform-coin pay on the backend stand-in (a test double, not the real billing service): an order
 * of pay class "platform" is refused with the server's message when the player's platform-coin
 * balance that the stand-in keeps is below the amount, and paid from that balance otherwise. Every
 * other pay request goes on to the stand-in's own pay route. Registered on its server by install().
 */
public final class PlatformCoinPay {

    public static final String NOT_ENOUGH = "平台币余额不足，请先充值";

    private PlatformCoinPay() {
    }

    public static void install(final BackendStub stub) {
        stub.server.createContext("/pay/Pay/unifypay", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = BackendStub.readAll(exchange.getRequestBody());
                Map<String, String> form = BackendStub.parseQuery(exchange.getRequestURI().getRawQuery());
                form.putAll(BackendStub.parseQuery(new String(body, StandardCharsets.UTF_8)));
                String appId = form.get("_appId");
                String appKey = appId != null && stub.appKeys.containsKey(appId) ? stub.appKeys.get(appId) : BackendStub.DEFAULT_APP_KEY;
                Map<String, String> p = stub.open(form, appKey);
                if (p != null && "platform".equals(stub.payClassOf(p.get("nData")))) {
                    String uid = String.valueOf(p.get("uid"));
                    float coin = stub.coins.containsKey(uid) ? stub.coins.get(uid) : 0f;
                    float amount = Float.parseFloat(String.valueOf(p.get("amount")));
                    if (coin < amount) {
                        stub.requests.add(exchange.getRequestURI().getPath());
                        byte[] reply = stub.seal(BackendStub.Reply.fail(NOT_ENOUGH), appKey).getBytes(StandardCharsets.UTF_8);
                        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                        exchange.sendResponseHeaders(200, reply.length);
                        try (OutputStream out = exchange.getResponseBody()) {
                            out.write(reply);
                        }
                        return;
                    }
                    stub.coins.put(uid, coin - amount);
                }
                exchange.setStreams(new ByteArrayInputStream(body), null);
                stub.serve(exchange);
            }
        });
    }
}
