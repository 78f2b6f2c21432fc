/*
 * Fastjson target for one comment on a circle post, holding the commenter's name and avatar, the
 * comment text and its creation time.
 */
package com.tellalin.steel.entity.circle;

import java.io.Serializable;

/**
 * A comment on a circle post; Serializable as part of CircleDetailsBean.
 */
public class CircleCommentBean implements Serializable {

    private String userName;
    private String userAvatar;
    private String content;
    /**
     * A String, unlike CircleBean's long updateTime, so the value is kept as sent and is not
     * parsed as a time here.
     */
    private String createTime;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
