/*
 * A video event holding an operation code and, optionally, the VideoInformationBean it concerns.
 * The one-argument constructor leaves the bean null, so a receiver must check for null before
 * using it with that form.
 */
package com.tellalin.steel.bus;

import com.tellalin.steel.video.entity.VideoInformationBean;

/**
 * 描述：视频EventBus
 */

public class VideoBus {
    /**
     * Operation codes 1 to 5 stored in type; nothing restricts type to these values.
     */
    public static final int VIDEO_SHARE = 0x00000001;
    public static final int VIDEO_COLLECT = 0x00000002;
    public static final int VIDEO_PHONE = 0x00000003;
    public static final int VIDEO_REMOVE = 0x00000004;
    public static final int VIDEO_UPDATE = 0x00000005;

    private int type;//操作类型
    VideoInformationBean videoInformationBean;

    /**
     * Used for operations that need no video object; the bean stays null until
     * setVideoInformationBean is called.
     */
    public VideoBus(int type) {
        this.type = type;
    }

    public VideoBus(VideoInformationBean videoInformationBean, int type) {
        this.videoInformationBean = videoInformationBean;
        this.type = type;
    }

    public VideoInformationBean getVideoInformationBean() {
        return videoInformationBean;
    }

    public void setVideoInformationBean(VideoInformationBean videoInformationBean) {
        this.videoInformationBean = videoInformationBean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
