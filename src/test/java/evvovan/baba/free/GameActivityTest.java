/*
 * Drives the game screen through AppHost's helpers (menu, Play, level select, then a level button)
 * on the first pack's first 3x3 puzzle. Each drag call is one touch gesture. The tests read the
 * outcome from the board's flow lookups, the progress store, the latest alert dialog, the title
 * text and shadowed system services.
 */
package evvovan.baba.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import evvovan.baba.free.database.ProgressStore;
import evvovan.baba.free.levelselect.Level;
import evvovan.baba.free.levelselect.LevelSelectActivity;
import evvovan.baba.free.loader.PackLoader;
import evvovan.baba.free.puzzle.Challenge;
import evvovan.baba.free.puzzle.ColorPalette;
import evvovan.baba.free.puzzle.Point;
import evvovan.baba.free.puzzle.PuzzleView;

/**
 * The first pack's first puzzle is 3x3: flow A joins (0,0) and (2,2), flow B (0,1) and (0,2).
 */
public class GameActivityTest extends AppHost {

	/**
	 * Builds the menu and level select anew on each call, so every call yields a fresh
	 * GameActivity opened from the level select button with id 0.
	 */
	private static GameActivity firstPuzzle() throws Exception {
		return game(levelSelect().get(), 0).get();
	}

	private static PuzzleView board(GameActivity game) {
		return (PuzzleView) game.findViewById(R.id.board);
	}

	private static String title(GameActivity game) {
		return ((TextView) game.findViewById(R.id.game_level_title)).getText().toString();
	}

	/** The flow whose trail covers the cell, or null. */
	private static ColorPalette trailAt(PuzzleView board, int x, int y) {
		return board.findFlowWithTrailAt(new Point(x, y));
	}

	@Test
	public void dragsDrawTrailsByTheBoardsRules() throws Exception {
		GameActivity game = firstPuzzle();
		assertEquals("Puzzle 1 - 3x3", title(game));
		PuzzleView board = board(game);
		ColorPalette a = board.findFlowAt(new Point(0, 0));
		ColorPalette b = board.findFlowAt(new Point(0, 1));
		// a jump to a cell that is not adjacent is ignored
		drag(board, 3, 0, 0, 2, 0);
		assertNull(trailAt(board, 2, 0));
		// A's trail now runs (0,0), (1,0), (1,1).
		drag(board, 3, 0, 0, 1, 0, 1, 1);
		assertSame(a, trailAt(board, 1, 1));
		assertEquals(3, a.getTrail().size());
		// another flow's dot is refused
		drag(board, 3, 1, 1, 0, 1);
		assertNull(trailAt(board, 0, 1));
		// crossing a trail cuts it there
		drag(board, 3, 0, 1, 1, 1);
		assertSame(b, trailAt(board, 1, 1));
		assertEquals(2, a.getTrail().size());
		// a touch on a trail cuts it back to that cell
		drag(board, 3, 1, 0, 2, 0, 2, 1);
		drag(board, 3, 2, 0);
		assertSame(a, trailAt(board, 2, 0));
		assertNull(trailAt(board, 2, 1));
		// a complete flow is not drawn past its dot
		drag(board, 3, 0, 1, 0, 2, 1, 2);
		assertTrue(b.isComplete());
		assertNull(trailAt(board, 1, 2));
	}

