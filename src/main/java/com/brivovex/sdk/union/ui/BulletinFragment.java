/*
 * showBulletin returns at once, whatever Activity it is given.
 */
package com.brivovex.sdk.union.ui;

import android.app.Activity;
import android.app.Fragment;

/**
 * 公告界面：本构建没有公告来源，所以没有可显示的内容
 */
public class BulletinFragment extends Fragment {

	public static void showBulletin(Activity activity) {
	}
}
