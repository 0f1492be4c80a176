/*
 * Two groups of static helpers in nested classes: Str joins strings with commas, and View reads a
 * named dimen as pixels or converts dp to pixels through the display's density.
 */
package com.brivovex.sdk.union.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;

import java.util.Collection;

public class Utils {

	public static class Str {
		/** 以逗号连接 */
		public static String formatList(Collection<String> list) {
			return TextUtils.join(",", list);
		}
	}

	public static class View {
		/** 按名称取 dimen，单位 px */
		public static float dimension(Context context, String name) {
			return context.getResources().getDimension(
					context.getResources().getIdentifier(name, "dimen", context.getPackageName()));
		}

		public static float dp2px(Context context, float dp) {
			// With COMPLEX_UNIT_DIP the value is multiplied by the density, so 10 dp at density
			// 2.0 gives 20.0 px.
			return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
		}
	}
}
