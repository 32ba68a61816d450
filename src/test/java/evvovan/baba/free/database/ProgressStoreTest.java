/*
 * Uses ProgressStore directly on the Robolectric application. It checks that repeated saves reuse
 * rows, that progress survives a second save, and that reads and updates of an unsaved puzzle fall
 * back to defaults.
 */
package evvovan.baba.free.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import evvovan.baba.free.levelselect.Level;

@RunWith(RobolectricTestRunner.class)
public class ProgressStoreTest {

	@Test
	public void savingAgainKeepsOneRowAndItsProgress() {
		ProgressStore store = new ProgressStore(RuntimeEnvironment.getApplication());
		Level starter = new Level("Starter", "", "packs/starter.xml");
		Level bonus = new Level("Bonus", "", "packs/bonus.xml");
		long packId = store.savePack(starter);
		assertEquals(packId, store.savePack(starter));
		assertNotEquals(packId, store.savePack(bonus));
		long challengeId = store.saveChallenge(packId, "3x3");
		assertEquals(challengeId, store.saveChallenge(packId, "3x3"));
		// A challenge is found by pack id and name, so the same name under Bonus gets its own row.
		assertNotEquals(challengeId, store.saveChallenge(store.savePack(bonus), "3x3"));

		store.savePuzzle((int) challengeId, 1, false);
		store.savePuzzle((int) challengeId, 2, false);
		store.setCompleted("Starter", "3x3", 1, true);
		store.saveMoves("Starter", "3x3", 1, 4);
		// Saving puzzle 1 again must not reset the completion and moves set just before.
		store.savePuzzle((int) challengeId, 1, false);
		assertTrue(store.isPuzzleCompleted("Starter", "3x3", 1));
		assertEquals(4, store.getBestMoves("Starter", "3x3", 1));
		assertFalse(store.isPuzzleCompleted("Starter", "3x3", 2));
		// Only Starter's one done puzzle counts, and Bonus has none.
		assertEquals(1, store.getProgress(starter));
		assertEquals(0, store.getProgress(bonus));
	}

	@Test
	public void aPuzzleNeverSavedIsNotCompletedAndHasNoMoves() {
		ProgressStore store = new ProgressStore(RuntimeEnvironment.getApplication());
		assertFalse(store.isPuzzleCompleted("Starter", "3x3", 1));
		assertEquals(0, store.getBestMoves("Starter", "3x3", 1));
		// An update on a puzzle with no row changes nothing, so the read still gives 0.
		store.saveMoves("Starter", "3x3", 1, 4);
		assertEquals(0, store.getBestMoves("Starter", "3x3", 1));
	}
}
