// Stand-in for Play Services' ad size.
package com.google.android.gms.ads;

public final class e_2 {
  /** The banner. */
  public static final e_2 a = new e_2();
}
