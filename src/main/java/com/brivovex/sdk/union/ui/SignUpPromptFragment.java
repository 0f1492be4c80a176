/*
 * Shows a user name and password taken from a Bundle stored with setExtra, and its close button
 * finishes the host Activity.
 */
package com.brivovex.sdk.union.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivovex.sdk.union.ui.res.UIManager;
import com.norteria.sdkpubliclib.api.Constants;

/**
 * 注册成功后提示账号和密码
 */
public class SignUpPromptFragment extends Fragment {

	/**
	 * setExtra must run before the view is created; a missing key gives null from getString, which
	 * the TextView shows as empty text.
	 */
	private static Bundle extra;

	public static void setExtra(Bundle bundle) {
		extra = bundle;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(UIManager.getLayout(getActivity(), "yw_fragment_sign_up_prompt"), container, false);
		((TextView) view.findViewById(UIManager.getID(getActivity(), "yw_sign_up_prompt_user_name")))
				.setText(extra.getString(Constants.User.USER_NAME));
		((TextView) view.findViewById(UIManager.getID(getActivity(), "yw_sign_up_prompt_password")))
				.setText(extra.getString(Constants.User.PASSWORD));
		view.findViewById(UIManager.getID(getActivity(), "yw_sign_up_prompt_btn_close")).setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				getActivity().finish();
			}
		});
		return view;
	}
}
