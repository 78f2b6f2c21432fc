/*
 * Fastjson envelope for one page of business cards: code, message, and data carrying that page's
 * BusinessCardBean list plus the last flag.
 */
package com.tellalin.steel.entity.businesscard;

import java.util.List;

/**
 * Reply of /card/getList (paged).
 */
public class BusinessCardListBean {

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

        private List<BusinessCardBean> content;
        /**
         * True on the final page; when the key is absent it defaults to false, which reads as more
         * pages to come.
         */
        private boolean last;

        public List<BusinessCardBean> getContent() {
            return content;
        }

        public void setContent(List<BusinessCardBean> content) {
            this.content = content;
        }

        public boolean isLast() {
            return last;
        }

        /**
         * Second getter for the same field; it always returns the same value as isLast.
         */
        public boolean getLast() {
            return last;
        }

        public void setLast(boolean last) {
            this.last = last;
        }
    }
}
