/*
 * Hosts the SDK's dialog-style screens in one activity, chosen by an integer type code. Callers go
 * through invokeAction, which stores the per-type callback in a static field and starts this
 * activity with TYPE and ACTION_PARAMS extras. onCreate maps that type to a fragment code, and
 * onFragmentChange swaps the matching fragment into the main frame on the back stack. Callbacks,
 * fragment references and the login-showing flag are static, so every instance shares them and
 * they outlive each one. Back handling and onDestroy reset isLoginUIShowed and report login
 * cancellation or the start-screen result.
 */
package com.brivovex.sdk.union.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.norteria.sdkpubliclib.api.Constants;
import com.norteria.sdkpubliclib.isdk.ICallback;
import com.brivovex.sdk.union.CUSDK;
import com.brivovex.sdk.union.SDKManager;
import com.brivovex.sdk.union.account.UserManager;
import com.brivovex.sdk.union.common.AndroidOSInfo;
import com.brivovex.sdk.union.common.Log;
import com.brivovex.sdk.union.common.SdkInfo;
import com.brivovex.sdk.union.ui.floatwidget.ScreenUtils;
import com.brivovex.sdk.union.ui.iapi.IBackPress;
import com.brivovex.sdk.union.ui.iapi.IFragmentChange;
import com.brivovex.sdk.union.ui.iapi.IShowFloatWidget;
import com.brivovex.sdk.union.ui.res.UIManager;
import com.brivovex.sdk.union.util.IntenetUtil;

import org.json.JSONObject;

public class ActivityContainer extends Activity implements IFragmentChange, IBackPress, IShowFloatWidget {

	/**
	 * Must be true when the activity is destroyed for onDestroy to report the start-screen result;
	 * onDestroy clears it again after reporting.
	 */
	public static void setIsStartSwitch(boolean isStartSwitch) {
        ActivityContainer.isStartSwitch = isStartSwitch;
    }

    /**
     * Set in every onCreate to the newest instance and read later by the back-button listener.
     */
    private static Activity mActivity;
    /**
     * Type code of the most recent launch that carried extras; the back-button listener reads it
     * at click time, not at creation.
     */
    private static int myType;
    /**Fragments**/
	private static Fragment loginFragment;
	private static BulletinFragment bulletinFragment;
	private static SignUpPromptFragment signUpPromptFragment;
	private static StartSwitchFragment startSwitchFragment;
	private static QuitFragment quitFragment;
	private static BindPhoneFragment bindPhoneFragment;
	private static ForgetPwdFragment forgetFragment;
	private static AutoLoginFragment autoLoginFragment;
	private static FragmentTransaction fragmentTransaction;
	private static FragmentManager fragmentManager;
	private static boolean isFirstTimeShowed = true;
	/**
	 * In minutes: 10080 is seven days (7 × 24 × 60), and 1440, the other value named in
	 * setAutoLoginInterVal, is one day.
	 */
	private static int autoLoginInterval = 10080;
	/**Callback**/
	private static ICallback loginCallback;
	private static ICallback startSwiCallback;
	private static ICallback quitCallback;
	private static ICallback forgetPwdCallback;
	private static ICallback destroyCallback;
	private static ICallback buyCallback;
	private static ICallback payCallback;
	private static ICallback signUpCallback;

	/** 用来区分安全退出和重复调用登录 */
	private static boolean isLoginUIShowed;
	//标记进入开屏界面
	private static boolean isStartSwitch;
	private static final String ACTION_PARAMS = "ACTION_PARAMS";
	public static void setAutoLoginInterVal(int minutes){
		
		autoLoginInterval = minutes;
		switch (autoLoginInterval) {
		case 1440://一天
			
			break;
			
		case 10080://七天
		
			break;
		}
	}

	public static ICallback getLoginCallback() {
		return loginCallback;
	}

	public static boolean isLoginUIShowed() {
		return isLoginUIShowed;
	}
	
	public static void setLoginUIStatus(boolean isLoginUIShowed) {
		ActivityContainer.isLoginUIShowed = isLoginUIShowed;
	}
	
