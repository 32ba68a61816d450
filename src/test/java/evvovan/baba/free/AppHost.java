/*
 * Base class for the app's Robolectric tests. Before each test it gives every media source fake
 * info, and its helpers then drive the app as a user would. launch starts the manifest's launcher
 * activity, and next pops the intent that an activity started and builds its target. click and
 * drag send input and then idle the main looper, so posted work has run before the test asserts.
 */
package evvovan.baba.free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import evvovan.baba.free.levelselect.LevelSelectActivity;
import evvovan.baba.free.puzzle.PuzzleView;

/**
 * The host's set-up for the app under Robolectric: the sound it plays, the launcher's start and
 * a user's taps and drags.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {

	@Before
	public void hostSound() {
		// Every data source reports a length of 100 ms and no preparation delay, so sounds the app
		// loads can be prepared and played without real media.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	/**
	 * Starts the launcher activity that the manifest names, as the launcher does.
	 */
	public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		// Takes the first launcher activity that resolves; if the manifest declares none, get(0)
		// throws.
		ResolveInfo launcher = context.getPackageManager().queryIntentActivities(intent, 0).get(0);
		intent.setClassName(context, launcher.activityInfo.name);
		Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup();
	}

	/**
	 * Starts the activity that the given one asked for last, with the intent it gave.
	 */
	public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
		// getNextStartedActivity removes the intent from the queue, so each started activity can
		// be taken only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup();
	}

	/**
	 * Level select for the first pack, opened with Play from the menu.
	 */
	public static ActivityController<LevelSelectActivity> levelSelect() throws ClassNotFoundException {
		Activity menu = launch().get();
		click(menu, "Play");
		return next(menu, LevelSelectActivity.class);
	}

	/**
	 * The board of the puzzle behind level select's button.
	 */
	public static ActivityController<GameActivity> game(Activity levelSelect, int button) {
		levelSelect.findViewById(button).performClick();
		return next(levelSelect, GameActivity.class);
	}

	public static void click(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<>();
		// Matches text by case-insensitive substring and clicks only the first match; if nothing
		// matches, get(0) throws.
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		idle();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * A finger put down on the first cell, moved through the others and lifted. Cells are given
	 * as column, row pairs on a board of the given size.
	 */
	public static void drag(PuzzleView board, int size, int... cells) {
		// Cell size in pixels: a board 301 pixels wide with size 3 gives 100, so cell (2,0) is
		// touched at (250, 50).
		float cell = (board.getWidth() - 1) / (float) size;
		// Runs one pass per cell plus one more. With the cells (0,0),(1,0) the events are DOWN at
		// i=0, MOVE at i=2 and UP at i=4.
		for (int i = 0; i <= cells.length; i += 2) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN
					: i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// The extra UP pass reuses the last cell's coordinates, which also keeps the index
			// inside the array.
			int at = Math.min(i, cells.length - 2);
			MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action,
					(cells[at] + 0.5f) * cell, (cells[at + 1] + 0.5f) * cell, 0);
			board.dispatchTouchEvent(event);
			event.recycle();
		}
		idle();
	}
}
