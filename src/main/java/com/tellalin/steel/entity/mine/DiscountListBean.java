/*
 * Holds a coupon list reply: a text code and message, and a data part whose content is the list of
 * DiscountBean coupons. Every coupon list call uses this same shape, so the type alone says
 * nothing about which list a reply came from.
 */
package com.tellalin.steel.entity.mine;

import java.util.List;

/**
 * Reply of the coupon lists (/mine/getCouponNotViewedList, /mine/getCouponList, /mine/getCanUseCouponList).
 */
public class DiscountListBean {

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

        private List<DiscountBean> content;

        public List<DiscountBean> getContent() {
            return content;
        }

        public void setContent(List<DiscountBean> content) {
            this.content = content;
        }
    }
}
