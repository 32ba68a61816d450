/*
 * Saves one completed puzzle, then opens the reset preference's dialog twice. The negative button
 * must keep the progress, and the positive button must empty the packs, challenges and levels
 * tables.
 */
package evvovan.baba.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import evvovan.baba.free.database.ProgressStore;
import evvovan.baba.free.levelselect.Level;

public class SettingsActivityTest extends AppHost {

	private static AlertDialog askReset(SettingsActivity settings) {
		ListView list = settings.getListView();
		ListAdapter items = list.getAdapter();
		// Finds the reset preference's position in the list adapter and clicks that row; the
		// latest alert dialog must then hold the reset question.
		for (int i = 0; i < items.getCount(); i++) {
			if (items.getItem(i) == settings.findPreference("reset")) {
				list.performItemClick(null, i, i);
			}
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you really want to reset the game?", shadowOf(dialog).getMessage());
		return dialog;
	}

	@Test
	public void resetEmptiesTheProgressOnlyWhenConfirmed() {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		ProgressStore store = new ProgressStore(settings);
		Level pack = new Level("Starter", "", "packs/starter.xml");
		// saveChallenge's long id is narrowed to int because savePuzzle takes an int.
		store.savePuzzle((int) store.saveChallenge(store.savePack(pack), "3x3"), 1, true);

		askReset(settings).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(store.isPuzzleCompleted("Starter", "3x3", 1));

		askReset(settings).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(store.isPuzzleCompleted("Starter", "3x3", 1));
		for (String table : new String[] { "packs", "challenges", "levels" }) {
			// Reads the settings activity's own database field directly, so the count comes from
			// the helper that the activity uses.
			assertEquals(0, DatabaseUtils.queryNumEntries(settings.database.getReadableDatabase(), table));
		}
	}
}
