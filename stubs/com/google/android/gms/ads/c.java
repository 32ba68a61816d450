// Stand-in for Play Services' ad request, built by d_2.
package com.google.android.gms.ads;

public final class c {
}
