package com.norteria.sdkpubliclib.cps;

/**
 * CPS 实现的基类
 */
public abstract class AbstractCPSImpl implements CPSSDKInterface {
}
