/*
 * Holds a news title with its creation time; createTime is a primitive long, so it reads 0 until
 * set.
 */
package com.tellalin.steel.entity.news;

public class NewsBean {

    private String title;
    private long createTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
