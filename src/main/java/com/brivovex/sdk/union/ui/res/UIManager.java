/*
 * Three typed lookups, for id, layout and drawable, all pass through one private helper. The
 * helper asks the context's Resources for the name in the context's own package and returns the
 * int identifier.
 */
package com.brivovex.sdk.union.ui.res;

import android.content.Context;

/**
 * Looks resources up by name in the app's package.
 */
public class UIManager {

	public static int getID(Context context, String name) {
		return getIdentifier(context, name, "id");
	}

	public static int getLayout(Context context, String name) {
		return getIdentifier(context, name, "layout");
	}

	public static int getDrawable(Context context, String name) {
		return getIdentifier(context, name, "drawable");
	}

	private static int getIdentifier(Context context, String name, String type) {
		// getIdentifier returns 0 when nothing of that name and type exists, so callers must treat
		// 0 as not found.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
