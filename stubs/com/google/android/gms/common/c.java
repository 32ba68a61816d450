// Stand-in for Play Services' exception: Play Services is not available.
package com.google.android.gms.common;

public final class c extends Exception {
}
