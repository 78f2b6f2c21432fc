/*
 * Fastjson target for one circle post as shown in a list: author details, post text and media,
 * share fields, collected and pinned flags, counts, and a nested list of comments. Implementing
 * Serializable lets a post go into an Intent or a Bundle. The comments are CircleCommentBean,
 * which is Serializable too, so the list is serialised along with the post.
 */
package com.tellalin.steel.entity.circle;

import java.io.Serializable;
import java.util.List;

/**
 * A circle post in a list.
 */
public class CircleBean implements Serializable {

    private String id;
    private String userId;
    private String userName;
    private String avatar;
    private String userType;
    private String type;
    private String title;
    private String district;
    private String pic;
    private String videoUrl;
    private String shareContent;
    private String shareUrl;
    private String shareTitle;
    /**
     * collect and top are primitives, so a missing key reads as false rather than null.
     */
    private boolean collect;
    private boolean top;
    /**
     * A long, so values beyond the int range fit; a missing key gives 0.
     */
    private long updateTime;
    /**
     * An int that defaults to 0 when absent; its codes are not interpreted in this class.
     */
    private int status;
    /**
     * countCollect and countComment are stored counts, not derived from comments, and setComments
     * does not update them, so they can differ from the list size.
     */
    private int countCollect;
    private int countComment;
    /**
     * setComments stores the given list itself without copying, so later changes to that list show
     * up here.
     */
    private List<CircleCommentBean> comments;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCountCollect() {
        return countCollect;
    }

    public void setCountCollect(int countCollect) {
        this.countCollect = countCollect;
    }

    public int getCountComment() {
        return countComment;
    }

    public void setCountComment(int countComment) {
        this.countComment = countComment;
    }

    public List<CircleCommentBean> getComments() {
        return comments;
    }

    public void setComments(List<CircleCommentBean> comments) {
        this.comments = comments;
    }
}
