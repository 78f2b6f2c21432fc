/*
 * Holds the supply detail reply: a text code and message, and a data record that extends
 * SupplyDemandBean. It adds the poster's id, name, phone and company, the category id and
 * description, a video picture, a remark, share content, URL and title, and a collect flag.
 * Because DataBean inherits every list field, one detail record carries both the list row's data
 * and the detail data.
 */
package com.tellalin.steel.entity.supply;

import java.io.Serializable;

/**
 * Reply of /supply/getDetail; Serializable because it is handed on in a Bundle.
 */
public class SupplyDemandDetailsBean implements Serializable {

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
     * DataBean is a static nested class, so it serializes without the outer bean; it gets
     * Serializable from SupplyDemandBean, and the outer bean needs that to serialize its data
     * field.
     */
    public static class DataBean extends SupplyDemandBean {

        private String userId;
        private String userName;
        private String userPhone;
        private String userCompany;
        /**
         * category and categoryDesc are separate strings, and nothing here keeps the description
         * in step with the id.
         */
        private String category;
        private String categoryDesc;
        /**
         * videoPic sits beside the inherited videoUrl, and setting one does not set the other.
         */
        private String videoPic;
        private String remark;
        /**
         * The share fields are independent of each other, and any of them may be null.
         */
        private String shareContent;
        private String shareUrl;
        private String shareTitle;
        /**
         * collect is a primitive boolean, so a record where it was never set reads as not
         * collected.
         */
        private boolean collect;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getUserCompany() {
            return userCompany;
        }

        public void setUserCompany(String userCompany) {
            this.userCompany = userCompany;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getCategoryDesc() {
            return categoryDesc;
        }

        public void setCategoryDesc(String categoryDesc) {
            this.categoryDesc = categoryDesc;
        }

        public String getVideoPic() {
            return videoPic;
        }

        public void setVideoPic(String videoPic) {
            this.videoPic = videoPic;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getShareContent() {
            return shareContent;
        }

        public void setShareContent(String shareContent) {
            this.shareContent = shareContent;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public boolean isCollect() {
            return collect;
        }

        public void setCollect(boolean collect) {
            this.collect = collect;
        }
    }
}
