/*
 * A plain holder for one video row, with four string fields and their getters and setters. It is
 * the class returned by VideoInformationActivity.itemClass(), and the adapter reads it both when
 * binding a row and on click.
 */
package com.tellalin.steel.video.entity;

/**
 * A video row of /video/getList.
 */
public class VideoInformationBean {

    private String userName;
    private String title;
    /**
     * This is the URL that the row click sends to ImagePreActivity.
     */
    private String videoUrl;
    /**
     * This is the cover image, loaded as a rounded thumbnail in the list row.
     */
    private String videoPic;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public void setVideoPic(String videoPic) {
        this.videoPic = videoPic;
    }
}
