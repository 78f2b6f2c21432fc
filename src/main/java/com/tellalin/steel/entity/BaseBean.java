package com.tellalin.steel.entity;

/**
 * Reply envelope whose data is kept as text: fastjson stores an object or number sent as data
 * as its JSON text (a phone number, a URL, an order number, a prepay object, "32" = awaiting review).
 */
public class BaseBean {

    private String code;
    private String message;
    private String data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
