/*
 * Plain data holder for a detail reply: a status code and a message wrap a nested DataBean that
 * carries the title, the HTML body, the share title and link, and a publish time. Each field is
 * set and read only through its getter and setter, with no checks or conversion.
 */
package com.tellalin.steel.entity.news;

/**
 * Reply of /news/getDetail; content is HTML.
 */
public class NewsDetailBean {

    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload of the reply. getData returns null until setData is called, so callers must check
     * for null before reading these fields.
     */
    public static class DataBean {

        private String title;
        private String content;
        private String shareTitle;
        private String shareUrl;
        /**
         * This is a primitive long, so a reply that never sets it reads as 0 rather than null.
         * This class does not fix its unit.
         */
        private long publishTime;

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

        public long getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(long publishTime) {
            this.publishTime = publishTime;
        }
    }
}
