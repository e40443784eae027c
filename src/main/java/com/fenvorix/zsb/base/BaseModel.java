package com.fenvorix.zsb.base;

/**
 * The server's reply: code 200 on success, a message, and the data.
 */
public class BaseModel<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
