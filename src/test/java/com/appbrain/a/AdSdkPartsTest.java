/*
 * Robolectric tests that fix what a few short-named classes of this package return: a new bd
 * answers false to its a and b calls, and the result of de.a depends on whether a
 * com.google.android.gms package is installed and enabled.
 */
package com.appbrain.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.appbrain.a_2;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdSdkPartsTest {

	/**
	 * Adds a package of that name to the shadow package manager and sets the enabled flag on its
	 * ApplicationInfo.
	 */
	private static void installPlayServices(Context context, boolean enabled) {
		PackageInfo playServices = new PackageInfo();
		playServices.packageName = "com.google.android.gms";
		playServices.applicationInfo = new ApplicationInfo();
		playServices.applicationInfo.packageName = playServices.packageName;
		playServices.applicationInfo.enabled = enabled;
		shadowOf(context.getPackageManager()).installPackage(playServices);
	}

	@Test
	public void theListenerAnswersFalseToEveryQuery() {
		Context context = RuntimeEnvironment.getApplication();
		bd listener = new bd();
		assertFalse(listener.a(context));
		assertFalse(listener.a(context, new a_2()));
		assertFalse(listener.b(context, new a_2()));
		// This call has no result to check; the test only needs it to return without throwing.
		listener.b(context);
	}

	@Test
	public void theAdvertisingIdIsReadThroughPlayServices() throws IOException {
		Context context = RuntimeEnvironment.getApplication();
		// The three steps must run in this order, because each install changes what the next de.a
		// call sees: no package, then a disabled one, then an enabled one.
		assertThrows(IOException.class, () -> de.a(context));
		installPlayServices(context, false);
		assertThrows(IllegalStateException.class, () -> de.a(context));
		installPlayServices(context, true);
		dd info = de.a(context);
		assertNotNull(info.a);
		// A second call must give an equal a.
		assertEquals(info.a, de.a(context).a);
		assertFalse(info.b);
	}
}
