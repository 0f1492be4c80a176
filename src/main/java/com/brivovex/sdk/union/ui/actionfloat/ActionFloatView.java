/*
 * Shows a floating icon over a game activity through that activity's WindowManager, and asks the
 * server whether to show it or open a splash page. checkPopup copies the role data into the shared
 * ActionFloatSP and posts it to the activity/show endpoint. On an OK reply it saves the icon URL,
 * calls show when "activity" is 1, and opens the stored flash URL in WebActivityContainer when
 * "flash" is 1. The SingleInstance enum holds one view, the most recent WindowManager, the screen
 * rect and one ActionFloatSP, shared by every static method. ActionFloatSP keeps the three URLs in
 * SharedPreferences and the role fields only in memory.
 */
package com.brivovex.sdk.union.ui.actionfloat;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.norteria.sdkpubliclib.api.COMMON_URL;
import com.norteria.sdkpubliclib.api.Constants;
import com.norteria.sdkpubliclib.cps.RoleParameter;
import com.norteria.sdkpubliclib.utils.Util;
import com.brivovex.sdk.union.common.Log;
import com.brivovex.sdk.union.ui.FloatView;
import com.brivovex.sdk.union.ui.WebActivityContainer;
import com.brivovex.sdk.union.ui.res.UIManager;
import com.brivovex.sdk.union.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashSet;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActionFloatView extends FloatView {
	private static final String TAG = ActionFloatView.class.getName();
	private View readPointView;
	
	public ActionFloatView(@NonNull Context context) {
		super(context);
	}
	
	public ActionFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Reuses or creates the single view and restores its red point. The click listener reads the
	 * float URL from preferences at click time, so a URL saved later still takes effect. Each call
	 * replaces the listener, which then holds the activity passed last.
	 */
	public static void show(@NotNull final Activity activity) {
		ActionFloatView actionFloatView = SingleInstance.INSTANCE.showFloatView(activity);
		actionFloatView.showReadPoint();
		actionFloatView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d(TAG, "onClick: to url->" +sp(activity).getFloatUrl());
				WebActivityContainer.actionFloatView(activity, sp(activity).getFloatUrl());
			}
		});
	}
	
	/**
	 * Detaches the view only when it is attached and a WindowManager is known. The instance is
	 * kept, so a later show attaches the same view again.
	 */
	public static void dismiss() {
		ActionFloatView actionFloatView = SingleInstance.INSTANCE.getFloatView();
		if (actionFloatView != null && actionFloatView.getParent() != null) {
			if (SingleInstance.INSTANCE.windowManager != null) {
				SingleInstance.INSTANCE.windowManager.removeView(actionFloatView);
			}
		}
	}
	
	/**
	 * Every caller gets the same ActionFloatSP; only the first context passed is used to create
	 * it.
	 */
	public static ActionFloatSP sp(Context context) {
		return SingleInstance.INSTANCE.getSP(context);
	}
	
	// 调用接口看主动弹框条件如何. activity flash
	public static void checkPopup(final Activity activity, RoleParameter roleParameter) {
		final ActionFloatView.ActionFloatSP sp = sp(activity);
		// The role data is stored before the fields are read, so the request below sends these
		// values.
		sp.setRoleParameter(roleParameter);
		String created_at = sp.getServer_created_at();
		// A null server time is sent as an empty string rather than passed to addParams.
		if (created_at == null || "".equals(created_at)) {
			created_at = "";
			Log.w(TAG, "checkPopup(3843): 开服时间为空");
		}
		final String appKey = Util.getYW_APPKEY(activity);
		Log.d(TAG, "3843 req");
		OkHttpUtils.post()
				.url(COMMON_URL.getHostName() + "activity/show")
				.addParams("appkey", appKey)
				.addParams("user_id", sp.getUserId())
				.addParams("server_created_at", created_at)
				.addParams("level", sp.getLevel())
				.addParams("role_id", sp.getRoleId())
				.addParams("show_flash_id", Utils.Str.formatList(sp.getShowFlashIds()))
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						Log.e(TAG, "onError: " + e.getMessage());
						e.printStackTrace();
					}
					
					@Override
					public void onResponse(String response, int id) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							int ret = jsonObject.getInt("ret");
							Log.d(TAG, "3843 onResponse: " + jsonObject.toString());
							// Other ret codes are ignored. A missing key throws JSONException,
							// which stops the remaining steps. For example, if "flash" is absent,
							// the icon URL has already been saved but show is never called,
							// because both ints are read before either branch runs.
							if (Constants.Server.CODE_OK == ret) {
								JSONObject content = jsonObject.getJSONObject("content");
								String float_icon_url = content.getString("float_background");
								sp.saveFloatIconUrl(float_icon_url);
								int activityI = content.getInt("activity");
								int flashI = content.getInt("flash");
								if (1 == activityI) show(activity);
								if (1 == flashI) {
									String flash = sp(activity).getFlashUrl();
									// The default value "" fails the "http" prefix test, so no
									// flash URL saved means only the error log.
									if (flash != null && flash.startsWith("http")) {
										WebActivityContainer.actionFloatView(activity, flash);
									} else {
										Log.e(TAG, "onResponse: 未找到闪屏链接");
									}
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}
	
	/**
	 * Does nothing if the view was never created.
	 */
	public static void setDismissReadPoint() {
		ActionFloatView floatView = SingleInstance.INSTANCE.getFloatView();
		if (floatView != null) {
			floatView.dismissReadPoint();
		}
	}
	
	@Override
	protected void initView(Context context) {
		// The layout is inflated straight into this view because attachToRoot is true.
		LayoutInflater.from(context).inflate(UIManager.getLayout(context, "yw_action_float_view"), this, true);
		/*接收到图片链接>>>>>>>*/
		AppCompatImageView iv = findViewById(UIManager.getID(context, "yw_action_float_icon"));
			String float_icon_url = sp(context).getFloatIconUrl();
		if (float_icon_url != null && !"".equals(float_icon_url)) {
			// Only a ".gif" suffix selects animated loading; any other URL loads as a still image.
			// An empty URL leaves the layout's own image in place.
			if (float_icon_url.endsWith(".gif")) {
				Glide.with(context).asGif().load(float_icon_url).into(iv);
			} else {
				Glide.with(context).load(float_icon_url).into(iv);
			}
		}
		
		// The red point view is created once per instance and moved in and out by showReadPoint
		// and dismissReadPoint.
		readPointView = new View(context);
		readPointView.setBackgroundResource(UIManager.getDrawable(context, "yw_title_floatwindow_red_point"));
		showReadPoint();
	}

	public void showReadPoint() {
		// The parent check stops the view being added twice, which addView would reject. The point
		// is a 5dp square.
		if (readPointView.getParent() == null) {
			int r = (int) Utils.View.dp2px(getContext(), 5);
			addView(readPointView, new FrameLayout.LayoutParams(r, r));
		}
	}

	public void dismissReadPoint() {
		if (readPointView.getParent() != null) {
			removeView(readPointView);
		}
	}
	
	@Override
	protected Rect screenRect() {
		// Returns the rect measured by the last showFloatView; it is null before the first show.
		return SingleInstance.INSTANCE.getRect();
	}

	@Override
	protected float floatSize() {
        return Utils.View.dimension(getContext(), "ActionFloatSize");
	}
	
	/**
	 * The flash, float and icon URLs persist in the "ActionFloatSP" preferences file, and their
	 * getters return "" when nothing is saved. Role fields and flash IDs live only in this object
	 * and start as "" or empty.
	 */
	public static class ActionFloatSP {
		public static final String SERVER_CREATED_AT = "server_created_at";
		public static final String LEVEL = "level";
		public static final String ROLE_ID = "role_id";
		public static final String SHOW_FLASH_ID = "show_flash_id";
		public static final String FLOAT_URL = "float_url";
		public static final String FLASH_URL = "flash_url";
		public static final String FLOAT_ICON_URL = "float_icon_url";
		private final SharedPreferences sp;
		/**
		 * A set, so an ID added twice is sent once; getShowFlashIds returns this live set, not a
		 * copy.
		 */
		private final HashSet<String> showFlashIds = new HashSet<>();
		private String roleId = "";
		private String userId = "";
		private String server_created_at = "";
		private String level = "";
		
		public ActionFloatSP(Context context) {
			sp = context.getSharedPreferences("ActionFloatSP", Context.MODE_PRIVATE);
		}
		
		/**
		 * 保存闪屏 url, 通过 {@link #getFlashUrl()} 获取, 未保存时为 ""
		 * @param flashUrl 闪屏 url
		 */
		public void saveFlashUrl(String flashUrl) {
			sp.edit().putString(FLASH_URL, flashUrl).apply();
		}
		
		public String getFlashUrl() {
			return sp.getString(FLASH_URL, "");
		}
		
		public void saveFloatUrl(String floatUrl) {
			sp.edit().putString(FLOAT_URL, floatUrl).apply();
		}
		
		public String getFloatUrl() {
			return sp.getString(FLOAT_URL, "");
		}
		
		public void saveFloatIconUrl(String floatUrl) {
			sp.edit().putString(FLOAT_ICON_URL, floatUrl).apply();
		}
		
		public String getFloatIconUrl() {
			return sp.getString(FLOAT_ICON_URL, "");
		}
		
		public String getServer_created_at() {
			return server_created_at;
		}
		
		public void setServer_created_at(String server_created_at) {
			this.server_created_at = server_created_at;
		}
		
		public String getLevel() {
			return level;
		}
		
		public void setLevel(String level) {
			this.level = level;
		}
		
		public HashSet<String> getShowFlashIds() {
			return showFlashIds;
		}
		
		public void addShowFlashId(String flashId) {
			this.showFlashIds.add(flashId);
		}
		
		/**
		 * Builds a JSON string from the in-memory role fields and returns "" on JSONException. A
		 * fresh instance gives
		 * {"server_created_at":"","level":"","role_id":"","show_flash_id":[]}.
		 */
		public String getRoleInfo() {
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put(SERVER_CREATED_AT, this.server_created_at);
				jsonObject.put(LEVEL, this.level);
				jsonObject.put(ROLE_ID, this.roleId);
				jsonObject.put(SHOW_FLASH_ID, new JSONArray(this.showFlashIds));
				return jsonObject.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return "";
		}
		
		public String getUserId() {
			return userId;
		}
		
		public void setUserId(String userId) {
			this.userId = userId;
		}
		
		public String getRoleId() {
			return roleId;
		}
		
		public void setRoleId(String roleId) {
			this.roleId = roleId;
		}
		
		/**
		 * Overwrites all four role fields at once; a null argument throws NullPointerException.
		 */
		public void setRoleParameter(RoleParameter roleParameter) {
			this.setUserId(roleParameter.getUser_id());
			this.setRoleId(roleParameter.getRoleid());
			this.setServer_created_at(roleParameter.getServerCreatedTime());
			this.setLevel(roleParameter.getLevel());
		}
	}
	
	
	/**
	 * An enum with one constant gives a single lazily filled holder for the shared view state.
	 */
	private enum SingleInstance {
		INSTANCE;
		private Rect rect;
		private WindowManager windowManager;
		private ActionFloatView floatView;
		private ActionFloatSP sp;
		
		/**
		 * The view is created once, with the application context so that it keeps no activity, and
		 * its updateParams override moves it through the WindowManager of the activity it was last
		 * shown in; a detached view (dismissed while a snap is pending or running) is not moved.
		 * windowManager and rect are refreshed on every call.
		 */
		public ActionFloatView showFloatView(final Activity activity) {
			if (floatView == null) {
				// Built on the application context, so the long-lived view holds no activity.
				floatView = new ActionFloatView(activity.getApplicationContext()) {
					@Override
					public void updateParams(float paramsX, float paramsY) {
						super.updateParams(paramsX, paramsY);
						if (getParent() != null) {
							SingleInstance.this.windowManager.updateViewLayout(SingleInstance.this.floatView,
									SingleInstance.this.get(getContext(), paramsX, paramsY));
						}
					}
				};
				floatView.setLandscapeOrientation(false);
			}
            // The WindowManager and screen size are refreshed on every call, so they follow the
            // activity passed last.
            windowManager = activity.getWindowManager();
            
            rect = new Rect();
            windowManager.getDefaultDisplay().getRectSize(rect);
            
            // Attaches only a detached view. With CENTER gravity, x is an offset from the screen
            // centre: for a width of 1080 and a size of 100, x = 540 + 50 = 590.
            if (floatView.getParent() == null) {
                int size = (int) Utils.View.dimension(activity, "ActionFloatSize");

				WindowManager.LayoutParams params = get(activity);
				params.gravity = Gravity.CENTER;
				params.x = (int) (rect.width() / 2.0f) + size / 2;
                windowManager.addView(floatView, params);

                // Animates translationX from 0 to half of floatSize with the default duration.
                ValueAnimator va = ValueAnimator.ofFloat(0, floatView.floatSize() / 2.0f);
                va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                    	float x = (float) animation.getAnimatedValue();
                        floatView.setTranslationX(x);
                    }
                });
                va.start();
            }
			return floatView;
		}
		
		public ActionFloatView getFloatView() {
			return floatView;
		}
		
		/**
		 * Builds a size-by-size application window that never takes focus. Because it is not touch
		 * modal, touches outside it go to the window behind.
		 */
		public WindowManager.LayoutParams get(Context context) {
			final int size = (int) Utils.View.dimension(context, "ActionFloatSize");
			return new WindowManager.LayoutParams(size, size,
					WindowManager.LayoutParams.TYPE_APPLICATION,
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
					PixelFormat.RGBA_8888);
		}
		
		/**
		 * Float coordinates are truncated toward zero, so 12.9 becomes 12. This method sets no
		 * gravity.
		 */
		public WindowManager.LayoutParams get(Context context, float paramsX, float paramsY) {
			WindowManager.LayoutParams params = get(context);
			params.x = (int) paramsX;
			params.y = (int) paramsY;
			return params;
		}
		
		public Rect getRect() {
			return rect;
		}
		
		/**
		 * Created from the first context passed; later contexts are ignored.
		 */
		public ActionFloatSP getSP(Context context) {
			if (sp == null) {
				sp = new ActionFloatSP(context);
			}
			return sp;
		}
	}
}
