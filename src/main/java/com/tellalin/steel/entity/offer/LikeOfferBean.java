/*
 * Holds a recommended-offer or newest-offer reply: a text code and message, and data as a bare
 * list of OfferBean offers with no paging flag; data is null until set.
 */
package com.tellalin.steel.entity.offer;

import java.util.List;

/**
 * Reply of /price/getRecommendList and /price/getNewPriceList.
 */
public class LikeOfferBean {

    private String code;
    private String message;
    private List<OfferBean> data;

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

    public List<OfferBean> getData() {
        return data;
    }

    public void setData(List<OfferBean> data) {
        this.data = data;
    }
}
