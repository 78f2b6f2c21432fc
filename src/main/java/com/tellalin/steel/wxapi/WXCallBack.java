/*
 * Process-wide static holder for payment and share details. The code that starts a WeChat pay or
 * share fills it, and the WeChat callback activities read it afterwards.
 */
package com.tellalin.steel.wxapi;

public class WXCallBack {

    public static String priceClassID = "";
    public static String outTradeNo = "";  //订单号
    public static String openIntroduce = "" ;
    public static String WXPriceClass = "";

    public static String shareUrl = "";  // 分享链接
    public static String shareTitle = "";  //标题
    public static String shareDesc = "";  //内容
    public static String shareType = "";  //图片地址
    public static String foreignId = "";
    public static String infoId = "" ;
    /**
     * WXPayEntryActivity branches on "0", "1" and "2" after a payment and on "3" and "4" when its
     * confirm button is pressed.
     */
    public static String mark = "";
    public static String detailsId = "" ;
    public static String shareTarget = "";  // 0=好友；1=朋友圈
    public static String moduleType = "";
}
