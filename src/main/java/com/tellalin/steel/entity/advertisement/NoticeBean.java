/*
 * One notice entry, of which only the title is mapped from the JSON.
 */
package com.tellalin.steel.entity.advertisement;

public class NoticeBean {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
