package com.galneza.remote.api.sign;

import com.galneza.utils.Encoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The plaintext of a request: "k1=v1&k2=v2&...&sign=md5" with the keys sorted, each value URL-encoded,
 * and sign = md5 of all values in key order followed by the key. A null value is sent as "null".
 */
public class ParamSigner {

    /**
     * Example: {b=2, a="x y"} with key K gives "a=x+y&b=2&sign=" + md5("x y2K"). The sign uses the
     * raw values and the query the encoded ones. An empty map gives "sign=" + md5(K).
     */
    public static String sign(Map<String, Object> params, String key) throws UnsupportedEncodingException {
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder query = new StringBuilder();
        StringBuilder values = new StringBuilder();
        for (String k : keys) {
            String value = String.valueOf(params.get(k));
            query.append(k).append('=').append(URLEncoder.encode(value, "UTF-8")).append('&');
            values.append(value);
        }
        query.append("sign=").append(Encoder.md5(values.append(key).toString()));
        return query.toString();
    }
}
