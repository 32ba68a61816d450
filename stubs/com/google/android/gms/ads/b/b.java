// Stand-in for Play Services' advertising id info.
package com.google.android.gms.ads.b;

public final class b {
  private final String id;
  private final boolean limited;

  b(String id, boolean limited) {
    this.id = id;
    this.limited = limited;
  }

  /** The advertising id. */
  public String a() {
    return id;
  }

  /** Whether ad tracking is limited. */
  public boolean b() {
    return limited;
  }
}
