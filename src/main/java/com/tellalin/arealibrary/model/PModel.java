package com.tellalin.arealibrary.model;

import java.util.List;

/**
 * Root of the area tree file: {"sub":[province]}; a province is {"name","code","sub":[city]},
 * a city (CModel) is {"name","code","sub":[district]}, a district {"name","code"}.
 */
public class PModel {

    private List<ProvinceBean> sub;

    public List<ProvinceBean> getSub() {
        return sub;
    }

    public void setSub(List<ProvinceBean> sub) {
        this.sub = sub;
    }

    /**
     * A province.
     */
    public static class ProvinceBean {

        private String name;
        private String code;
        private List<CModel> sub;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public List<CModel> getSub() {
            return sub;
        }

        public void setSub(List<CModel> sub) {
            this.sub = sub;
        }
    }
}
