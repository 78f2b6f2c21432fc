/*
 * Fastjson target for one business card's detail, an envelope around a data object of contact,
 * company and supply or demand text, all held as strings.
 */
package com.tellalin.steel.entity.businesscard;

import java.io.Serializable;

/**
 * Reply of /card/getDetail; Serializable because it is handed on in a Bundle.
 */
public class CardDetailBean implements Serializable {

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

    /**
     * Also Serializable, because serializing the outer bean writes this nested object too; a field
     * here whose type is not serializable would make that fail at runtime.
     */
    public static class DataBean implements Serializable {

        /**
         * Only the URL string is stored; no image data is held in the bean.
         */
        private String avatarUrl;
        private String name;
        /**
         * Kept as a String, which preserves leading zeros and a leading plus sign that a numeric
         * type would lose.
         */
        private String phone;
        private String district;
        private String companyName;
        /**
         * Kept as a String; fastjson stores a numeric JSON value as its text.
         */
        private String userType;
        /**
         * demandInfo and supplyInfo are free text and stay null when their keys are missing.
         */
        private String demandInfo;
        private String supplyInfo;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getDemandInfo() {
            return demandInfo;
        }

        public void setDemandInfo(String demandInfo) {
            this.demandInfo = demandInfo;
        }

        public String getSupplyInfo() {
            return supplyInfo;
        }

        public void setSupplyInfo(String supplyInfo) {
            this.supplyInfo = supplyInfo;
        }
    }
}
