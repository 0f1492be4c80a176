/*
 * Binds a phone number to the current account using an SMS code, in a window sized as a
 * part-screen panel. onCreate sizes the window, then runs initView, initData and initOnClick in
 * that order, because the later two use the views initView looks up. Asking for a code starts a
 * 45-second countdown that disables the code button before the request is sent. A failed send
 * cancels the countdown through resetGetSMSCode. A successful bind sets the result to
 * BIND_TEL_SUCCESS and closes the activity.
 */
package com.brivovex.sdk.union.ui.floatbutton;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norteria.sdkpubliclib.api.Constants;
import com.norteria.sdkpubliclib.isdk.ICallback;
import com.brivovex.sdk.union.account.UserAction;
import com.brivovex.sdk.union.account.UserInfo;
import com.brivovex.sdk.union.account.UserManager;
import com.brivovex.sdk.union.common.Log;
import com.brivovex.sdk.union.common.SdkInfo;
import com.brivovex.sdk.union.ui.ForgetPwdFragment;
import com.brivovex.sdk.union.ui.NoDoubleClickListener;
import com.brivovex.sdk.union.ui.res.UIManager;

import org.json.JSONObject;

public class BindPhoneActivity extends Activity {
	
	private Activity mActivity;
	
	private TextView tv_user_name;
	private Button btn_back;
	private Button btn_send;
	private Button btn_code;
	private EditText etx_phone_number;
	private EditText etx_code;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Window window = getWindow();
		// requestFeature must run before setContentView, or the platform throws.
		window.requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(UIManager.getLayout(this, "yw_activity_account_bind_phone"));
		setRequestedOrientation(SdkInfo.getInstance().getOrientation());
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams wl = window.getAttributes();
		Display disp = getWindowManager().getDefaultDisplay();
		int px = disp.getWidth();//屏幕宽度;
		int py = disp.getHeight();
		// Only SENSOR_PORTRAIT counts as portrait here: full width and two thirds of the height
		// (1920 gives 1280). Every other orientation gets two thirds of the width and full height.
		if (SdkInfo.getInstance().getOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
			wl.width = WindowManager.LayoutParams.MATCH_PARENT;
			wl.height = (int) (py / 1.5);
		} else {
			wl.width = (int) (px / 1.5);
			wl.height = WindowManager.LayoutParams.MATCH_PARENT;
		}
		window.setAttributes(wl);
		
