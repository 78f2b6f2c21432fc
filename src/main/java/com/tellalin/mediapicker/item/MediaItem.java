/*
 * Serializable holder for the local path of one picked image or video; being Serializable lets
 * lists of them be put in a Bundle.
 */
package com.tellalin.mediapicker.item;

import java.io.Serializable;

/**
 * A picked image or video file.
 */
public class MediaItem implements Serializable {

    private String path;

    public MediaItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
