/*
 * Pairs a category's id with its name; both are strings with no checks, and either may be null
 * until set.
 */
package com.tellalin.steel.entity.classification;

/**
 * A category.
 */
public class AllClassificationContentBean {

    private String id;
    private String categoryName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
