/*
 * Describes one membership order: its number, the membership type description, the discounted
 * price, the pay way, a status and a creation time.
 */
package com.tellalin.steel.entity.mine;

/**
 * A membership order row.
 */
public class OrderBean {

    private String orderNo;
    private String memberTypeDesc;
    /**
     * priceDisc, payWay and status are plain strings; nothing here checks them or maps them to
     * other values.
     */
    private String priceDisc;
    private String payWay;
    private String status;
    /**
     * createTime is a long that reads 0 until set.
     */
    private long createTime;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getMemberTypeDesc() {
        return memberTypeDesc;
    }

    public void setMemberTypeDesc(String memberTypeDesc) {
        this.memberTypeDesc = memberTypeDesc;
    }

    public String getPriceDisc() {
        return priceDisc;
    }

    public void setPriceDisc(String priceDisc) {
        this.priceDisc = priceDisc;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
