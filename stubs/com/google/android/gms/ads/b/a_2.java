// Stand-in for Play Services' advertising id client. It answers one random id for the life of
// the process, with tracking not limited, when the Play Services package is installed and
// enabled on the device.
package com.google.android.gms.ads.b;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.util.UUID;

public final class a_2 {
  private static final String ID = UUID.randomUUID().toString();

  /**
   * Throws GooglePlayServicesNotAvailableException when Play Services is not installed, and
   * GooglePlayServicesRepairableException when it is installed but disabled.
   */
  public static b b(Context context)
      throws GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
    // Play Services' client throws IllegalStateException when called on the main thread, but this
    // stub answers on any thread.
    ApplicationInfo info;
    try {
      info = context.getPackageManager().getApplicationInfo("com.google.android.gms", 0);
    } catch (PackageManager.NameNotFoundException e) {
      throw new GooglePlayServicesNotAvailableException(ConnectionResult.SERVICE_MISSING);
    }
    if (!info.enabled) {
      throw new GooglePlayServicesRepairableException(
          ConnectionResult.SERVICE_DISABLED, "Play Services is disabled", null);
    }
    return new b(ID, false);
  }
}
