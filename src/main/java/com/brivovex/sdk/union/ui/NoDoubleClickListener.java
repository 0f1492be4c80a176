package com.brivovex.sdk.union.ui;

import android.os.SystemClock;
import android.view.View;

/**
 * Ignores a second click that comes within a second of the last one handled.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

	private static final int MIN_CLICK_DELAY_TIME = 1000;
	private long lastClickTime = 0;

	@Override
	public void onClick(View v) {
		long currentTime = SystemClock.elapsedRealtime();
		if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
			lastClickTime = currentTime;
			onNoDoubleClick(v);
		}
	}

	public abstract void onNoDoubleClick(View v);
}
