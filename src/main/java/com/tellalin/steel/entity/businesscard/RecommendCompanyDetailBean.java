/*
 * Fastjson envelope for a recommended company's detail, whose data inherits every BusinessCardBean
 * field and adds productPicIntroduce.
 */
package com.tellalin.steel.entity.businesscard;

/**
 * Reply of /card/getFabricantDetail.
 */
public class RecommendCompanyDetailBean {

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
     * Because it extends BusinessCardBean, this detail can be passed wherever a card bean is
     * accepted.
     */
    public static class DataBean extends BusinessCardBean {

        private String productPicIntroduce;

        public String getProductPicIntroduce() {
            return productPicIntroduce;
        }

        public void setProductPicIntroduce(String productPicIntroduce) {
            this.productPicIntroduce = productPicIntroduce;
        }
    }
}
