/*
 * Declares a single no-argument, no-result callback, onShowFloatWidget, for implementers to fill
 * in.
 */
package com.brivovex.sdk.union.ui.iapi;

public interface IShowFloatWidget {
	void onShowFloatWidget();
}
