/*
 * Holds the literal values the SDK shares with its servers, grouped by topic into nested classes:
 * integer result and event codes, request and response field names, and endpoint addresses. The
 * code groups are separate number spaces, and some integers appear in more than one group. A
 * receiver must know which group a code came from before reading it. Addresses in Pay and URL are
 * assembled at run time from the non-final http and com fields, read when each of those nested
 * classes first initializes.
 */
package com.norteria.sdkpubliclib.api;

public class Constants {
    /**
     * Not final, so it is not a compile-time constant, and Pay and URL read it when they first
     * initialize. Changing it before that first use changes all of their addresses; changing it
     * afterwards changes none of them.
     */
    public static String com = "example";
    /**
     * Same rule as com. Each address is this scheme, then "://", a fixed host part, com, and a
     * path.
     */
    public static String http = "https";
    public static final String TAG = "YOUYUN";


    //错误码
    public static final int INTERNAL_ERROR = 240;
    public static final int NET_WORK_REQUEST_FAIL = 241;
    //主页
    public static final int SplashCode = 907;
    /**
     * Event type codes. The seven values are distinct but not ordered, so compare them for
     * equality, never by range.
     */
    public static class LogType {
        public static final int ROLE_CREATE_PAGE = 141;
        public static final int ROLE_CREATE_SUCCESS = 353;
        public static final int BATTLE_POWER = 384;
        public static final int LEVEL_UPGRADE = 383;
        public static final int TOTAL_RECHARGE = 385;
        public static final int SERVER_PAGE = 873;
        public static final int ENTER_GAME = 634;
    }

    /**
     * Each value equals its own field name.
     */
    public static class Meta_Data_Name {
        public static final String YW_APPKEY = "YW_APPKEY";
        public static final String J_CHANNEL_ID = "J_CHANNEL_ID";
    }

    /**
     * The hex literals here and in Ysdk_Ret are ordinary ints. None of them equals any other code
     * in this class.
     */
    public static class Third_Sdk_Login {
        public static final int THIRD_SDK_LOGIN_SUCCESS = 0xE5;
        public static final int THIRD_SDK_LOGIN_FAIL = 0x1BF;

    }
    /**
     * Paired codes differ only in the last hex digit: LOGIN_FAIL ends in 1 and LOGIN_SUCCESS in 0,
     * and recharge ends in 1 and InnerPurchaseFunctionSuc in 0.
     */
    public static class Ysdk_Ret{
        public static final int MapThirdSdk = 0x1011;
        public static final int UserLogin = 0x1010;
        public static final int LOGIN_FAIL = 0x1111;
        public static final int LOGIN_SUCCESS = 0x1110;

        public static final int InnerPurchaseFunctionSuc = 0x1100;
        public static final int recharge = 0x1101;

        /**
         * These two order codes do not follow the 0x1xxx pattern of the codes above.
         */
        public static final int CURRENT_ORDER_SUCCESS = 0xE9;
        public static final int CURRENT_ORDER_CONTINUE = 0x39C;

    }
    //上传角色信息
    public static class RoleData{
        /**
         * The values are the literal keys for role data, so spelling and case are part of the
         * contract. This includes the capital S in the value of SERVER_CREATED_TIME.
         */
        public final static String UID = "uid";
        public final static String Appkey = "appkey";
        public final static String AccessToken = "access_token";
        //角色id
        public final static String Roleid = "role_id";
        //角色等级
        public final static String Level = "level";
        //角色名字
        public final static String Rolename = "role_name";
        //当前服务器id
        public final static String Serverid = "server_id";
        //当前服务器名字
        public final static String Servername = "server_name";
        //当前拥有元宝
        public final static String Money = "money";
        //公会
        public final static String Guild = "guild";
        /**
         * 总战力
         */
        public final static String BATTLE_POWER = "battle_power";
        /**
         * 转生等级
         */
        public final static String TURN_LEVEL = "turn_level";
        /**
         * 总充值
         */
        public final static String TOTAL_RECHARGE = "total_recharge";
        /**
         * Vip等级
         */
        public final static String VIP_LEVEL = "vip_level";
        /**
         * 服务器创建时间
         */
        public final static String SERVER_CREATED_TIME = "Server_created_at";
        //返回码
        public final static String CONTENT = "content";
        /**
         * CONTENT and MSG have the same values as the keys in User, Pay and Server, but they are
         * separate constants.
         */
        public final static String MSG = "msg";

        public final static String User_Id = "user_id";
        /**
         * Role upload results are 0 for success, 1 for fail and 17 for error. 17 also equals
         * User.STATUS_LOGOUT, so these codes must not share one switch with User codes.
         */
        public final static int UPDATE_ROLEDATA_SUCCESS = 0;
        public final static int UPDATE_ROLEDATA_FAIL = 1;
        public static final int UPDATE_ROLEDATA_ERROR = 17;

    }

