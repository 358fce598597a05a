/*
 * Lazily created singleton that builds HTTPS URLs from a host list and a shared failure counter.
 * ResponseCallback calls rotateHost after failures, and every three counted failures move getUrl
 * on to the next host, wrapping back to the first.
 */
package com.dordavex.rh;

import com.dordavex.rh.config.Constants;

import java.util.ArrayList;
import java.util.List;

public class ApiHostManager {
    public static final String HTTP_PREFIX = "https://";
    /**
     * volatile so the double-checked locking in getInstance never publishes a half-built instance.
     */
    private static volatile ApiHostManager instance = null;
    /**
     * 主域名
     */
    private String mainHost = "gateway.sdkcloud.example";
    /**
     * 备用域名
     */
    private String backupHost = "gateway.sdkcloud.example";
    /**
     * 备用域名
     */
    private String fallbackHost = "gateway.sdkcloud.example";
    /**
     * 存放域名
     */
    private List<String> hosts = null;
    /**
     * 请求次数
     */
    private int requestCount = 0;

    public static ApiHostManager getInstance() {
        if (instance == null) {
            synchronized (ApiHostManager.class) {
                if (instance == null) {
                    instance = new ApiHostManager();
                }
            }
        }
        return instance;
    }

    private ApiHostManager() {
        hosts = new ArrayList<String>();
        // An empty platform gives a one-host list; otherwise both the main and the backup host are
        // used.
        if (Constants.platform.equals("")) {
            hosts.add("gateway.sdkcloud.example");
        } else {
            hosts.add(mainHost);
            hosts.add(backupHost);
        }

    }

    private String buildUltimateUrl(String host, String apiPath) {
        return HTTP_PREFIX + host + apiPath;
    }

    public String getUrl(String apiPath, boolean useFallbackHost) {
        // With two hosts, counts 0–2 give index 0, 3–5 give index 1, and 6 gives 2, which is past
        // the end and falls back to 0.
        int index = requestCount / 3;
        if (index > hosts.size() - 1) {
            index = 0;
        }

        String host = hosts.get(index);
        // The fallback host bypasses rotation entirely, but the index is still computed.
        return buildUltimateUrl(useFallbackHost ? fallbackHost : host, apiPath);
    }

    public void rotateHost() {
        // With two hosts the counter climbs 5 to 6 (5/3 = 1 ≤ 1), then the next call sees 6/3 = 2
        // > 1 and resets it to 0.
        if (requestCount / 3 <= hosts.size() - 1) {
            requestCount++;
        } else {
            requestCount = 0;
        }
    }


}
