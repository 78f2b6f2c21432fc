/*
 * Describes one coupon by its id, amount, use threshold and expiry, all kept as strings.
 */
package com.tellalin.steel.entity.mine;

/**
 * A coupon; termOfValidity is the expiry in epoch ms, as text.
 */
public class DiscountBean {

    private String id;
    /**
     * amountOfMoney and useThreshold are text, so checking an order total against the threshold
     * needs a numeric parse first.
     */
    private String amountOfMoney;
    private String useThreshold;
    /**
     * termOfValidity must be parsed, for example with Long.parseLong, before it can be compared
     * with System.currentTimeMillis().
     */
    private String termOfValidity;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAmountOfMoney() {
        return amountOfMoney;
    }

    public void setAmountOfMoney(String amountOfMoney) {
        this.amountOfMoney = amountOfMoney;
    }

    public String getUseThreshold() {
        return useThreshold;
    }

    public void setUseThreshold(String useThreshold) {
        this.useThreshold = useThreshold;
    }

    public String getTermOfValidity() {
        return termOfValidity;
    }

    public void setTermOfValidity(String termOfValidity) {
        this.termOfValidity = termOfValidity;
    }
}
