/*
 * Wraps the Google Play Services advertising-info lookup into a dd value built from its two
 * fields, converting the two services-availability exceptions into standard Java exceptions.
 */
package com.appbrain.a;

import android.content.Context;

import java.io.IOException;

final class de {
  /**
   * Reads the advertising information from Google Play Services.
   */
  static dd a(Context context) throws IOException {
    try {
      com.google.android.gms.ads.b.b info =
          com.google.android.gms.ads.b.a_2.b(context);
      return new dd(info.a(), info.b());
    } catch (com.google.android.gms.common.GooglePlayServicesNotAvailableException e) {
      // Missing services become a checked IOException for the caller, while a repairable state
      // becomes an unchecked exception instead.
      throw new IOException();
    } catch (com.google.android.gms.common.GooglePlayServicesRepairableException e) {
      throw new IllegalStateException();
    }
  }
}
