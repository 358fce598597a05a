package com.galneza.remote.api.model;

/**
 * What a ResultCallback receives: the server's success flag and message, and the decrypted data.
 */
public class ApiResult<T> {

    private boolean success;
    private String message;
    /**
     * There is no setter, so code stays 0 unless it is filled reflectively, for example by Gson.
     */
    private int code;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Reads the same field as getMessage; both return null when no message was set.
     */
    public String getMsg() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ApiResult{success=" + success + ", code=" + code + ", message='" + message + "', data=" + data + '}';
    }
}