		// Set before the init methods so the listeners and callbacks use this activity as their
		// context.
		mActivity = this;
		initView();
		initData();
		initOnClick();
		
	}
	
	public void initView() {
		tv_user_name = findViewById(UIManager.getID(mActivity, "yw_float_btn_account_bind_phone_user_name"));
		btn_back = findViewById(UIManager.getID(mActivity, "yw_float_btn_account_back"));
		btn_send = findViewById(UIManager.getID(mActivity, "yw_float_btn_account_bind_phone_send"));
		btn_code = findViewById(UIManager.getID(mActivity, "yw_float_btn_account_bind_phone_get_code"));
		etx_phone_number = findViewById(UIManager.getID(mActivity, "yw_float_btn_account_bind_phone_number"));
		etx_code = findViewById(UIManager.getID(mActivity, "yw_float_btn_account_bind_phone_code"));
		
	}
	
	public void initData() {
		// Reads the user name from UserManager's current user info.
		tv_user_name.setText("您的账号：" + UserManager.getInstance().getUserInfo().getUserName());
	}
	
	public void initOnClick() {
		btn_send.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				// Checks run in order: phone empty, phone not 11 characters, then code empty. Only
				// the length is checked, not whether the characters are digits.
				if (TextUtils.isEmpty(etx_phone_number.getText())) {
					Toast.makeText(mActivity, "手机号不能为空", Toast.LENGTH_SHORT).show();
				} else if (etx_phone_number.getText().length() != 11) {
					Toast.makeText(mActivity, "手机号必须为11位", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(etx_code.getText())) {
					Toast.makeText(mActivity, "验证码不能为空", Toast.LENGTH_SHORT).show();
				} else {
					bindTel(etx_phone_number.getText().toString(), etx_code.getText().toString());
				}
			}
		});
		
		// 获取验证码
		btn_code.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				// The code button checks only the phone number, because no SMS code exists yet.
				if (TextUtils.isEmpty(etx_phone_number.getText())) {
					Toast.makeText(mActivity, "手机号不能为空", Toast.LENGTH_SHORT).show();
				} else if (etx_phone_number.getText().length() != 11) {
					Toast.makeText(mActivity, "手机号必须为11位", Toast.LENGTH_SHORT).show();
				} else {
					sendSMSCode();
				}
			}
		});
		
		// 返回
		btn_back.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View view) {
				finish();
			}
		});
		
	}
	
	/**
	 * 获取验证码
	 */
	private void sendSMSCode() {
		String telNumber = etx_phone_number.getText().toString();
		Log.i(ForgetPwdFragment.class.getSimpleName() + ", sendSMSCode telNumber: " + telNumber);
		// The countdown starts before the request, so the button is already disabled while it is
		// in flight.
		countDown();
		UserAction.getInstance().requestSMSCode(telNumber, "bind", new ICallback() {
			
			@Override
			public void onFinished(int retCode, JSONObject data) {
				Log.i(ForgetPwdFragment.class.getSimpleName() + ", sendSMSCode retCode: " + retCode + ", data: " + data);
				// Success only shows a toast, leaving the countdown running. The three failure
				// codes restore the button at once, and any other code changes nothing. Messages
				// fall back to the built-in text when data has no "msg".
				switch (retCode) {
					case Constants.User.NET_WORK_REQUEST_FAIL:
						resetGetSMSCode();
						Toast.makeText(mActivity, data.optString("msg", "网络出错啦~"), Toast.LENGTH_SHORT).show();
						break;
					case Constants.User.SEND_SMS_CODE_SUCCESS:
						Toast.makeText(mActivity, "验证码发送成功", Toast.LENGTH_SHORT).show();
						break;
					case Constants.INTERNAL_ERROR:
						resetGetSMSCode();
						Toast.makeText(mActivity, data.optString("msg", "出错啦~"), Toast.LENGTH_SHORT).show();
						break;
					case Constants.User.SEND_SMS_CODE_FAIL:
						resetGetSMSCode();
						Toast.makeText(mActivity, data.optString("msg", "木有拿到验证码~"), Toast.LENGTH_SHORT).show();
						break;
				}
				
			}
		});
	}
	
	/**
	 * 绑定手机号
	 */
	@JavascriptInterface
	public void bindTel(final String telNumber, final String smsCode) {
		Log.i("bind tel, telNumber: " + telNumber);
		UserInfo userInfo = UserManager.getInstance().getUserInfo();
		Log.i("userInfo: " + userInfo);
		UserAction.getInstance().bindTel(userInfo.getUserName(), telNumber,
				smsCode, new ICallback() {
					
					@Override
					public void onFinished(int retCode, JSONObject data) {
						Log.i("bindTel, retCode: " + retCode + ", data: " + data);
						switch (retCode) {
							// Only BIND_TEL_SUCCESS sets a result and closes the screen. Every
							// other listed code shows a toast and leaves the form open for another
							// try.
							case Constants.INTERNAL_ERROR:
								Toast.makeText(mActivity, data.optString("msg", "粗错啦~"), Toast.LENGTH_LONG).show();
								break;
							case Constants.User.BIND_TEL_SUCCESS:
								Toast.makeText(mActivity, data.optString("msg", "绑定手机成功"), Toast.LENGTH_LONG).show();
								setResult(Constants.User.BIND_TEL_SUCCESS);
								finish();
								break;
							case Constants.User.BIND_TEL_FAIL:
								Toast.makeText(mActivity, data.optString("msg", "绑定手机失败"), Toast.LENGTH_LONG).show();
								break;
							case Constants.User.NET_WORK_REQUEST_FAIL:
								Toast.makeText(mActivity, data.optString("msg", "网络出错了啊.."), Toast.LENGTH_LONG).show();
								break;
						}
					}
				});
	}
	
	//验证码倒计时
	private CountDownTimer countDownTimer;
	
	private void countDown() {
		btn_code.setClickable(false);
		// Runs for 45000 ms with a tick every 1000 ms. The label uses whole seconds left, so 30500
		// ms shows 30. onFinish makes the button clickable again.
		countDownTimer = new CountDownTimer(45000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				btn_code.setText(millisUntilFinished / 1000 + "秒后重发");
			}
			
			@Override
			public void onFinish() {
				btn_code.setClickable(true);
				btn_code.setText("重新发送");
			}
		}.start();
	}
	
	private void resetGetSMSCode() {
		// Cancels the running countdown and restores the button immediately instead of waiting for
		// onFinish.
		countDownTimer.cancel();
		btn_code.setClickable(true);
		btn_code.setText("重新发送");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 离开界面时停止倒计时
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}
	
}
