package com.brivovex.sdk.union.ui;

import android.app.Fragment;

/**
 * 绑定手机界面
 */
public class BindPhoneFragment extends Fragment {
}
