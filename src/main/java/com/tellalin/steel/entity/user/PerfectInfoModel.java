/*
 * The outer class holds no fields; its nested DataBean carries one identity name as a string and
 * is static, so it can be created without an outer instance.
 */
package com.tellalin.steel.entity.user;

/**
 * Holds the identity row type PopIdentityAdapter lists.
 */
public class PerfectInfoModel {

    public static class DataBean {

        private String identityName;

        public String getIdentityName() {
            return identityName;
        }

        public void setIdentityName(String identityName) {
            this.identityName = identityName;
        }
    }
}
