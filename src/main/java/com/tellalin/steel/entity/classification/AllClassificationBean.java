/*
 * Holds the reply that lists all root categories: a text code and message, and a data part whose
 * content is a list of AllClassificationContentBean entries, each an id with a category name.
 */
package com.tellalin.steel.entity.classification;

import java.util.List;

/**
 * Reply of /category/getList/root/all.
 */
public class AllClassificationBean {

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
         * content stays null until set, and nothing here turns a missing list into an empty one.
         */
        private List<AllClassificationContentBean> content;

        public List<AllClassificationContentBean> getContent() {
            return content;
        }

        public void setContent(List<AllClassificationContentBean> content) {
            this.content = content;
        }
    }
}
