/*
 * Immutable event carrying a login-state code that is set once in the constructor.
 */
package com.tellalin.steel.bus;

/**
 * 登录状态事件：1 登录 2 退出 3 更新用户资料
 */
public class LoginInBus {
    private int login;

    public LoginInBus(int login) {
        this.login = login;
    }

    public int getLogin() {
        return login;
    }
}
