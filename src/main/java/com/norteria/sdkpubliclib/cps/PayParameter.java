package com.norteria.sdkpubliclib.cps;

/**
 * 支付事件的参数
 */
public class PayParameter {
}
