// Stand-in for Play Services' advertising id client. It answers one random id for the life of
// the process, with tracking not limited, when the Play Services package is installed and
// enabled on the device.
package com.google.android.gms.ads.b;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.UUID;

public final class a_2 {
  private static final String ID = UUID.randomUUID().toString();

  /**
   * Throws c when Play Services is not installed, and b when it is installed but disabled.
   */
  public static b b(Context context)
      throws com.google.android.gms.common.c, com.google.android.gms.common.b {
    ApplicationInfo info;
    try {
      info = context.getPackageManager().getApplicationInfo("com.google.android.gms", 0);
    } catch (PackageManager.NameNotFoundException e) {
      throw new com.google.android.gms.common.c();
    }
    if (!info.enabled) {
      throw new com.google.android.gms.common.b();
    }
    return new b(ID, false);
  }
}
