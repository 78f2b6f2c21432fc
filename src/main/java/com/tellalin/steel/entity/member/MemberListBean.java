/*
 * Describes one membership price plan: an id, a description, a duration, a count of times and two
 * prices, all held as text, plus a selection flag.
 */
package com.tellalin.steel.entity.member;

/**
 * A membership price plan; selection is the plan grid's own state.
 */
public class MemberListBean {

    private String id;
    private String desc;
    /**
     * Duration, times and both prices are strings, so any arithmetic or comparison needs the
     * caller to parse them first.
     */
    private String duration;
    private String times;
    private String priceDisc;
    private String priceOrig;
    /**
     * selection is false for a new instance and changes only through setSelection.
     */
    private boolean selection;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getPriceDisc() {
        return priceDisc;
    }

    public void setPriceDisc(String priceDisc) {
        this.priceDisc = priceDisc;
    }

    public String getPriceOrig() {
        return priceOrig;
    }

    public void setPriceOrig(String priceOrig) {
        this.priceOrig = priceOrig;
    }

    public boolean isSelection() {
        return selection;
    }

    public void setSelection(boolean selection) {
        this.selection = selection;
    }
}
