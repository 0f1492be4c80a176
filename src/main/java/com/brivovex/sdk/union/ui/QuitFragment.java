/*
 * Exit confirmation screen. Confirm reports QUIT_GAME to a callback stored statically beforehand
 * and then finishes the host Activity; cancel calls the host's onBackPress, so the host must
 * implement IBackPress.
 */
package com.brivovex.sdk.union.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivovex.sdk.union.ui.iapi.IBackPress;
import com.brivovex.sdk.union.ui.res.UIManager;
import com.norteria.sdkpubliclib.api.Constants;
import com.norteria.sdkpubliclib.isdk.ICallback;

import org.json.JSONObject;

/**
 * 退出游戏确认界面
 */
public class QuitFragment extends Fragment {

	/**
	 * Static, so it is shared by every instance and stays set until it is replaced.
	 */
	private static ICallback callback;

	public static void setCallback(ICallback cb) {
		callback = cb;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(UIManager.getLayout(getActivity(), "yw_fragment_quit"), container, false);
		view.findViewById(UIManager.getID(getActivity(), "yw_quit_btn_confirm")).setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				// With no callback set, confirm still closes the host.
				if (callback != null) {
					callback.onFinished(Constants.User.QUIT_GAME, new JSONObject());
				}
				getActivity().finish();
			}
		});
		view.findViewById(UIManager.getID(getActivity(), "yw_quit_btn_cancel")).setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				((IBackPress) getActivity()).onBackPress();
			}
		});
		return view;
	}
}
