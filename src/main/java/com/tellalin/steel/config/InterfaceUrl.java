/*
 * Joins the base and the path by plain concatenation with no separator added, so each path has to
 * begin with a slash.
 */
package com.tellalin.steel.config;

/**
 * 接口地址：基础地址 + 路径。基础地址默认指向本机的后端（系统属性 steel.server 可改）。
 */
public class InterfaceUrl {

    public static String BASE_URL = System.getProperty("steel.server", "http://localhost:8686");

    public static String getInterfaceUrl(String path) {
        return BASE_URL + path;
    }
}
