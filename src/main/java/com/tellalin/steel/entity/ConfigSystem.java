/*
 * Holds one settings record: an outer envelope with a code, a message and a timestamp, plus a
 * nested DataBean that carries the settings themselves. Both classes are plain mutable holders.
 * Each setter stores its argument into one field and each getter returns that field, with no
 * validation, conversion or cross-field check. Until a setter runs, every field keeps its Java
 * default: null for references, false for booleans and 0 for numbers. A caller reading a partly
 * filled record therefore gets those defaults rather than an error.
 */
package com.tellalin.steel.entity;

/**
 * Declares no equals or hashCode, so two records holding identical values are still unequal and
 * hash by identity. Its fields are unsynchronized, so an instance shared between threads needs
 * outside coordination.
 */
public class ConfigSystem {

    /**
     * Kept as free text with no format or range check, so callers testing for a particular code
     * must compare with equals, not ==.
     */
    private String code;
    /**
     * Stays null until setData runs, so any caller reading a DataBean field must null-check
     * getData first.
     */
    private DataBean data;
    private String message;
    /**
     * A primitive long, so an unset record reports 0 rather than null; this class does not fix its
     * unit.
     */
    private long timestamp;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the stored DataBean itself, not a copy, so changes made through the returned object
     * show up in this record.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Static nested class, so it can be built as new ConfigSystem.DataBean() without an enclosing
     * ConfigSystem and holds no reference to one.
     */
    public static class DataBean {

        /**
         * Defaults to 0 when never set; nothing here enforces uniqueness or a positive value.
         */
        private int id;
        /**
         * Kept as text and never parsed here. Sorting on it compares strings, which matches time
         * order only if every value uses the same fixed-width layout.
         */
        private String createTime;
        /**
         * This and the other primitive boolean flags read false when absent, so "switched off" and
         * "never set" cannot be told apart.
         */
        private boolean priceModule;
        private boolean supplyModule;
        private boolean circleModule;
        private boolean cardModule;
        private boolean fuseModule;
        private boolean newsModule;
        private boolean priceDeal;
        private boolean supplyDeal;
        private boolean circleDeal;
        private String shareTitle;
        private String shareDesc;
        private boolean onShelves;
        private String customerServiceName;
        private String customerServicePhone;
        private String customerServicePic;
        /**
         * Plain int defaulting to 0; no allowed set of values is checked.
         */
        private int privacyAgreementCode;
        /**
         * Independent of adBlockSwitch. Nothing here ties the two together, so a nonzero day count
         * can be stored while the switch is false.
         */
        private int adBlockDays;
        private boolean adBlockSwitch;
        private boolean enableJiGuang;
        /**
         * Stored verbatim with no syntax check, so a malformed expression only fails where some
         * other code parses it.
         */
        private String cronExpression;
        private boolean videoModule;
        private boolean videoDeal;
        private boolean futuresModule;
        private boolean enableHuanXin;
        /**
         * Text, while couponThreshold is an int. Comparing them needs an explicit conversion of
         * the amount: Integer.parseInt("10.5") throws NumberFormatException, whereas new
         * BigDecimal("10.5") accepts it.
         */
        private String couponAmount;
        private int couponThreshold;
        private  String joinUsName;
        private  String joinUsPhone;
        private  String joinUsPic;
        /**
         * 开屏广告时长
         */
        private  int startupAdvertisingDuration;
        /**
         * 开屏广告切换时间
         */
        private  int startupAdvertisementSwitchingTime;

        /**
         * 上传项目地址
         */
        private String uploadAddress;
        /**
         * 上传项目名字
         */
        private String uploadProjectName;

        /**
         * 相同开发中心名字
         */
        private  String sameDevelopName;
        /**
         * 相同开发中心联系电话
         */
        private  String sameDevelopPhone;
        /**
         * 相同开发中心图片
         */
        private  String sameDevelopPic;

        /**
         * The sameDevelop fields are set separately, and any one of them may be null while the
         * others hold values.
         */
        public String getSameDevelopName() {
            return sameDevelopName;
        }

        public void setSameDevelopName(String sameDevelopName) {
            this.sameDevelopName = sameDevelopName;
        }

        public String getSameDevelopPhone() {
            return sameDevelopPhone;
        }

        public void setSameDevelopPhone(String sameDevelopPhone) {
            this.sameDevelopPhone = sameDevelopPhone;
        }

        public String getSameDevelopPic() {
            return sameDevelopPic;
        }

        public void setSameDevelopPic(String sameDevelopPic) {
            this.sameDevelopPic = sameDevelopPic;
        }

        /**
         * The joinUs fields, like the sameDevelop fields, are independent strings with no check
         * that they are filled together.
         */
        public String getJoinUsName() {
            return joinUsName;
        }

        public void setJoinUsName(String joinUsName) {
            this.joinUsName = joinUsName;
        }

        public String getJoinUsPhone() {
            return joinUsPhone;
        }

        public void setJoinUsPhone(String joinUsPhone) {
            this.joinUsPhone = joinUsPhone;
        }

        public String getJoinUsPic() {
            return joinUsPic;
        }

        public void setJoinUsPic(String joinUsPic) {
            this.joinUsPic = joinUsPic;
        }

        /**
         * Returned exactly as stored, with no trimming or normalization, and null if never set.
         */
        public String getUploadAddress() {
            return uploadAddress;
        }

        public void setUploadAddress(String uploadAddress) {
            this.uploadAddress = uploadAddress;
        }

        public String getUploadProjectName() {
            return uploadProjectName;
        }

