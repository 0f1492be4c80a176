package com.norteria.sdkpubliclib.cps;

/**
 * 登录事件的参数
 */
public class LoginParameter {
}
