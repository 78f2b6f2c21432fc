/*
 * Immutable event that asks the main screen to switch tabs; the one-argument constructor leaves
 * content null, so receivers have to treat content as optional.
 */
package com.tellalin.steel.bus;

/**
 * 切换主页页签：3 报价，4 圈子（content 为圈子搜索关键字，可空）
 */
public class MinaSwitchFragmentBus {
    private int type;
    private String content;

    public MinaSwitchFragmentBus(int type) {
        this.type = type;
    }

    public MinaSwitchFragmentBus(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