	/**
	 * Type 33 is dropped without launching while isLoginUIShowed is true, so a second login call
	 * cannot stack another screen. Each recognised type overwrites its static callback, so only
	 * the latest caller of that type is notified. Types without a case, such as 38, 39 and 40,
	 * launch with no callback stored.
	 */
	public static void invokeAction(Activity activity, int type, Bundle bundle, ICallback cb) {
		
		switch (type) {
			case 33:
				if (isLoginUIShowed) {
					return;
				}
				loginCallback = cb;
				break;
			case 34:
                signUpCallback = cb;
				break;
			case 35://退出
				quitCallback = cb;
				break;
			case 36:
				destroyCallback = cb;
				break;
			case 37://支付
				payCallback = cb;
				break;
			case 41://开屏
				startSwiCallback = cb;
				break;
			default:
				break;
		}
		// The caller's bundle travels as a nested extra under ACTION_PARAMS next to the TYPE code.
		Intent intent = new Intent();
		intent.setClass(activity, ActivityContainer.class);
		intent.putExtra("TYPE", type);//在intent中设置特征码
		intent.putExtra(ACTION_PARAMS, bundle);//在intent中设置参数
		activity.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is looked up by name through getIdentifier rather than through a generated
		// resource field.
		setContentView(getResources().getIdentifier("iyw_activity_container", "layout", getPackageName()));
		if (Build.VERSION.SDK_INT < 26) {
            //如果不是在O以及以上的系统中执行这一句代码
            setRequestedOrientation(SdkInfo.getInstance().getOrientation());
        }
		mActivity = ActivityContainer.this;
		getWindow().setGravity(Gravity.CENTER);
		
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// Without extras the activity stays empty, the back button is neither wired nor hidden,
		// and myType keeps its previous value.
		if (extras == null) {
			return;
		}
		
		// A missing TYPE reads as 48, which has no case and so shows nothing.
		int type = extras.getInt("TYPE", 48);

		// Launch types map to fragment codes: 35 to 19 for quit, 38 to 21 and 40 to 24 for bind
		// phone, 39 to 23 for the sign-up prompt, and 41 to 25 for the start switch.
		switch (type) {
			case 33:
				if(isFirstTimeShowed) {
					isFirstTimeShowed = false;
				}
				onFragmentChange(16, getLoginExtra());//进入登录界面
				// Set after the change, so invokeAction rejects further type-33 requests until
				// back, onBackPress or onDestroy clears it.
				isLoginUIShowed = true;
				break;
			case 35:
				onFragmentChange(19, null);
				break;
			case 38:
				onFragmentChange(21, null);
				break;
			case 39:
				// Type 39 is the only type whose launch parameters are passed on to the fragment.
				onFragmentChange(23, extras.getBundle(ACTION_PARAMS));
				break;
			case 40:
				onFragmentChange(24, null);
				break;
			case 41:
				onFragmentChange(25, null);
				break;
			default:
				break;
		}
		//绑定手机界面返回事件处理
		Button backBtn = findViewById(UIManager.getID(this, "yw_bind_phone_btn_back"));
		if (backBtn != null){
			// The handler reads static myType at click time, and myType is assigned just below, so
			// only a type-38 launch shows the bulletin before finishing.
			backBtn.setOnClickListener(new NoDoubleClickListener() {
				@Override
				public void onNoDoubleClick(View v) {
					if (myType == 38)
						BulletinFragment.showBulletin(mActivity);
					ActivityContainer.this.finish();
				}
			});
		}
		// The back button appears only for the bind-phone launches 38 and 40.
		if(type == 38 || type == 40) {
			myType = type;
			if (backBtn!=null)
				backBtn.setVisibility(View.VISIBLE);
		} else {
			myType = type;
			if (backBtn!=null)
				backBtn.setVisibility(View.GONE);
		}
	}
	
	private void sdkbeginInfoUpload() {
		//收集设备与应用信息
		SharedPreferences debug = getSharedPreferences("NorteriaConfig", Context.MODE_PRIVATE);
		String appKey = SdkInfo.getInstance().getAppKey();
		String channel = SDKManager.getInstance().getChannelId();
		String IMEI = AndroidOSInfo.getIMEI(this);
		String phoneIp = IntenetUtil.getLocalIpAddress();
		String isPadStr = AndroidOSInfo.isPad(this) + "";
		String mac = SDKManager.getInstance().getMACAddress();
		String network = IntenetUtil.getNetwork(this);
		String operator = AndroidOSInfo.getOperator(this);
		Point screenXY = ScreenUtils.getRealResolution(this);
		String xy = screenXY.x + "*" + screenXY.y;
		String pkg = getPackageName();
		String phonemodel = AndroidOSInfo.getSystemModel();
		String osVersion = AndroidOSInfo.getAndroidVersion();
		String timeStamp = System.currentTimeMillis()  + "";
		String userName = debug.getString("last_user", "");
		String deviceId = SDKManager.getInstance().getDeviceId();
		String androidId = AndroidOSInfo.getAndroidId(this);
	}

