/*
 * Holds the news list reply: a text code and message, and a data part whose content is a list of
 * ContentBean news items. Each item carries an id, a title, an HTML body, a cover picture, a share
 * title and a publish time, so one item holds both its list fields and its sharing fields.
 */
package com.tellalin.steel.entity.news;

import java.util.List;

/**
 * Reply of /news/getList.
 */
public class NewsListBean {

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

    public static class DataBean {

        /**
         * content stays null until set, so a caller that loops over it should check for null
         * first.
         */
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * A news item; content is HTML.
         */
        public static class ContentBean {

            private String id;
            private String title;
            /**
             * content is the item's body as markup, not plain text, so it needs an HTML-capable
             * view, or its tags stripped, before it is shown as a string.
             */
            private String content;
            private String coverPicture;
            private String shareTitle;
            /**
             * publishTime is a long that stays 0 if never set; it is separate from the createTime
             * that NewsBean holds.
             */
            private long publishTime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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

            public String getCoverPicture() {
                return coverPicture;
            }

            public void setCoverPicture(String coverPicture) {
                this.coverPicture = coverPicture;
            }

            public String getShareTitle() {
                return shareTitle;
            }

            public void setShareTitle(String shareTitle) {
                this.shareTitle = shareTitle;
            }

            public long getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(long publishTime) {
                this.publishTime = publishTime;
            }
        }
    }
}
