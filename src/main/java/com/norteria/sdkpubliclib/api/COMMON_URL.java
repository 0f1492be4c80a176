/*
 * Collects the server endpoints the SDK calls, built by joining relative paths onto base addresses
 * read from a Connection. Static fields initialize in textual order: CONNECTION first, then the
 * base strings read from it, then each endpoint concatenated from a base. Most fields are final
 * and fixed once the class loads. The URL_* fields near the end and bindStatus can be reassigned,
 * and getUserCenter reads bindStatus on every call.
 */
package com.norteria.sdkpubliclib.api;

import com.norteria.core.Connection;

import site.leojay.tools.sdk.Auto;

/**
 * 联网接口地址
 */
public final class COMMON_URL {
    /**
     * An absolute address, unlike the rest, so it does not follow the Connection bases.
     */
    public static final String CHECK_BOUND_PHONE = "https://oauth.platform-a.example/user/checkBindTel";
    public static final Connection CONNECTION = Auto.instance(Connection.class, "com.norteria.core.conf.host.Host", "getInstance");
    /**
     * Each base is read once here, and anything built from it keeps that value. The paths below
     * have no leading slash, so every base must end in one.
     */
    public static final String hostName = CONNECTION.host();
    public static final String tokenHost = CONNECTION.tokenHost();
    public static final String urlHost = CONNECTION.urlHost();
    public static final String logupdate = CONNECTION.logUpdate();
    public static final String LOG_HOST = CONNECTION.logHost();
    public static final String isVipHost = CONNECTION.isVipHost();
    public static final String adHost = CONNECTION.adHost();


    /**
     * These two are separate from Constants.http and Constants.com; changing one pair does not
     * affect the other.
     */
    public static final String http = "https";
    public static final String com = "com";
    public static final String LOGIN_WEB = hostName + "h5sdk/apiBlueLogin";
    /**
     * 客服地址
     */
    public static final String CUSTOMER_SERVICE = hostName + "h5sdk/suspend";


    /**
     * 支付地址
     */
    public static final String SHOW_STATUS = tokenHost + "pay/pay-type";
    /**
     * Token, payment, third-party login and reporting endpoints from here down are built on
     * tokenHost.
     */
    public static final String PAY_PAY = tokenHost + "pay/pay";
    public static final String ACCESS_TOKEN_URL = tokenHost + "oauth/token";
    public static final String YSDK_ORDER_STATUS = tokenHost + "pay/pay-res/pay_type/22/sdk_version/3.0.1";
    public static final String YSDK_ORDER_CHECK = tokenHost + "pay/ysdkPayCheck";
    /**
     * The generateMsg endpoints share one path and differ only in the trailing number, which is
     * part of the route and is kept exactly as written.
     */
    public static final String GENRATE_MSG = tokenHost + "pay/generateMsg/24";


    //华为
    public static final String HUAWEI_CHECK = tokenHost + "oauth/thirdAuthorize/23";
    public static final String HUAWEI_PARAMS = tokenHost + "oauth/thirdSdkParams/3";
    //三星
    public static final String SAMSUNG_SIGN = tokenHost + "oauth/thirdSdkParams/24";
    public static final String HUAWEI_MSG_CHECK = tokenHost + "pay/generateMsg/61";
    public static final String HUAWEI_MSG_SUPPLEMENT = tokenHost + "pay/pay-res/pay_type/61/sdk_version/3.0.0";
    //uc
    public static final String UC_NineGame_CHECK = tokenHost + "oauth/thirdAuthorize/21";
    //oppo
    public static final String OPPO_CHECK = tokenHost + "oauth/thirdAuthorize/5";
    //vivo
    public static final String VIVO_CHECK = tokenHost + "oauth/thirdAuthorize/22";
    //百度
    public static final String BAIDU_CHECK = tokenHost + "oauth/thirdAuthorize/13";
    //360
    public static final String AM_360_CHECK = tokenHost + "oauth/thirdAuthorize/12";
    //金立
    public static final String JinLi_CHECK = tokenHost + "oauth/thirdAuthorize/10";
    //联想
    public static final String LENOVO_CHECK = tokenHost + "oauth/thirdAuthorize/11";
    //魅族
    public static final String MEIZU_CHECK = tokenHost + "oauth/thirdAuthorize/8";
    //酷派
    public static final String COOLPAD_CHECK = tokenHost + "oauth/thirdAuthorize/9";

    //三星sdk
    public static final String SAMSUNG_CHECK = tokenHost + "oauth/thirdAuthorize/24";

    //斗鱼
    public static final String DOUYU_CHECK = tokenHost + "oauth/thirdAuthorize/25";

    public static final String FTNN_CHECK = tokenHost + "oauth/thirdAuthorize/26";

    //搜狗
    public static final String SOGOU_CHECK = tokenHost + "oauth/thirdAuthorize/27";

    public static final String TREE_ANT_CHECK = tokenHost + "oauth/thirdAuthorize/28";

    public static final String YunYou_CHECK = tokenHost + "oauth/thirdAuthorize/29";
    public static final String BugBug_CHECK = tokenHost + "oauth/thirdAuthorize/30";
    public static final String UC_NineGame_MSG = tokenHost + "pay/generateMsg/58";
    //oppo
    public static final String OPPO_MSG = tokenHost + "pay/generateMsg/28";
    //联想
    public static final String LENOVO_MSG = tokenHost + "pay/generateMsg/34";
    //三星
    public static final String SAMSUNG_MSG = tokenHost + "pay/generateMsg/68";
    //vivo
    public static final String VIVO_MSG = tokenHost + "pay/generateMsg/60";
    //360
    public static final String AM_360_MSG = tokenHost + "pay/generateMsg/35";
    //金立
    public static final String JIN_LI_MSG = tokenHost + "pay/generateMsg/33";

