/*
 * Describes one price offer: an id, a category, a title, a price direction, an enabled status, a
 * creation time, and the title, content and URL used when the offer is shared.
 */
package com.tellalin.steel.entity.offer;

/**
 * A price offer: priceStatus 1 up, -1 down; status 1 enabled.
 */
public class OfferBean {

    private String id;
    private String category;
    private String title;
    /**
     * priceStatus is an int, and any value other than 1 or -1, including the 0 of an unset field,
     * matches neither direction.
     */
    private int priceStatus;
    /**
     * status defaults to 0 when unset, which is not the enabled value 1.
     */
    private int status;
    /**
     * createTime is a long that reads 0 until set.
     */
    private long createTime;
    /**
     * The three share fields are independent strings, and any of them may be null.
     */
    private String shareContent;
    private String shareTitle;
    private String shareUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPriceStatus() {
        return priceStatus;
    }

    public void setPriceStatus(int priceStatus) {
        this.priceStatus = priceStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
