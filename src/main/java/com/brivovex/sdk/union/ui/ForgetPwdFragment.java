package com.brivovex.sdk.union.ui;

import android.app.Fragment;

/**
 * 忘记密码界面
 */
public class ForgetPwdFragment extends Fragment {
}
