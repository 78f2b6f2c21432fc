/*
 * Holds the user type list reply: a text code and message, and a data part whose content is the
 * list of UserType names.
 */
package com.tellalin.steel.entity.user;

import java.util.List;

/**
 * Reply of /user/userType/getList.
 */
public class UserTypeBean {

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
         * If setContent is never called, getContent returns null, not an empty list.
         */
        private List<UserType> content;

        public List<UserType> getContent() {
            return content;
        }

        public void setContent(List<UserType> content) {
            this.content = content;
        }
    }
}
