/*
 * Holds the reply that lists membership price plans: a text code and message, and a data part
 * whose content is the list of MemberListBean plans.
 */
package com.tellalin.steel.entity.member;

import java.util.List;

/**
 * Reply of /member/model/getList.
 */
public class MemberPriceListBean {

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
         * Each MemberListBean in this list carries its own selection flag, so marking one plan
         * selected does not clear the others.
         */
        private List<MemberListBean> content;

        public List<MemberListBean> getContent() {
            return content;
        }

        public void setContent(List<MemberListBean> content) {
            this.content = content;
        }
    }
}
