/*
 * Application class that keeps app-wide state in static fields: the context, the user profile,
 * membership data, the system configuration and a shared video cache proxy. onCreate stores the
 * application context first, because the token accessors read through it, then starts an
 * asynchronous fetch of the system configuration and initialises push.
 */
package com.tellalin.steel.config;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.danikula.videocache.HttpProxyCacheServer;
import com.radish.framelibrary.base.BaseApplication;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.tellalin.steel.entity.ConfigSystem;
import com.tellalin.steel.entity.MemberShowBean;
import com.tellalin.steel.entity.user.UserDetailsBean;
import com.tellalin.steel.utlis.PushFactory;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 应用入口，保存全局状态。token 存在 SPUtils 的 "token" 下，退出登录时 SPUtils.clear 一并清除。
 */
public class JGApplication extends BaseApplication {

    public static Context context;
    public static IWXAPI WX_API;
    private static UserDetailsBean userTypeBean;
    private static MemberShowBean memberShowBean;
    private static String memberSupplyDemand;
    /**
     * Starts as a default config with an empty data object, so getConfigSystem().getData() can be
     * read before a fetch succeeds, or if none ever does.
     */
    private static ConfigSystem configSystem = defaultConfigSystem();
    private static HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        loadConfigSystem();
        PushFactory.init(this);
    }

    //系统配置，成功前使用空配置
    private void loadConfigSystem() {
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/config/system/get"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("系统配置" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("系统配置" + response);
                        ConfigSystem bean = JSON.parseObject(response, ConfigSystem.class);
                        // Only a reply with code "000" replaces the current config; errors and any
                        // other code keep it as it is.
                        if ("000".equals(bean.getCode())) {
                            setConfigSystem(bean);
                        }
                    }
                });
    }

    private static ConfigSystem defaultConfigSystem() {
        ConfigSystem bean = new ConfigSystem();
        bean.setData(new ConfigSystem.DataBean());
        return bean;
    }

    public static String getAccess_token() {
        // Returns an empty string when no token is saved, which is why callers test for emptiness
        // rather than for null.
        return SPUtils.get(context, "token", "");
    }

    public static void setAccess_token(String token) {
        SPUtils.put(context, "token", token);
    }

    /**
     * 当前用户资料（名字沿用 UserType，类型是 UserDetailsBean）；未登录或未加载时为 null
     */
    public static UserDetailsBean getUserTypeBean() {
        return userTypeBean;
    }

    public static void setUserTypeBean(UserDetailsBean bean) {
        userTypeBean = bean;
    }

    public static ConfigSystem getConfigSystem() {
        return configSystem;
    }

    public static void setConfigSystem(ConfigSystem bean) {
        // Ignores null beans and beans without data, so the stored config keeps a data object.
        if (bean != null && bean.getData() != null) {
            configSystem = bean;
        }
    }

    public static MemberShowBean getMemberShowBean() {
        return memberShowBean;
    }

    public static void setMemberShowBean(MemberShowBean bean) {
        memberShowBean = bean;
    }

    public static String getMemberSupplyDemand() {
        return memberSupplyDemand;
    }

    public static void setMemberSupplyDemand(String value) {
        memberSupplyDemand = value;
    }

    /**
     * Creates the proxy on the first call and returns the same one after that. It is built from
     * the application context, so it does not hold on to the calling activity.
     */
    public static HttpProxyCacheServer getProxy(Context ctx) {
        if (proxy == null) {
            proxy = new HttpProxyCacheServer(ctx.getApplicationContext());
        }
        return proxy;
    }
}
