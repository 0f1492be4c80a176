/*
 * One-method callback that delivers a single typed result, e.g. a Boolean from isVIP.
 */
package com.brivovex.sdk.union.model;

public interface CallbackListener<T> {
    void onResult(T result);
}
