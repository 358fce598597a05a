/*
 * Generic outer wrapper that pairs a numeric code and message with a JsonParsable payload, all set
 * through its setters.
 */
package com.dordavex.rh.bean;

/**
 * server返回数据的最外层数据包装类
 */
public class ResponseWrapper<T extends JsonParsable> {
    private int code;
    private String message;
    private T data;

    public T getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Only code 0 counts as success. A wrapper whose code was never set also reports success,
     * since an int field defaults to 0.
     */
    public boolean isSuccess() {
        boolean isSuccess = false;

        switch (code) {
            case 0:
                isSuccess = true;
                break;
        }

        return isSuccess;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

}
