/*
 * Serializable Gson model with mode_id and template_id strings that default to empty. Its toString
 * builds JSON-like text by hand, e.g. modeId "2" and templateId "7" give {"mode_id":"2",
 * "template_id":"7"}.
 */
package com.galneza.remote.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TemplateConfig implements Serializable {

    @SerializedName("mode_id")
    private String modeId = "";

    @SerializedName("template_id")
    private String templateId = "";

    @Override
    public String toString() {
        return "{" +
                "\"mode_id\":\"" + modeId +
                "\", \"template_id\":\"" + templateId +
                "\"}";
    }
}
