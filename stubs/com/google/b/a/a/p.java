// Stand-in for the analytics tracker, which no registry here serves: it logs each activity's
// start and stop.
package com.google.b.a.a;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class p {
  private static final p TRACKER = new p();

  public static p a(Context context) {
    return TRACKER;
  }

  public void a(Activity activity) {
    Log.i("Analytics", "start " + activity.getClass().getName());
  }

  public void b(Activity activity) {
    Log.i("Analytics", "stop " + activity.getClass().getName());
  }
}
