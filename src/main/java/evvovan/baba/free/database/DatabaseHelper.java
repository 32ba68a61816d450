/*
 * SQLite helper for the FLOW_DB database, which holds three linked tables: packs, challenges that
 * reference a pack, and levels that reference a challenge. The column arrays list each table's
 * columns in schema order. Both resetDatabase and any version upgrade drop all three tables,
 * children first, and rebuild them empty, so saved progress is lost.
 */
package evvovan.baba.free.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

	public static final String[] PACK_COLUMNS = {
		"_id","name","description","file"
	};
	
	public static final String[] CHALLENGE_COLUMNS = {
		"_id", "pack_id","name"
	};
	
	public static final String[] LEVEL_COLUMNS = {
		"_id","challenge_id","number","done","highscore"
	};
	
	public DatabaseHelper(Context context){
		// Raising version 19 makes onUpgrade run on existing installs, which wipes all their data.
		super(context, "FLOW_DB",null,19);
	}
	
	public void resetDatabase(){
		// Levels are dropped before challenges, and challenges before packs, so no table is
		// removed while another table still references it.
		getWritableDatabase().execSQL("DROP TABLE IF EXISTS levels");
		getWritableDatabase().execSQL("DROP TABLE IF EXISTS challenges");
		getWritableDatabase().execSQL("DROP TABLE IF EXISTS packs");
		onCreate(getWritableDatabase());
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE packs" +
				"( _id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL UNIQUE, description TEXT, file TEXT);");
		db.execSQL("CREATE TABLE challenges" + 
				"( _id INTEGER PRIMARY KEY AUTOINCREMENT, pack_id INTEGER, name TEXT NOT NULL, " +
				"FOREIGN KEY (pack_id) REFERENCES packs (_id));");
		db.execSQL("CREATE TABLE levels" +
				"( _id INTEGER PRIMARY KEY AUTOINCREMENT, challenge_id INTEGER, number INTEGER NOT NULL," +
				" done INTEGER NOT NULL, highscore INTEGER, FOREIGN KEY (challenge_id) REFERENCES challenges (_id));");
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS levels");
		db.execSQL("DROP TABLE IF EXISTS challenges");
		db.execSQL("DROP TABLE IF EXISTS packs");
		onCreate(db);
		
	}
	
}
