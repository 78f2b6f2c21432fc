/*
 * Holds one user type's name as a plain string.
 */
package com.tellalin.steel.entity.user;

public class UserType {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
