/*
 * Holds the user's membership list reply; unlike the paged replies, data is the list of
 * MyMemberBean itself, with no wrapper and no last-page flag, and it is null until set.
 */
package com.tellalin.steel.entity.member;

import java.util.List;

/**
 * Reply of /mine/getMemberList.
 */
public class MyMemberListBean {

    private String code;
    private String message;
    private List<MyMemberBean> data;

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

    public List<MyMemberBean> getData() {
        return data;
    }

    public void setData(List<MyMemberBean> data) {
        this.data = data;
    }
}
