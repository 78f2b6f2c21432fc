/*
 * Envelope whose data is a bare JSON array of BusinessCardBean rather than an object with content,
 * so it carries no paging flag.
 */
package com.tellalin.steel.entity.businesscard;

import java.util.List;

/**
 * Reply of /card/getTopManufactor and /card/getRecommendList.
 */
public class PowerfulEnterpriseListBean {

    private String code;
    private String message;
    /**
     * Null if the key is missing; an empty array gives an empty list.
     */
    private List<BusinessCardBean> data;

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

    public List<BusinessCardBean> getData() {
        return data;
    }

    public void setData(List<BusinessCardBean> data) {
        this.data = data;
    }
}
