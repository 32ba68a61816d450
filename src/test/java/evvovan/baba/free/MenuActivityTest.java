/*
 * Launches the app as the launcher would and checks the menu: its buttons, the messages it logs
 * under the AppBrain and Analytics tags across start and stop, and what Play, Settings and the ad
 * and Facebook buttons start. It also checks how the sound preference sets the volume of the
 * menu's player.
 */
package evvovan.baba.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import evvovan.baba.free.database.ProgressStore;
import evvovan.baba.free.levelselect.Level;
import evvovan.baba.free.levelselect.LevelSelectActivity;

public class MenuActivityTest extends AppHost {

	/**
	 * Returns the most recent message under the tag, and throws when the tag has no messages.
	 */
	private static String lastLog(String tag) {
		return ShadowLog.getLogsForTag(tag).get(ShadowLog.getLogsForTag(tag).size() - 1).msg;
	}

	@Test
	public void startShowsTheMenuAndTellsTheTracker() throws Exception {
		ActivityController<? extends Activity> controller = launch();
		Activity menu = controller.get();
		assertTrue(menu instanceof MenuActivity);
		for (int id : new int[] { R.id.playButton, R.id.settingsButton, R.id.face1, R.id.face11, R.id.facebook }) {
			assertTrue(menu.findViewById(id).isShown());
		}
		// The last AppBrain and Analytics messages must name MenuActivity, and stopping the
		// activity must then log a stop message.
		assertEquals("init " + MenuActivity.class.getName(), lastLog("AppBrain"));
		assertEquals("start " + MenuActivity.class.getName(), lastLog("Analytics"));
		controller.pause().stop();
		assertEquals("stop " + MenuActivity.class.getName(), lastLog("Analytics"));
	}

	@Test
	public void playOpensLevelSelectForTheFirstStoredPack() throws Exception {
		ActivityController<? extends Activity> controller = launch();
		Activity menu = controller.get();
		click(menu, "Play");
		// Reads the menu's private player field by reflection; Play must have started that sound.
		MediaPlayer player = ReflectionHelpers.getField(menu, "player");
		assertTrue(player.isPlaying());
		// The latest dialog, shown after Play, must be closed once the menu is paused and stopped.
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait.isShowing());
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(LevelSelectActivity.class.getName(), started.getComponent().getClassName());
		Level pack = (Level) started.getSerializableExtra("PACK_EXTRA");
		assertEquals("Starter", pack.getName());
		// savePack finds the stored pack by its name and returns the existing id, so this checks
		// that the id in the extra is that row.
		assertEquals(new ProgressStore(menu).savePack(pack), pack.getId());
		controller.pause().stop();
		assertFalse(wait.isShowing());
	}

	@Test
	public void settingsOpensThePreferences() throws Exception {
		Activity menu = launch().get();
		click(menu, "Settings");
		SettingsActivity settings = next(menu, SettingsActivity.class).get();
		// Each key must find a preference on the settings screen.
		for (String key : new String[] { "sound_onoff", "vibration_onoff", "style_selection", "reset" }) {
			assertEquals(key, settings.findPreference(key).getKey());
		}
	}

	@Test
	public void soundSettingSetsTheMenuVolume() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("sound_onoff", false).commit();
		ActivityController<? extends Activity> controller = launch();
		MediaPlayer player = ReflectionHelpers.getField(controller.get(), "player");
		assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
		// The preference is changed while the menu runs, and the volume must follow it only after
		// pause and resume.
		PreferenceManager.getDefaultSharedPreferences(controller.get()).edit()
				.putBoolean("sound_onoff", true).commit();
		controller.pause().resume();
		assertEquals(1f, shadowOf(player).getLeftVolume(), 0f);
	}

	@Test
	public void adButtonsAskTheAdServiceAndFacebookOpensItsPage() throws Exception {
		Activity menu = launch().get();
		menu.findViewById(R.id.face1).performClick();
		// face1 passes the application context and face11 passes the menu activity, and each shows
		// up in the logged message.
		assertEquals("interstitial for " + menu.getApplicationContext().getClass().getName(), lastLog("AppBrain"));
		menu.findViewById(R.id.face11).performClick();
		assertEquals("interstitial for " + MenuActivity.class.getName(), lastLog("AppBrain"));
		click(menu, "Facebook");
		Intent browser = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://www.facebook.com/", browser.getDataString());
	}
}
