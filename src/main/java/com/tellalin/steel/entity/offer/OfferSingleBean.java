/*
 * Holds a single-piece reply whose data carries only a url string, next to the usual text code and
 * message.
 */
package com.tellalin.steel.entity.offer;

/**
 * Reply of /member/getOnePieceDetail.
 */
public class OfferSingleBean {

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

    public static class DataBean {

        /**
         * url is the reply's only payload; it is null until set, and nothing checks its form.
         */
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
