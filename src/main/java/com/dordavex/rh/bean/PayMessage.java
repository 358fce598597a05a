/*
 * Models the server's pay reply. Gson first reads Result and Msg, and puts the raw "Data" object
 * into jsonData. parsePayMessage then maps that same tree a second time into the typed payData,
 * which the order id, uid and ifOpenSelf getters read. getJsonData offers the raw tree again as an
 * org.json JSONObject.
 */
package com.dordavex.rh.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.dordavex.rh.utils.ExceptionReporter;

import org.json.JSONObject;

public class PayMessage implements JsonParsable {
    @SerializedName("Result")
    private boolean result;
    @SerializedName("Msg")
    private String message;
    /**
     * Filled from jsonData by parsePayMessage rather than from a key of its own.
     */
    public PayMessageData payData = new PayMessageData();
    @SerializedName("Data")
    public JsonObject jsonData = new JsonObject();

    /**
     * Serializes jsonData and reparses it as org.json. A null tree or empty text gives an empty
     * JSONObject. A parse error is printed and reported first, then also gives an empty one.
     */
    public JSONObject getJsonData() {
        if (jsonData != null) {
            String json = jsonData.toString();
            if (!TextUtils.isEmpty(json)) {
                try {
                    return new JSONObject(json);
                } catch (Exception e) {
                    e.printStackTrace();
                    ExceptionReporter.report(e);
                }
            }
        }
        return new JSONObject();
    }

    /**
     * setter methods.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public PayMessage parsePayMessage(String jsonString) {
        Gson gson = new Gson();
        PayMessage payMessage = gson.fromJson(jsonString, PayMessage.class);
        // Gson returns null for empty input: there is no message to parse.
        if (payMessage == null) {
            return null;
        }
        // Maps the already-parsed Data tree instead of reparsing the string, so payData and
        // jsonData describe one object; Gson returns null here when jsonData is null.
        payMessage.payData = gson.fromJson(payMessage.jsonData, PayMessageData.class);
        return payMessage;
    }

    /**
     * getter methods.
     */
    public String getOrderId() {
        return payData.orderId;
    }

    public String getUid() {
        return payData.uid;
    }

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    // 授权充值
    public String getIfOpenSelf() {
        return payData.ifOpenSelf;
    }


    @Override
    public JsonParsable parseJson(String jsonString) {
        return parsePayMessage(jsonString);
    }


    @Override
    public String toString() {
        return "PayMessage{" +
                "result=" + result +
                ", message='" + message + '\'' +
                ", data=" + payData +
                ", jsonObject=" + jsonData +
                '}';
    }
}
