package com.norteria.core;

import android.app.Activity;

/**
 * The game forwards its main activity's onCreate and onDestroy here.
 */
public interface Lifecycle {

    void onCreate(Activity activity);

    void onDestroy(Activity activity);
}
