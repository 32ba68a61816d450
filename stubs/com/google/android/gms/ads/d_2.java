// Stand-in for Play Services' ad request builder.
package com.google.android.gms.ads;

public final class d_2 {
  /** Builds the request. */
  public c a() {
    return new c();
  }
}
