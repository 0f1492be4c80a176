/*
 * One-method callback carrying an int fragment type and a Bundle of extras.
 */
package com.brivovex.sdk.union.ui.iapi;

import android.os.Bundle;

public interface IFragmentChange {
	void onFragmentChange(int fragmentType, Bundle extra);
}
