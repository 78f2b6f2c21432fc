/*
 * Holds one circle-detail reply: a code and a message as text, plus a data record that is a
 * CircleBean with a phone number and a video picture added.
 */
package com.tellalin.steel.entity.circle;

import java.io.Serializable;

/**
 * Reply of /circle/getDetail; Serializable because it is handed on in a Bundle.
 */
public class CircleDetailsBean implements Serializable {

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
     * Adds userPhone and videoPic on top of whatever CircleBean carries, so a DataBean can be
     * passed anywhere a CircleBean is expected.
     */
    public static class DataBean extends CircleBean {

        private String userPhone;
        private String videoPic;

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getVideoPic() {
            return videoPic;
        }

        public void setVideoPic(String videoPic) {
            this.videoPic = videoPic;
        }
    }
}
