/*
 * Describes one supply or demand post as a list row: its id, type, title, picture, video URL,
 * district, quantity with unit, total price with money unit, update time and status. Because it is
 * Serializable, instances can be written with Java serialization, and so can the detail record in
 * SupplyDemandDetailsBean that extends it.
 */
package com.tellalin.steel.entity.supply;

import java.io.Serializable;

/**
 * A supply ("2") or demand ("4") post in a list; status 1 enabled.
 */
public class SupplyDemandBean implements Serializable {

    private String id;
    /**
     * supplyType is compared as text, so "2" and "4" are strings, not ints, and any other value
     * matches neither kind.
     */
    private String supplyType;
    private String title;
    private String pic;
    private String videoUrl;
    private String district;
    /**
     * count, totalPrice and their units are separate strings; a quantity such as "5" with unit "t"
     * becomes "5t" only when the caller joins them.
     */
    private String count;
    private String unit;
    private String totalPrice;
    private String moneyUnit;
    /**
     * updateTime is a long that reads 0 until set.
     */
    private long updateTime;
    /**
     * status defaults to 0 when unset, which is not the enabled value 1.
     */
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSupplyType() {
        return supplyType;
    }

    public void setSupplyType(String supplyType) {
        this.supplyType = supplyType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getMoneyUnit() {
        return moneyUnit;
    }

    public void setMoneyUnit(String moneyUnit) {
        this.moneyUnit = moneyUnit;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
