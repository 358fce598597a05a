/*
 * Lets ResponseParser parse into the callback's bean type: each parse builds a fresh bean with
 * newBean and fills it from the JSON.
 */
package com.dordavex.rh;

import com.dordavex.rh.bean.JsonParsable;

class JsonParserAdapter implements JsonParsable {
    final ResponseCallback callback;

    JsonParserAdapter( ResponseCallback responseCallback) {
        callback = responseCallback;
    }

    @Override
    public JsonParsable parseJson(String json) {
        return callback.newBean().parseJson(json);
    }
}
