// Stand-in for the AppBrain ad SDK's entry point, which no registry here serves: it logs each
// call and shows nothing.
package com.appbrain;

import android.content.Context;
import android.util.Log;

public final class g_2 {
  static final String TAG = "AppBrain";

  private static final b_2 ADS = new b_2();

  /** Inits the ad service for the given activity. */
  public static void b(Context context) {
    Log.i(TAG, "init " + context.getClass().getName());
  }

  /** The ad service. */
  public static b_2 a() {
    return ADS;
  }
}