        public void setUploadProjectName(String uploadProjectName) {
            this.uploadProjectName = uploadProjectName;
        }

        /**
         * Both startup timing fields are plain ints with no bounds, so zero or negative values are
         * stored as given.
         */
        public int getStartupAdvertisingDuration() {
            return startupAdvertisingDuration;
        }

        public void setStartupAdvertisingDuration(int startupAdvertisingDuration) {
            this.startupAdvertisingDuration = startupAdvertisingDuration;
        }

        public int getStartupAdvertisementSwitchingTime() {
            return startupAdvertisementSwitchingTime;
        }

        public void setStartupAdvertisementSwitchingTime(int startupAdvertisementSwitchingTime) {
            this.startupAdvertisementSwitchingTime = startupAdvertisementSwitchingTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public boolean isPriceModule() {
            return priceModule;
        }

        public void setPriceModule(boolean priceModule) {
            this.priceModule = priceModule;
        }

        public boolean isSupplyModule() {
            return supplyModule;
        }

        public void setSupplyModule(boolean supplyModule) {
            this.supplyModule = supplyModule;
        }

        public boolean isCircleModule() {
            return circleModule;
        }

        public void setCircleModule(boolean circleModule) {
            this.circleModule = circleModule;
        }

        public boolean isCardModule() {
            return cardModule;
        }

        public void setCardModule(boolean cardModule) {
            this.cardModule = cardModule;
        }

        public boolean isFuseModule() {
            return fuseModule;
        }

        public void setFuseModule(boolean fuseModule) {
            this.fuseModule = fuseModule;
        }

        public boolean isNewsModule() {
            return newsModule;
        }

        public void setNewsModule(boolean newsModule) {
            this.newsModule = newsModule;
        }

        public boolean isPriceDeal() {
            return priceDeal;
        }

        public void setPriceDeal(boolean priceDeal) {
            this.priceDeal = priceDeal;
        }

        public boolean isSupplyDeal() {
            return supplyDeal;
        }

        public void setSupplyDeal(boolean supplyDeal) {
            this.supplyDeal = supplyDeal;
        }

        public boolean isCircleDeal() {
            return circleDeal;
        }

        public void setCircleDeal(boolean circleDeal) {
            this.circleDeal = circleDeal;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareDesc() {
            return shareDesc;
        }

        public void setShareDesc(String shareDesc) {
            this.shareDesc = shareDesc;
        }

        public boolean isOnShelves() {
            return onShelves;
        }

        public void setOnShelves(boolean onShelves) {
            this.onShelves = onShelves;
        }

        public String getCustomerServiceName() {
            return customerServiceName;
        }

        public void setCustomerServiceName(String customerServiceName) {
            this.customerServiceName = customerServiceName;
        }

        public String getCustomerServicePhone() {
            return customerServicePhone;
        }

        public void setCustomerServicePhone(String customerServicePhone) {
            this.customerServicePhone = customerServicePhone;
        }

        public String getCustomerServicePic() {
            return customerServicePic;
        }

        public void setCustomerServicePic(String customerServicePic) {
            this.customerServicePic = customerServicePic;
        }

        public int getPrivacyAgreementCode() {
            return privacyAgreementCode;
        }

        public void setPrivacyAgreementCode(int privacyAgreementCode) {
            this.privacyAgreementCode = privacyAgreementCode;
        }

        public int getAdBlockDays() {
            return adBlockDays;
        }

        public void setAdBlockDays(int adBlockDays) {
            this.adBlockDays = adBlockDays;
        }

        /**
         * Uses the get prefix, unlike the is prefix of every other boolean accessor here. Code or
         * searches that expect isAdBlockSwitch will not find it.
         */
        public boolean getAdBlockSwitch() {
            return adBlockSwitch;
        }

        public void setAdBlockSwitch(boolean adBlockSwitch) {
            this.adBlockSwitch = adBlockSwitch;
        }

        public boolean isEnableJiGuang() {
            return enableJiGuang;
        }

        public void setEnableJiGuang(boolean enableJiGuang) {
            this.enableJiGuang = enableJiGuang;
        }

        public String getCronExpression() {
            return cronExpression;
        }

        public void setCronExpression(String cronExpression) {
            this.cronExpression = cronExpression;
        }

        public boolean isVideoModule() {
            return videoModule;
        }

        public void setVideoModule(boolean videoModule) {
            this.videoModule = videoModule;
        }

        public boolean isVideoDeal() {
            return videoDeal;
        }

        public void setVideoDeal(boolean videoDeal) {
            this.videoDeal = videoDeal;
        }

        public boolean isFuturesModule() {
            return futuresModule;
        }

        public void setFuturesModule(boolean futuresModule) {
            this.futuresModule = futuresModule;
        }

        public boolean isEnableHuanXin() {
            return enableHuanXin;
        }

        public void setEnableHuanXin(boolean enableHuanXin) {
            this.enableHuanXin = enableHuanXin;
        }


        /**
         * Returns the raw text, possibly null, so any numeric use must guard against both null and
         * unparsable input.
         */
        public String getCouponAmount() {
            return couponAmount;
        }

        public void setCouponAmount(String couponAmount) {
            this.couponAmount = couponAmount;
        }

        public int getCouponThreshold() {
            return couponThreshold;
        }

        /**
         * Accepts any int, including negatives; no relation to couponAmount is enforced.
         */
        public void setCouponThreshold(int couponThreshold) {
            this.couponThreshold = couponThreshold;
        }
    }
}
