package com.brivovex.sdk.union.iapi;

/**
 * 头条 SDK
 */
public interface TTSDK {
}
