/*
 * Plain holder of a numeric code, a message and a detail string, with no Gson annotations, so JSON
 * keys must match the field names.
 */
package com.galneza.remote.bean;

public class StatusInfo {
    public int code;
    public String message;
    public String detail;
}