    /**
     * The codes are grouped by range, with gaps: 0-5 for login and token, 10-12 for sign-up, 16-18
     * for login status, 21-27 for SMS, password reset and quitting, 32-35 for phone binding, and
     * 170 for a network failure.
     */
    public static final class User {
        public final static int LOGIN_CANCEL = 2;
        public final static int LOGIN_SUCCESS = 0;
        public final static int LOGIN_FAIL = 1;
        public final static int LOGIN_INPROGRESS = 3;
        public final static int SIGN_UP_SUCCESS = 10;
        public final static int SIGN_UP_FAIL = 11;
        public final static int SIGN_UP_INPROGRESS = 12;
        public final static int NO_NETWORK = 4;
        /**
         * GET_TOKEN_SUCESS and LOGIN_FAIL are both 1, so a switch cannot hold both as case labels.
         */
        public static final int GET_TOKEN_SUCESS = 1;
        public static final int GET_TOKEN_FAIL = 5;
        public final static int SEND_SMS_CODE_FAIL = 21;
        public final static int SEND_SMS_CODE_SUCCESS = 22;
        public final static int VALIDATE_SMS_CODE_FAIL = 23;
        public final static int VALIDATE_SMS_CODE_SUCCESS = 24;
        public final static int RESET_PASSWORD_FAIL = 25;
        public final static int RESET_PASSWORD_SUCCESS = 26;
        public final static int QUIT_GAME = 27;
        public final static int BIND_TEL_SUCCESS=32;
        public final static int BIND_TEL_FAIL=33;
        public final static int NO_BIND_TEL=34;
        public final static int BINDED_TEL=35;
        public final static int STATUS_LOGINED = 16;
        public final static int STATUS_LOGOUT = 17;
        public final static int STATUS_UNKNOWN = 18;
        /**
         * Not the same as the top-level NET_WORK_REQUEST_FAIL (241) despite the same name; the
         * class qualifier decides which value is used.
         */
        public final static int NET_WORK_REQUEST_FAIL = 170;

        public static final String MSG = "msg";
        public static final String CONTENT = "content";

        public static final String STATUS = "status";
        public static final String AUTHORIZE_CODE = "authorize_code";
        public static final String ACCESS_TOKEN = "access_token";
        public static final String USER_ID = "user_id";
        public static final String USER_NAME = "user_name";
        public static final String UID = "uid";
        public static final String PASSWORD = "password";
        public static final String SMS_CODE = "sms_code";
        public static final String LAST_LOGIN_TIME = "last_login";
        public static final String AUTO_LOGIN = "auto_login";
        public static final String IS_BIND_ID_CARD = "is_bind_ID_card";
        public static final String ID_STATUS = "id_status";
        public static final String IS_ADULT = "is_adult";

        public static final String AVATAR = "avatar";
        public static final String GENDER = "gender";
        /**
         * GENDER takes one of these single-letter values.
         */
        public static final String FEMALE = "f";
        public static final String MALE = "m";

    }

    /**
     * Pay codes run from 25 to 41 and overlap User codes. PLACE_ORDER equals RESET_PASSWORD_FAIL
     * (25). PAY_SUCCESS through PAY_INPROGRESS equal BIND_TEL_SUCCESS through BINDED_TEL (32-35).
     */
    public static final class Pay {

        public static final int PLACE_ORDER = 25;
        public static final int PAY_SUCCESS = 32;
        public static final int PAY_FAIL = 33;
        public static final int PAY_CANCEL = 34;
        public static final int PAY_INPROGRESS = 35;
        public static final int PAY_NET_WORK_ERROR = 36;
        public static final int PAY_UNKNOWN = 37;
        public static final int GET_ORDER_SUCCESS = 38;
        public static final int GET_ORDER_FAIL = 39;
        public static final int YSDK_ORDER_STATUS_ERROR = 40;
        public static final int YSDK_ORDER_STATUS_RESPONSE = 41;
        /**
         * Same value as User.MSG and Server.MSG.
         */
        public static final String MSG = "msg";
        public static final String ORDER = "order";
        /**
         * The key here is "type", while Server.PAY_TYPE is "pay_type"; they name different fields.
         */
        public static final String PAY_TYPE = "type";
        /**
         * URL Config
         */

        public final static String PAY_URL = Constants.http + "://pay.platform-a." + Constants.com + "/api/request/";
        /**
         * 测试支付接口
         */
        public final static String PAY_TEST_URL = Constants.http + "://pay.platform-a." + Constants.com + "/ApiTest/request/";

        /**
         * PAY_URL, PAY_TEST_URL and ZWX_PAY_URL share the pay host and differ only in their path.
         * CHECKING_ORDER_URL uses another host.
         */
        public final static String ZWX_PAY_URL = Constants.http + "://pay.platform-a." + Constants.com + "/zwxApi/request/";

        public final static String CHECKING_ORDER_URL = Constants.http + "://union.platform-a." + Constants.com + "/api/backState";

