/*
 * Read-only reply holder: it has no setters, so only code that writes its private fields directly
 * can fill it, and data stays an untyped Object for callers to convert.
 */
package com.prilania.datapoetry1550.entitys;

/**
 * The resource server's reply: code 10000 on success, a message otherwise, and the data.
 */
public class VtbBaseResult {
    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
