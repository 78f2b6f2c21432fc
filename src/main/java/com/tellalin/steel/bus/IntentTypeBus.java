/*
 * Immutable event carrying a WeChat payment outcome code, fixed at construction.
 */
package com.tellalin.steel.bus;

/**
 * 微信支付结果：成功 6 公司 / 5 报价 / 7 求购，失败 9 / 8 / 10
 */
public class IntentTypeBus {
    private int type;

    public IntentTypeBus(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
