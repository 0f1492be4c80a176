/*
 * Lets a fragment such as QuitFragment ask its host Activity to go back.
 */
package com.brivovex.sdk.union.ui.iapi;

public interface IBackPress {
	void onBackPress();
}
