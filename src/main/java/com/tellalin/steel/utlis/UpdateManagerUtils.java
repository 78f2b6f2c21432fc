/*
 * The constructor keeps none of its arguments, so an instance holds no state and Update() returns
 * immediately.
 */
package com.tellalin.steel.utlis;

import android.app.Activity;

/**
 * 版本更新检查（type 0：启动时自动检查）。后端没有提供版本接口，也不从外部下载安装包，
 * 所以 Update() 不做远程检查、不显示任何内容。
 */
public class UpdateManagerUtils {
    public UpdateManagerUtils(Activity activity, int type) {
    }

    public void Update() {
    }
}
