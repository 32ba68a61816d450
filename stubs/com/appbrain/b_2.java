// Stand-in for the AppBrain ad service: it logs each interstitial asked for and shows nothing.
package com.appbrain;

import android.content.Context;
import android.util.Log;

public final class b_2 {
  /** Shows an interstitial ad over the given context. */
  public void b(Context context) {
    Log.i(g_2.TAG, "interstitial for " + context.getClass().getName());
  }
}