	@Test
	public void winningSavesTheBestMovesAndOffersContinueOrTryAgain() throws Exception {
		GameActivity game = firstPuzzle();
		PuzzleView board = board(game);
		ProgressStore store = new ProgressStore(game);
		// every flow complete but two cells empty: no win
		drag(board, 3, 0, 0, 1, 0, 2, 0, 2, 1, 2, 2);
		drag(board, 3, 0, 1, 0, 2);
		assertFalse(store.isPuzzleCompleted("Starter", "3x3", 1));
		assertNotEquals("Level Finished", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// This redraw of B fills all nine cells and wins; after the three drags so far, the store
		// holds 3.
		drag(board, 3, 0, 1, 1, 1, 1, 2, 0, 2);
		AlertDialog won = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Level Finished", shadowOf(won).getTitle());
		assertTrue(store.isPuzzleCompleted("Starter", "3x3", 1));
		assertEquals(3, store.getBestMoves("Starter", "3x3", 1));

		// After the negative button no trail remains, and a second win by other drags leaves the
		// stored best at 3.
		won.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertNull(trailAt(board, 0, 0));
		drag(board, 3, 0, 0);
		drag(board, 3, 0, 0, 1, 0, 2, 0, 2, 1, 2, 2);
		drag(board, 3, 0, 1, 1, 1, 1, 2, 0, 2);
		assertEquals(3, store.getBestMoves("Starter", "3x3", 1));

		// The positive button loads the next puzzle in the same activity, as the title shows.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("Puzzle 2 - 3x3", title(game));
	}

	@Test
	public void returningToLevelSelectShowsTheWonPuzzle() throws Exception {
		ActivityController<LevelSelectActivity> select = levelSelect();
		PuzzleView board = board(game(select.get(), 0).get());
		// These two drags alone fill the board and win puzzle 1.
		drag(board, 3, 0, 0, 1, 0, 2, 0, 2, 1, 2, 2);
		drag(board, 3, 0, 1, 1, 1, 1, 2, 0, 2);
		// The level buttons are checked only after level select has been paused and resumed, as
		// happens when the player comes back from the game.
		select.pause().resume();
		// Buttons are found by the plain ids 0, 1 and 3, and each is checked by its enabled state
		// and by the drawable resource its background came from.
		Button won = (Button) select.get().findViewById(0);
		Button locked = (Button) select.get().findViewById(1);
		Button first = (Button) select.get().findViewById(3);
		assertEquals("1", won.getText().toString());
		assertTrue(won.isEnabled());
		assertEquals(R.drawable.h_green, shadowOf(won.getBackground()).getCreatedFromResId());
		assertFalse(locked.isEnabled());
		assertEquals(R.drawable.red, shadowOf(locked.getBackground()).getCreatedFromResId());
		assertTrue(first.isEnabled());
		assertEquals(R.drawable.win, shadowOf(first.getBackground()).getCreatedFromResId());
	}

	@Test
	public void buttonsMoveBetweenPuzzlesResetAndGoBack() throws Exception {
		GameActivity game = firstPuzzle();
		PuzzleView board = board(game);
		click(game, "Previous");
		// On the first puzzle, Previous only shows a toast and leaves the title as it was.
		assertEquals("No previous level!", ShadowToast.getTextOfLatestToast());
		assertEquals("Puzzle 1 - 3x3", title(game));
		drag(board, 3, 0, 0, 1, 0);
		click(game, "Reset");
		assertNull(trailAt(board, 0, 0));
		click(game, "Next");
		click(game, "Next");
		// Next moves on without a win, and after puzzle 3 it opens the Pack Finished dialog.
		assertEquals("Puzzle 3 - 3x3", title(game));
		click(game, "Next");
		assertEquals("Pack Finished", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		click(game, "Back");
		assertTrue(game.isFinishing());
	}

	@Test
	public void settingsSetSoundVibrationAndFlowColours() throws Exception {
		// The preferences are written before the game starts, so they are in place when the board
		// is built.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("sound_onoff", false).putBoolean("vibration_onoff", false)
				.putString("style_selection", "1").commit();
		PuzzleView board = board(firstPuzzle());
		Vibrator vibrator = (Vibrator) board.getContext().getSystemService(Context.VIBRATOR_SERVICE);
		// Reads the board's private field named sound by reflection, so renaming that field breaks
		// this test.
		MediaPlayer sound = ReflectionHelpers.getField(board, "sound");
		assertEquals(0f, shadowOf(sound).getLeftVolume(), 0f);
		drag(board, 3, 0, 0);
		assertFalse(shadowOf(vibrator).isVibrating());
		int pastel = board.findFlowAt(new Point(0, 0)).getColor();

		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("sound_onoff", true).putBoolean("vibration_onoff", true)
				.putString("style_selection", "0").commit();
		board = board(firstPuzzle());
		sound = ReflectionHelpers.getField(board, "sound");
		assertEquals(1f, shadowOf(sound).getLeftVolume(), 0f);
		drag(board, 3, 0, 0);
		// With vibration on, a tap gives a 20 ms vibration on the Vibrator fetched earlier.
		assertEquals(20, shadowOf(vibrator).getMilliseconds());
		assertNotEquals(pastel, board.findFlowAt(new Point(0, 0)).getColor());
	}

	@Test
	public void aPuzzleOfAnotherSizeGetsItsOwnGrid() throws Exception {
		GameActivity game = firstPuzzle();
		PuzzleView board = board(game);
		// Loads the second challenge of the first pack into the same board; its first puzzle is
		// 4x4.
		Level starter = (Level) PackLoader.loadPacks(game).get(0);
		board.loadLevel((Challenge) PackLoader.loadChallenges(game, starter).get(1), 1);
		assertEquals("Puzzle 1 - 4x4", title(game));
		// The drag passes size 4, so the touch lands in the bottom-right cell of the new grid.
		drag(board, 4, 3, 3);
		assertSame(board.findFlowAt(new Point(3, 3)), trailAt(board, 3, 3));
	}

	@Test
	public void theBannerGetsAnAdRequest() throws Exception {
		firstPuzzle();
		String log = ShadowLog.getLogsForTag("AdView").get(0).msg;
		// The first AdView log line must name GameActivity.
		assertTrue(log, log.endsWith(" in " + GameActivity.class.getName()));
	}
}
