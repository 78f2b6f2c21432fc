/*
 * Describes one of the user's memberships: a member number, an open status, a module number, a
 * type description, a limit type, start and expiry times, and total and remaining counts.
 */
package com.tellalin.steel.entity.member;

/**
 * One of the user's memberships: openStatus "1" open; limitType "1" by time, "2" by count; times in ms.
 */
public class MyMemberBean {

    private String memberNo;
    private String openStatus;
    /**
     * module is a primitive int, so it reads 0 if never set.
     */
    private int module;
    private String memberTypeDesc;
    /**
     * limitType decides which fields matter: for "1" the start and expire times bound the
     * membership, and for "2" totalTimes and remainTimes do.
     */
    private String limitType;
    /**
     * Both times are longs in milliseconds, so a span in days is (expireTime - startTime) /
     * 86400000; for example 2592000000 ms gives 30.
     */
    private long startTime;
    private long expireTime;
    /**
     * totalTimes and remainTimes are strings, so parse them before comparing, since as text "10"
     * sorts before "9".
     */
    private String totalTimes;
    private String remainTimes;

    public String getMemberNo() {
        return memberNo;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public String getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(String openStatus) {
        this.openStatus = openStatus;
    }

    public int getModule() {
        return module;
    }

    public void setModule(int module) {
        this.module = module;
    }

    public String getMemberTypeDesc() {
        return memberTypeDesc;
    }

    public void setMemberTypeDesc(String memberTypeDesc) {
        this.memberTypeDesc = memberTypeDesc;
    }

    public String getLimitType() {
        return limitType;
    }

    public void setLimitType(String limitType) {
        this.limitType = limitType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getTotalTimes() {
        return totalTimes;
    }

    public void setTotalTimes(String totalTimes) {
        this.totalTimes = totalTimes;
    }

    public String getRemainTimes() {
        return remainTimes;
    }

    public void setRemainTimes(String remainTimes) {
        this.remainTimes = remainTimes;
    }
}
