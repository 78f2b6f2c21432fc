/*
 * Plain holder that fastjson fills from the read-status reply: a code and message envelope around
 * a nested data object that carries the read flag and the unread count.
 */
package com.tellalin.steel.bean;

/**
 * Reply of /systemMessage/getUserReadStatus: readStatus 1 = all read.
 */
public class UserReadStatusBean {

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

    /**
     * Both ints default to 0 when their key is missing, so an absent readStatus never equals the
     * all-read value 1.
     */
    public static class DataBean {

        private int readStatus;
        private int unreadQuantity;

        public int getReadStatus() {
            return readStatus;
        }

        public void setReadStatus(int readStatus) {
            this.readStatus = readStatus;
        }

        public int getUnreadQuantity() {
            return unreadQuantity;
        }

        public void setUnreadQuantity(int unreadQuantity) {
            this.unreadQuantity = unreadQuantity;
        }
    }
}
