package com.prinodor.baselibrary.interfaces;

/**
 * 渠道的生命周期
 */
public interface LWLifeCycleInterface {
}
