/*
 * Fastjson envelope for the membership display reply, whose data holds the single supdemMember
 * flag; JGApplication can keep one as shared state.
 */
package com.tellalin.steel.entity;

/**
 * Reply of /config/system/get/memberShow.
 */
public class MemberShowBean {

    private String code;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Defaults to false when the key is absent or when data is an empty object.
         */
        private boolean supdemMember;

        public boolean isSupdemMember() {
            return supdemMember;
        }

        public void setSupdemMember(boolean supdemMember) {
            this.supdemMember = supdemMember;
        }
    }
}
