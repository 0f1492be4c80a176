/*
 * Holds the SDK's shared endpoint URLs, key strings and integer codes in nested holder classes, so
 * callers write names such as LWConstants.URL.PAY_URL. Each public value is a compile-time
 * constant that javac copies into calling code, so changing one means rebuilding its callers.
 */
package com.prinodor.baselibrary.bean;

public class LWConstants {

    /**
     * Each endpoint is BASE_API plus a path with no leading slash. For example, TOKEN_URL is
     * BASE_API followed directly by oauth/token, because BASE_API already ends with a slash.
     */
    public static class URL {
        /**
         * Private, so only the finished endpoints are visible outside; changing the host here
         * moves every URL in this class.
         */
        private static final String BASE_API = "https://api.sdk.example/";

        /**
         * 服务端获取AccessToken API
         */
        public static final String TOKEN_URL = BASE_API + "oauth/token";
        /**
         * 服务端获取pay_url API
         */
        public static final String PAY_URL = BASE_API + "pay/pay";
        /**
         * demo服务端回调 API 示例
         */
        public static final String DEMO_NOTIFY = BASE_API + "pay/demoNotify";

        /**
         * 上报用户数据
         */
        public static final String REPORT_USER_INFO = BASE_API + "oauth/user";

        /**
         * 上报创建角色
         */
        public static final String ROLE_CREATE = BASE_API + "user/roleCreate";

        /**
         * 更新角色
         */
        public static final String ROLE_UPDATE = BASE_API + "user/roleUpdate";

        /**
         * 上报进入游戏
         */
        public static final String ENTER_GAME = BASE_API + "user/enterGame";

        /**
         * 消费元宝
         */
        public static final String INGOT_CONSUMPTION = BASE_API + "oauth/coinLog";


    }

    /**
     * Holds key names, not the settings themselves: each value is spelled exactly like its own
     * field name, so the real app key, secret and flags must be read using these keys.
     */
    public static class MetaData {
        /**
         * 游戏appid
         */
        public static final String YW_APPKEY = "YW_APPKEY";

        /**
         * 游戏密钥
         */
        public static final String APP_SECRECT = "APP_SECRECT";

        /**
         * SDK是否为Debug模式
         */
        public static final String YW_DEBUG = "YW_DEBUG";

        /**
         * 极光的channelid
         */
        public static final String J_CHANNEL_ID = "J_CHANNEL_ID";

        /**
         * SDK状态
         */
        public static final String SDK_STATUS = "SDK_STATUS";

        public static final String XX_GAME_ID = "XX_GAME_ID";
        public static final String XX_GAME_SECRET = "XX_GAME_SECRET";
    }

    /**
     * Unlike MetaData, this holder uses a lower-case value that differs from the field name.
     */
    public static class KEY {
        public static final String AUTHORIZE_CODE = "authorize_code";
    }

    /**
     * Mixes two kinds of constant: integer results of a role-data update and lower-case string
     * keys for role fields.
     */
    public static class RoleData {
        /**
         * The three result codes are 0, 1 and 17, all distinct, so a caller can switch on them,
         * with 0 meaning success.
         */
        public static final int UPDATE_ROLEDATA_SUCCESS = 0;
        public static final int UPDATE_ROLEDATA_FAIL = 1;
        public static final int UPDATE_ROLEDATA_ERROR = 17;

        public static final String Serverid = "server_id";
        public static final String Servername = "server_name";
        public static final String Rolename = "role_name";
        public static final String Roleid = "role_id";
        public static final String Level = "level";
        public static final String Money = "money";
        public static final String Guild = "guild";
        public static final String Appkey = "appkey";
        public static final String AccessToken = "access_token";
        public static final String UID = "uid";
        public static final String MSG = "msg";
        public static final String CONTENT = "content";

        public static final String User_Id = "user_id";
        public static final String BATTLE_POWER = "battle_power";
        public static final String VIP_LEVEL = "vip_level";
        public static final String TURN_LEVEL = "turn_level";
        public static final String TOTAL_RECHARGE = "total_recharge";
        /**
         * Its value starts with an upper-case S, unlike the other keys here, and readers must
         * match that exact spelling.
         */
        public static final String SERVER_CREATED_TIME = "Server_created_at";
    }

    /**
     * Event type codes numbered 1 to 8 with no gaps; none of them is 0.
     */
    public static class LogType {

        /**
         * 服务器页面
         */
        public static final int SERVER_PAGE = 1;

        /**
         * 创建角色页面
         */
        public static final int ROLE_CREATE_PAGE = 2;

        /**
         * 创建角色成功
         */
        public static final int ROLE_CREATE_SUCCESS = 3;

        /**
         * 进入游戏
         */
        public static final int ENTER_GAME = 4;

        /**
         * 角色升级
         */
        public static final int ROLE_UPGRADE = 5;

        /**
         * 退出游戏
         */
        public static final int EXIT_GAME = 6;

        /**
         * 战力变化
         */
        public static final int BATTLE_POWER = 7;

        /**
         * 累计充值数额
         */
        public static final int TOTAL_RECHARGE = 8;
    }

    /**
     * Key names for a user's real-name and age status, with an upper-case ID kept inside the
     * is_bind_ID_card value.
     */
    public static final class User {
        /**
         * 实名状态类型
         */
        public static final String ID_STATUS = "id_status";

        /**
         * 是否认证
         */
        public static final String IS_BIND_ID_CARD = "is_bind_ID_card";

        /**
         * 是否成年
         */
        public static final String IS_ADULT = "is_adult";
    }

    /**
     * SDK 版本号
     */
    private static String lwsdk_version = "1.0.0";
}
