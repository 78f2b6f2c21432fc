/*
 * Fastjson envelope for the notice list: code, message, and a data object holding a content list
 * of NoticeBean titles.
 */
package com.tellalin.steel.entity.advertisement;

import java.util.List;

/**
 * Reply of /ann/getList.
 */
public class NoticeListBean {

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
     * Maps content only. It is null rather than empty when the key is missing, so check it before
     * iterating.
     */
    public static class DataBean {

        private List<NoticeBean> content;

        public List<NoticeBean> getContent() {
            return content;
        }

        public void setContent(List<NoticeBean> content) {
            this.content = content;
        }
    }
}
