package com.hfd.common.net;

/**
 * Common reply wrapper filled by Gson. A JSON without code leaves the code at 0, which ConvertUtil
 * treats as failure because only 200 counts.
 */
public class ResultBase<T> {

    public static final int SUCCESS = 200;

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
