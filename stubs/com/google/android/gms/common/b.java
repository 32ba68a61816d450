// Stand-in for Play Services' exception: Play Services needs the user to repair it.
package com.google.android.gms.common;

public final class b extends Exception {
}
