/*
 * Holds an upload reply: an int code, a message, and a url part whose https list holds the
 * addresses of the uploaded files.
 */
package com.tellalin.steel.entity.mine;

import java.util.List;

/**
 * Reply of the upload service: code 1 = success, url.https = one URL per uploaded file.
 */
public class SavePhotoBean {

    /**
     * code is an int here, unlike the text codes of the other replies, so test it with == 1 rather
     * than with equals.
     */
    private int code;
    private String message;
    private UrlBean url;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public UrlBean getUrl() {
        return url;
    }

    public void setUrl(UrlBean url) {
        this.url = url;
    }

    public static class UrlBean {

        private List<String> https;

        public List<String> getHttps() {
            return https;
        }

        public void setHttps(List<String> https) {
            this.https = https;
        }
    }
}
