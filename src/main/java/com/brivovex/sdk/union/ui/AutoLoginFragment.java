/*
 * Exposes a static flag through getIsClickSA; this class never assigns it, so it reads false.
 */
package com.brivovex.sdk.union.ui;

import android.app.Fragment;

/**
 * 自动登录界面
 */
public class AutoLoginFragment extends Fragment {

	/** 是否点击了切换账号 */
	private static boolean isClickSA;

	public static boolean getIsClickSA() {
		return isClickSA;
	}
}
