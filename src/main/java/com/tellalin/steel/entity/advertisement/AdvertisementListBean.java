/*
 * Fastjson envelope for the ad list: code, message, and a data object whose content list holds
 * AdvertisementBean entries.
 */
package com.tellalin.steel.entity.advertisement;

import java.util.List;

/**
 * Reply of /ad/getList.
 */
public class AdvertisementListBean {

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
     * Only content is mapped here, so fastjson drops any paging fields in the reply; content is
     * null if the key is missing.
     */
    public static class DataBean {

        private List<AdvertisementBean> content;

        public List<AdvertisementBean> getContent() {
            return content;
        }

        public void setContent(List<AdvertisementBean> content) {
            this.content = content;
        }
    }
}
