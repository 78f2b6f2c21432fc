/*
 * Bean for a city or district node of the area tree, filled from JSON by name, code and sub; a
 * node whose JSON has no sub keeps sub null.
 */
package com.tellalin.arealibrary.model;

import java.util.List;

/**
 * A city, or (with no sub) a district.
 */
public class CModel {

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
