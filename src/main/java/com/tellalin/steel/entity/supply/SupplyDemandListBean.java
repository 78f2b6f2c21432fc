/*
 * Holds one page of a supply or demand list reply: a text code and message, and a data part with
 * that page's SupplyDemandBean items and a last-page flag.
 */
package com.tellalin.steel.entity.supply;

import java.util.List;

/**
 * Reply of /supply/getList and /supply/collect/mine (paged).
 */
public class SupplyDemandListBean {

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
         * Items here are plain SupplyDemandBean rows, not the DataBean of SupplyDemandDetailsBean,
         * so they lack the detail fields.
         */
        private List<SupplyDemandBean> content;
        private boolean last;

        public List<SupplyDemandBean> getContent() {
            return content;
        }

        public void setContent(List<SupplyDemandBean> content) {
            this.content = content;
        }

        public boolean isLast() {
            return last;
        }

        /**
         * getLast and isLast read the same field, and an unset flag reads false.
         */
        public boolean getLast() {
            return last;
        }

        public void setLast(boolean last) {
            this.last = last;
        }
    }
}