	private Bundle getLoginExtra() {
		return UserManager.getInstance().getStoredUSerInfo(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void onFragmentChange(int fragmentType, Bundle extra) {
		
		// Each call starts a new transaction and stores it and the manager in static fields,
		// overwriting the previous ones.
		fragmentManager = getFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();
		// Every handled case replaces the content of the frame named
		// yw_container_layout_main_frame and pushes the change on the back stack, so back pops to
		// the previous fragment. Codes without a case commit nothing.
		switch (fragmentType) {
			
		case 19:
			Log.d(">>ActivityContainer ：", "change to QuitFragment");
			// Callbacks and extras reach the fragments through static setters on their classes,
			// not through fragment arguments, so every instance of that fragment class shares
			// them.
			QuitFragment.setCallback(quitCallback);
			quitFragment = new QuitFragment();
			fragmentTransaction.replace(UIManager.getID(this, "yw_container_layout_main_frame"), quitFragment);
			// Quit is the only entry pushed with a back-stack name.
			fragmentTransaction.addToBackStack("quit");
			fragmentTransaction.commit();
			break;
			
		case 25:
			StartSwitchFragment.setCallback(startSwiCallback);
			startSwitchFragment = new StartSwitchFragment();
			fragmentTransaction.replace(UIManager.getID(this, "yw_container_layout_main_frame"), startSwitchFragment);
			fragmentTransaction.addToBackStack(null);//添加回退栈
			fragmentTransaction.commit();
			break;
		case 23:
			Log.d(">>ActivityContainer ：", "change to SignUpPromptFragment");
			signUpPromptFragment = new SignUpPromptFragment();
			SignUpPromptFragment.setExtra(extra);
			fragmentTransaction.replace(UIManager.getID(this, "yw_container_layout_main_frame"), signUpPromptFragment);
			fragmentTransaction.addToBackStack(null);//添加回退栈
			fragmentTransaction.commit();
			break;

		case 21:
		// Codes 21 and 24 both show a fresh BindPhoneFragment.
		case 24:
			Log.d(">>ActivityContainer ：", "change to BindPhoneFragment");
			bindPhoneFragment = new BindPhoneFragment();
			fragmentTransaction.replace(UIManager.getID(this, "yw_container_layout_main_frame"), bindPhoneFragment);
			fragmentTransaction.addToBackStack(null);//添加回退栈
			fragmentTransaction.commit();
			break;

		case 22:
			Log.d(">>ActivityContainer ：", "change to AutoLoginFragment");
			autoLoginFragment = new AutoLoginFragment();
			fragmentTransaction.replace(UIManager.getID(this, "yw_container_layout_main_frame"), autoLoginFragment);
			fragmentTransaction.addToBackStack(null);//添加回退栈
			fragmentTransaction.commit();
			break;
		
			
		default:
			break;
		}
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {

	    // Touches on or beyond the decor view's edges return true before super runs, so Activity's
	    // default outside-touch handling, which can finish a floating window, never sees them. For
	    // a 600×400 decor, a touch at (650, 200) is consumed, while one at (300, 200) goes to
	    // super.
	    View decorView = getWindow().getDecorView();
	    int decorViewWidth = decorView.getWidth();
	    int decorViewHeight = decorView.getHeight();
	    int touchX = (int) event.getX();
	    int touchY = (int) event.getY();

        return touchX <= 0 || touchY <= 0 || touchX >= decorViewWidth || touchY >= decorViewHeight || super.onTouchEvent(event);

    }

	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {

		Log.e("ActivityContainer onBackPressed.......................");
		// Cleared first, so any back press, even one that only pops a fragment, lets the next
		// login request through.
		isLoginUIShowed = false;
		
		Log.e("loginFragment != null && loginFragment.isVisible() = " + (null != loginFragment && loginFragment.isVisible()));
		Log.e("quitFragment != null && quitFragment.isVisible() = " + (null != quitFragment && quitFragment.isVisible()));
		Log.e("bindPhoneFragment != null && bindPhoneFragment.isVisible() = " + (null != bindPhoneFragment && bindPhoneFragment.isVisible()));
		// The window closes outright when the login, quit, bind-phone or start-switch fragment is
		// showing; the bind-phone test is a double negation meaning non-null and visible.
		if (null != loginFragment && loginFragment.isVisible() || null != quitFragment && quitFragment.isVisible() || !(null == bindPhoneFragment || !bindPhoneFragment.isVisible())
				|| (null != startSwitchFragment && startSwitchFragment.isVisible())) {
			
			Log.e("loginCallback != null = " + (null != loginCallback && null != loginFragment && loginFragment.isVisible()));
			// Cancellation is reported only when the login fragment was the one showing.
			if (null != loginCallback && null != loginFragment && loginFragment.isVisible()) {
				loginCallback.onFinished(Constants.User.LOGIN_CANCEL, null);
				Toast.makeText(ActivityContainer.this, "登录取消", Toast.LENGTH_SHORT).show();
			}
			ActivityContainer.this.finish();
		} else if (null != autoLoginFragment && autoLoginFragment.isVisible()){
            //点击切换账号后，可以通过物理键返回到登录界面
            if (!AutoLoginFragment.getIsClickSA()) {
                // Back is ignored here until AutoLoginFragment.getIsClickSA() turns true; only
                // then does the default pop run.
                return;
            }
            else {
                super.onBackPressed();
            }
        } else {
			super.onBackPressed();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		isLoginUIShowed = false;
		// The start-screen callback fires at most once per setIsStartSwitch(true), with code 1 and
		// an empty JSON object; the flag is cleared before the call.
		if (startSwiCallback != null && isStartSwitch) {
            isStartSwitch = false;
            JSONObject responseJson = new JSONObject();
            startSwiCallback.onFinished(1, responseJson);
        }
	}

	@Override
	public void onBackPress() {
		isLoginUIShowed = false;
		onBackPressed();
	}
	@Override
	public void onShowFloatWidget() {
		CUSDK.getInstance().onShowFloatWidget(ActivityContainer.this);
	}
}
