/*
 * Fastjson target for the futures reply: a code and message envelope whose data holds a content
 * list of rows, each a name with its price.
 */
package com.tellalin.steel.entity;

import java.util.List;

/**
 * Reply of /futures/getList.
 */
public class FutureListBean {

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
     * Maps only content, with no last flag to page on; content stays null if the key is missing.
     */
    public static class DataBean {

        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * One futures quote row.
         */
        public static class ContentBean {

            private String name;
            /**
             * price is a String, so fastjson stores a numeric JSON value as its text and no
             * rounding happens here.
             */
            private String price;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
