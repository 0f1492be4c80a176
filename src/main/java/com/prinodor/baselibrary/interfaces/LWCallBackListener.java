package com.prinodor.baselibrary.interfaces;

/**
 * 渠道回调
 */
public interface LWCallBackListener<T> {
}