    //阈值上传
    public static final String SDKPACKETS_RULE = tokenHost + "sdkPackets/rule";
    /**
     * SDKPACKETS_RULE and THRESHOLDREPORT share the sdkPackets path on tokenHost.
     */
    public static final String THRESHOLDREPORT = tokenHost + "sdkPackets/thresholdReport";

    //魅族
    public static final String MEIZU_MSG = tokenHost + "pay/generateMsg/31";
    //游戏平台纬度按uid上传平台第三方登陆信息
    public static final String THIRD_SDK_MAP = tokenHost + "oauth/thirdSdkMapUser";
    //获取游戏平台第三方登录ysdk状态
    public static final String THIRD_SDK_STATUS = tokenHost + "oauth/ysdk-status";
    //游戏平台修改游戏中角色信息成功
    public static final String ROLE_UPDATE = tokenHost + "user/roleUpdate";
    //第三方登陆成功
    public static final String THIRD_SDK_LOGIN_SUCCESS = tokenHost + "sdk/login/success";
    //第三方登陆失败
    public static final String THIRD_SDK_LOGIN_FAIL = tokenHost + "sdk/login/fail";

    //MIUI第三方登录
    public static final String MIUI_CHECK = tokenHost + "oauth/thirdAuthorize/4";
    /**
     * 获取、查询订单
     */
    public static final String QUERY_ORDER_RESULTS = tokenHost + "pay/order/show";


    /**
     * url_interface 接口地址
     */
    public static final String URL_INTERFACE = urlHost + "oauth/game-client-url";
    /**
     * URL_INTERFACE, EXIT_NOTICE and ANTI_ADDICTION are the only endpoints on urlHost.
     */
    public static final String EXIT_NOTICE = urlHost + "user/exitNotice";
    /*
     * 防沉迷
     */
    public static final String ANTI_ADDICTION = urlHost + "antiIndulged/beats";

    /**
     * The endpoints from here on use adHost, logupdate, isVipHost and LOG_HOST. These bases can
     * point at different servers from the token and login endpoints.
     */
    public static final String AD_URL = adHost + "sdk/log";

    //快手支付回调
    public static final String AD_KS_PAY_RULE = adHost + "ks/pay_callback";
    public static final String AD_VERIFY = adHost + "sdk/verify";
    public static final String AD_PAYNUM = adHost + "sdk/newPayNum";
    /**
     * UPDATE_INIT is the only endpoint on the logupdate base.
     */
    public static final String UPDATE_INIT = logupdate + "data/attribute";


    /**
     * CHECK_VIP is the only endpoint on isVipHost; all of the log endpoints after it use LOG_HOST.
     */
    public static final String CHECK_VIP = isVipHost + "admin/check_vip";

    /**
     * 异常日志上传
     */
    public static final String EXCEPTION_LOG = LOG_HOST + "Appdata/exception";
    /**
     * 进入登陆页面
     */
    public static final String LOGIN_PAGE_COMPLETE_LOG = LOG_HOST + "Appdata/loginPageComplete";
    /**
     * 服务器页面
     */
    public static final String SERVER_PAGE_LOG = LOG_HOST + "Appdata/serverPage";
    /**
     * 创建角色页面
     */
    public static final String ROLE_CREATE_LOG = LOG_HOST + "Appdata/roleCreate";
    /**
     * 创建角色成功
     */
    public static final String ROLE_CREATE_SUCCESS_LOG = LOG_HOST + "Appdata/roleCreateSuccess";
    /**
     * 点击进入游戏
     */
    public static final String ENTER_GAME_LOG = LOG_HOST + "Appdata/enterGame";
    /**
     * 检查账号是否绑定手机号返回的bind_status
     */

    public static String bindStatus="0";
    /**
     * 支付接口地址
     */
    public static String URL_PAY = hostName + "h5sdk/charge";
    /**
     * 登录接口地址
     */
    public static String URL_LOGIN = hostName + "h5sdk/apiYellowLogin/";
    /**
     * 个人中心H5
     */
    public static String URL_USER_CNTER = URL_LOGIN + "personal";
    /**
     * 礼包H5
     */
    public static String URL_GIFT = URL_LOGIN + "arrived";
    /**
     * URL_USER_CNTER, URL_GIFT and this field are concatenated from URL_LOGIN during class
     * initialization. Reassigning URL_LOGIN later leaves all three unchanged. Because URL_LOGIN
     * ends in a slash, each suffix becomes the last path segment after apiYellowLogin/.
     */
    public static String URL_NEWGAME = URL_LOGIN + "newgames";
    /**
     * Same value as CUSTOMER_SERVICE, but this copy is not final and can be reassigned.
     */
    public static String URL_CUSTOMER = hostName + "h5sdk/suspend";

    public static String getHostName() {
        // Returns the base fixed when the class loaded, not a fresh CONNECTION.host() call.
        return hostName;
    }

    /**
     * Rebuilt on every call from the current URL_USER_CNTER and bindStatus. With bindStatus still
     * at its initial "0", the result is URL_USER_CNTER followed by "?bind_status=0". The value is
     * appended as-is, so it must already be valid in a query string.
     */
    public static String getUserCenter(){ return COMMON_URL.URL_USER_CNTER +"?bind_status="+ COMMON_URL.bindStatus;}

}
