/*
 * Shows a phone-binding form. The get-code button asks UserAction for an SMS code, and the send
 * button binds the number to the signed-in user name with the entered code. Both buttons check the
 * number first and share one answer callback, which tells a sent code from a finished bind by
 * UserAction's mapped codes, shows the server's msg otherwise, and finishes the host Activity only
 * after a successful bind.
 */
package com.brivovex.sdk.union.ui;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.brivovex.sdk.union.account.UserAction;
import com.brivovex.sdk.union.account.UserManager;
import com.brivovex.sdk.union.ui.res.UIManager;
import com.norteria.sdkpubliclib.api.Constants;
import com.norteria.sdkpubliclib.isdk.ICallback;

import org.json.JSONObject;

/**
 * 绑定手机界面：容器的返回键关闭它，绑定成功后关闭容器
 */
public class BindPhoneFragment extends Fragment {

	private EditText etx_phone_number;
	private EditText etx_code;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(UIManager.getLayout(getActivity(), "yw_fragment_bind_phone"), container, false);
		etx_phone_number = view.findViewById(UIManager.getID(getActivity(), "yw_float_btn_account_bind_phone_number"));
		etx_code = view.findViewById(UIManager.getID(getActivity(), "yw_float_btn_account_bind_phone_code"));
		// 获取验证码
		view.findViewById(UIManager.getID(getActivity(), "yw_float_btn_account_bind_phone_get_code")).setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				if (isPhoneNumber()) {
					UserAction.getInstance().requestSMSCode(etx_phone_number.getText().toString(), "bind", answer);
				}
			}
		});
		// 绑定
		view.findViewById(UIManager.getID(getActivity(), "yw_float_btn_account_bind_phone_send")).setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				if (!isPhoneNumber()) {
					return;
				}
				if (TextUtils.isEmpty(etx_code.getText())) {
					Toast.makeText(getActivity(), "验证码不能为空", Toast.LENGTH_SHORT).show();
				} else {
					// With nobody signed in, the user name sent is the empty name of UserManager's
					// empty user.
					UserAction.getInstance().bindTel(UserManager.getInstance().getUserInfo().getUserName(),
							etx_phone_number.getText().toString(), etx_code.getText().toString(), answer);
				}
			}
		});
		return view;
	}

	private boolean isPhoneNumber() {
		if (TextUtils.isEmpty(etx_phone_number.getText())) {
			Toast.makeText(getActivity(), "手机号不能为空", Toast.LENGTH_SHORT).show();
		} else if (etx_phone_number.getText().length() != 11) {
			Toast.makeText(getActivity(), "手机号必须为11位", Toast.LENGTH_SHORT).show();
		} else {
			return true;
		}
		return false;
	}

	/** 验证码与绑定的结果：绑定成功时关闭容器，其余只提示 */
	private final ICallback answer = new ICallback() {
		@Override
		public void onFinished(int retCode, JSONObject data) {
			Activity activity = getActivity();
			// The answer may arrive after the fragment has left its Activity, and then nothing is
			// shown.
			if (activity == null) {
				return;
			}
			if (retCode == Constants.User.SEND_SMS_CODE_SUCCESS) {
				Toast.makeText(activity, "验证码发送成功", Toast.LENGTH_SHORT).show();
			} else if (retCode == Constants.User.BIND_TEL_SUCCESS) {
				Toast.makeText(activity, data.optString("msg", "绑定手机成功"), Toast.LENGTH_LONG).show();
				// Finishing the host closes the whole container, not just this fragment.
				activity.finish();
			} else {
				// Fail codes, network failures and parse failures land here; the last two carry an
				// empty object, so they show the default text.
				Toast.makeText(activity, data.optString("msg", "出错啦~"), Toast.LENGTH_SHORT).show();
			}
		}
	};
}
