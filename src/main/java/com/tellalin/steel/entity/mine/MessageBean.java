/*
 * Holds one system message: a title, its content and a creation time.
 */
package com.tellalin.steel.entity.mine;

/**
 * A system message row.
 */
public class MessageBean {

    private String title;
    private String content;
    /**
     * createTime is a primitive long, so an instance where it was never set reports 0.
     */
    private long createTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
