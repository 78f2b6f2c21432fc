/*
 * Holds the user detail reply: a text code and message, and a data record that extends
 * BusinessCardBean with an enterprise album, its introduction and a product picture introduction.
 */
package com.tellalin.steel.entity.user;

import com.tellalin.steel.entity.businesscard.BusinessCardBean;

/**
 * Reply of /user/userInfo/get: the user record is the card record plus three fields.
 */
public class UserDetailsBean {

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
     * Because DataBean extends BusinessCardBean, a user record can be passed wherever a
     * BusinessCardBean is expected, and it carries its three extra fields along.
     */
    public static class DataBean extends BusinessCardBean {

        /**
         * enterpriseAlbum is one string that nothing here splits or checks, and each of the three
         * fields is null until set.
         */
        private String enterpriseAlbum;
        private String enterpriseAlbumIntroduce;
        private String productPicIntroduce;

        public String getEnterpriseAlbum() {
            return enterpriseAlbum;
        }

        public void setEnterpriseAlbum(String enterpriseAlbum) {
            this.enterpriseAlbum = enterpriseAlbum;
        }

        public String getEnterpriseAlbumIntroduce() {
            return enterpriseAlbumIntroduce;
        }

        public void setEnterpriseAlbumIntroduce(String enterpriseAlbumIntroduce) {
            this.enterpriseAlbumIntroduce = enterpriseAlbumIntroduce;
        }

        public String getProductPicIntroduce() {
            return productPicIntroduce;
        }

        public void setProductPicIntroduce(String productPicIntroduce) {
            this.productPicIntroduce = productPicIntroduce;
        }
    }
}
