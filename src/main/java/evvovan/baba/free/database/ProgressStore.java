/*
 * Keeps a three-level tree in SQLite through DatabaseHelper: packs own challenges by pack_id, and
 * challenges own puzzles by challenge_id. The save methods insert a row only when their lookup
 * finds none, and they return the row id that the next level down needs, so a caller saves the
 * pack, then its challenges, then their puzzles. Reads and updates skip the ids and reach a puzzle
 * by joining the three tables on pack name, challenge name and number. Every lookup goes through
 * queryLong, which turns no row, or a NULL value, into the caller's default.
 */
package evvovan.baba.free.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import evvovan.baba.free.levelselect.Level;

/**
 * Saves packs, challenges and puzzles once, and keeps each puzzle's completion and best moves.
 * A puzzle is found by its pack's name, its challenge's name and its number.
 */
public class ProgressStore {
	/**
	 * Shared FROM and WHERE tail whose one placeholder is the pack name; PUZZLE adds the challenge
	 * name and the number, so arguments always go in that order.
	 */
	private static final String PACK_PUZZLES = " FROM levels"
			+ " JOIN challenges ON levels.challenge_id = challenges._id"
			+ " JOIN packs ON challenges.pack_id = packs._id WHERE packs.name = ?";
	private static final String PUZZLE = PACK_PUZZLES
			+ " AND challenges.name = ? AND levels.number = ?";

	private DatabaseHelper helper;

	public ProgressStore(Context context) {
		helper = new DatabaseHelper(context);
	}

	/**
	 * Inserts the pack unless one of that name is stored, and returns its row id either way.
	 */
	public long savePack(Level pack) {
		long id = queryLong(-1, "SELECT _id FROM packs WHERE name = ?", pack.getName());
		if (id < 0) {
			ContentValues values = new ContentValues();
			values.put(DatabaseHelper.PACK_COLUMNS[1], pack.getName());
			values.put(DatabaseHelper.PACK_COLUMNS[2], pack.getDescription());
			values.put(DatabaseHelper.PACK_COLUMNS[3], pack.getFile());
			// SQLiteDatabase.insert returns -1 on failure, so a failed insert is reported like a
			// missing row, and the next call tries again.
			id = helper.getWritableDatabase().insert("packs", null, values);
		}
		return id;
	}

	public long saveChallenge(long packId, String name) {
		long id = queryLong(-1, "SELECT _id FROM challenges WHERE pack_id = ? AND name = ?",
				String.valueOf(packId), name);
		if (id < 0) {
			ContentValues values = new ContentValues();
			values.put(DatabaseHelper.CHALLENGE_COLUMNS[1], packId);
			values.put(DatabaseHelper.CHALLENGE_COLUMNS[2], name);
			id = helper.getWritableDatabase().insert("challenges", null, values);
		}
		return id;
	}

	/**
	 * Inserts the puzzle when it is missing. A stored puzzle keeps its completion and best moves.
	 */
	public void savePuzzle(int challengeId, int number, boolean done) {
		// An existing row for this challenge and number is left untouched, so saving again never
		// resets done or highscore; done is used only for a new row.
		if (queryLong(-1, "SELECT _id FROM levels WHERE challenge_id = ? AND number = ?",
				String.valueOf(challengeId), String.valueOf(number)) < 0) {
			ContentValues values = new ContentValues();
			values.put(DatabaseHelper.LEVEL_COLUMNS[1], challengeId);
			values.put(DatabaseHelper.LEVEL_COLUMNS[2], number);
			values.put(DatabaseHelper.LEVEL_COLUMNS[3], done ? 1 : 0);
			helper.getWritableDatabase().insert("levels", null, values);
		}
	}

	public boolean isPuzzleCompleted(String packName, String challengeName, int number) {
		return queryLong(0, "SELECT levels.done" + PUZZLE,
				packName, challengeName, String.valueOf(number)) == 1;
	}

	/**
	 * Returns 0 when no moves are stored for the puzzle.
	 */
	public int getBestMoves(String packKey, String challengeName, int number) {
		// A missing puzzle and a NULL highscore both give the default 0, and the long is narrowed
		// to int.
		return (int) queryLong(0, "SELECT levels.highscore" + PUZZLE,
				packKey, challengeName, String.valueOf(number));
	}

	public void saveMoves(String packKey, String challengeName, int number, int moves) {
		// Writes the given count over the stored one without comparing the two.
		update(DatabaseHelper.LEVEL_COLUMNS[4], moves, packKey, challengeName, number);
	}

	public void setCompleted(String packKey, String challengeName, int number, boolean done) {
		update(DatabaseHelper.LEVEL_COLUMNS[3], done ? 1 : 0, packKey, challengeName, number);
	}

	/**
	 * The number of the pack's puzzles that are completed.
	 */
	public long getProgress(Level pack) {
		return queryLong(0, "SELECT COUNT(*)" + PACK_PUZZLES + " AND levels.done = 1", pack.getName());
	}

	private void update(String column, int value, String packKey, String challengeName, int number) {
		// Matches rows through an id subquery built on the same join as the reads, so when the
		// puzzle was never saved nothing changes. Only fixed column names are put into the SQL
		// text, and the values go in as bound arguments.
		helper.getWritableDatabase().execSQL("UPDATE levels SET " + column + " = ?"
				+ " WHERE _id IN (SELECT levels._id" + PUZZLE + ")",
				new Object[] { value, packKey, challengeName, number });
	}

	private long queryLong(long none, String sql, String... args) {
		Cursor cursor = helper.getReadableDatabase().rawQuery(sql, args);
		try {
			// Reads only the first column of the first row, and the finally block closes the
			// cursor even if reading throws.
			return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : none;
		} finally {
			cursor.close();
		}
	}
}
