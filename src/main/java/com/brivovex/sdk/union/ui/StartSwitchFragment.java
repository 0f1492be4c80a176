/*
 * Shows a splash layout, marks the container as start-switch and finishes the host Activity 1.5
 * seconds after the view is created.
 */
package com.brivovex.sdk.union.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivovex.sdk.union.ui.res.UIManager;
import com.norteria.sdkpubliclib.isdk.ICallback;

/**
 * 开屏界面：短暂显示后关闭容器，容器销毁时回调开屏结束
 */
public class StartSwitchFragment extends Fragment {

	private static final long SHOW_MILLIS = 1500;
	private static ICallback callback;

	public static void setCallback(ICallback cb) {
		callback = cb;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ActivityContainer.setIsStartSwitch(true);
		// A Handler made with no arguments posts to the thread that creates the view, so the
		// finish runs there.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// The host may already be gone when the delay ends, and then nothing is finished.
				if (getActivity() != null) {
					getActivity().finish();
				}
			}
		}, SHOW_MILLIS);
		return inflater.inflate(UIManager.getLayout(getActivity(), "yw_fragment_start_switch"), container, false);
	}
}