        /**
         * This is an inner class, not a static one, but its fields are compile-time constants.
         * They can be read as Constants.Pay.Type.ALIPAY without any instance.
         */
        public class Type {
            /**
             * The type numbers are not ordered, so compare them only for equality.
             */
            public final static int UNION_PAY = 3;
            public final static int WANYIN_PAY = 2;
            public final static int ALIPAY = 10;
            public final static int WEIXIN_PAY = 6;
            public final static int YIBAO_PAY = 5;
            public final static int TEN_PAY = 4;
            public final static int ZWXPAY = 20;
            public static final int LIANLIAN_PAY = 21;
            public static final int WFTPAY = 12;

        }
    }

    /**
     * 64 and 65 equal no other code in this class.
     */
    public static final class Init {
        public static final int INIT_OK = 64;
        public static final int INIT_FAIL = 65;
    }

    public static final class URL {

        /**
         * Each address is built when URL first initializes, from http and com as they are at that
         * moment.
         */
        public static final String LOGIN = Constants.http + "://oauth.platform-a." + Constants.com + "/oauth/authorize";
        public static final String GET_QUICK_SIGN_UP_INFO = Constants.http + "://oauth.platform-a." + Constants.com + "/user/quickRegV3";
        public static final String SIGN_UP = Constants.http + "://oauth.platform-a." + Constants.com + "/user/userRegV3";
        /**
         * Differs from SIGN_UP only in the userTest path segment.
         */
        public static final String SIGN_UP2 = Constants.http + "://oauth.platform-a." + Constants.com + "/userTest/userRegV3";
        public static final String RESET_PWD = Constants.http + "://oauth.platform-a." + Constants.com + "/user/changeUserInfo";
        //绑定手机号
        public static final String BIND_TEL = Constants.http + "://oauth.platform-a." + Constants.com + "/user/bindTel";
        public static final String SEND_CODE = Constants.http + "://oauth.platform-a." + Constants.com + "/user/sendCode";
        public static final String VALIDATE_SMS_CODE = Constants.http + "://oauth.platform-a." + Constants.com + "/user/checkCode";
        /**
         * FLOAT_WIDGET_SETTING and GET_CONFIG use other hosts than the oauth addresses above.
         */
        public static final String FLOAT_WIDGET_SETTING = Constants.http + "://lianyun.platform-a." + Constants.com + "/index/floatSetting";

        /**
         * 获取app配置信息
         */
        public static final String GET_CONFIG = Constants.http + "://union.platform-a." + Constants.com + "/api/getConfig";
    }

    /**
     * Key names for device details.
     */
    public static class OS {
        public static final String OS = "os";
        public static final String WIFI_NAME = "wifiname";
        public static final String IP_ADDR = "ip_addr";
        public static final String IMEI = "imei";
        public static final String DEVICE_ID = "device_id";
        public static final String DEVICE_NAME = "device_name";
        public static final String ANDROID_VERSION = "android_version";
        public static final String ANDROID_SDK_LEVEL = "android_sdk_level";

    }

    public static class HttpCommon {
        public static final String SIGN = "sign";
        public static final String EXTRA = "extra_data";
        public static final String TIME_STAMP = "time";
    }

    /**
     * REG_TYPE_QUICK is a String, not an int, unlike the codes in this class.
     */
    public static class Server {
        public static final String RET_CODE = "ret";
        public static final String CONTENT = "content";
        public static final String MSG = "msg";
        public static final String PAY_TYPE = "pay_type";
        public static final String USER_ID = "user_id";
        public static final String PAY_INFO = "pay_info";
        public static final String STATUS = "status";
        public static final String SMS_CODE = "code";
        public static final String REG_TYPE = "reg_type";
        public static final String REG_TYPE_QUICK = "4";
        public static final String USER_NAME = "user_name";

        //是否显示浮标相关字段
        public static final String FLOAT_WIDGET = "float_widget";

        /**
         * Names of the float-widget entries that go with FLOAT_WIDGET.
         */
        public static final String FLOAT_HOME_PAGE = "home_page";
        public static final String FLOAT_GIFT = "gift";
        public static final String FLOAT_ACCOUNT = "account";
        public static final String FLOAT_NEW_GAME = "new_game";
        public static final String FLOAT_ACTIVITY = "activity";

        /**
         * CODE_OK is 1 and CODE_FAIL is 0, the reverse of User.LOGIN_SUCCESS (0) and
         * User.LOGIN_FAIL (1). Server codes and User codes must not be compared with each other.
         */
        public static final int CODE_OK = 1;
        public static final int CODE_FAIL = 0;
        public static final String AUTHORIZE_CODE = "authorize_code";
        public static final String ACCESS_TOKEN = "access_token";
        public static final String EXPIRE = "expire";
    }

    /**
     * The channel, app key, app id and sign keys carry the jh_ prefix; SDK_VERSION and TDGA_ID do
     * not.
     */
    public static class Sdk {
        public static final String SDK_VERSION = "sdk_version";
        public static final String JH_SIGN = "jh_sign";
        public static final String CHANNEL_ID = "jh_channel";
        public static final String APP_KEY = "jh_app_key";
        public static final String TDGA_ID = "tdga_id";
        public static final String APP_ID = "jh_app_id";

    }

}
