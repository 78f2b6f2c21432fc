/*
 * Returns a fresh, empty, mutable map for request parameters on each call.
 */
package com.tellalin.steel.utlis;

import java.util.HashMap;
import java.util.Map;

/**
 * 发布请求的公共参数；目前没有公共参数，调用方在其上放各自的参数
 */
public class MapParamsUtils {

    public static Map<String, String> getMap() {
        return new HashMap<>();
    }
}
