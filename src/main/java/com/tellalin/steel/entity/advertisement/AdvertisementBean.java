/*
 * Fastjson target for one advertisement entry: display text, a button label, image URLs and a
 * member phone, all kept as strings.
 */
package com.tellalin.steel.entity.advertisement;

/**
 * An ad: pic holds comma-separated image URLs.
 */
public class AdvertisementBean {

    private String content;
    private String buttonName;
    /**
     * Holds the whole comma-separated string as received; splitting it into single URLs is left to
     * the caller.
     */
    private String pic;
    private String memberPhone;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }
}
