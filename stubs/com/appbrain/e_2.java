// Stand-in for the AppBrain ad SDK's ad listener interface.
package com.appbrain;

import android.content.Context;

public interface e_2 {
  boolean a(Context context);

  boolean a(Context context, a_2 ad);

  boolean b(Context context, a_2 ad);

  void b(Context context);
}
