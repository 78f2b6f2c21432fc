/*
 * Holds the newest-supply reply: a text code and message, and data as a bare list of
 * SupplyDemandBean rows with no wrapper or paging flag; data is null until set.
 */
package com.tellalin.steel.entity.supply;

import java.util.List;

/**
 * Reply of /supply/getNewSupplyList.
 */
public class SupplyDemandRecommendBean {

    private String code;
    private String message;
    private List<SupplyDemandBean> data;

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

    public List<SupplyDemandBean> getData() {
        return data;
    }

    public void setData(List<SupplyDemandBean> data) {
        this.data = data;
    }
}
