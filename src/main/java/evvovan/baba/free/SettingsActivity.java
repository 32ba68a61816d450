/*
 * Preferences screen built from R.xml.settings. Its "reset" entry opens a yes/no dialog that, on
 * yes, drops and recreates the progress database through DatabaseHelper. The activity listens for
 * shared-preference changes only while it is resumed, and its change callback does nothing.
 */
package evvovan.baba.free;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import evvovan.baba.free.database.DatabaseHelper;

public class SettingsActivity extends PreferenceActivity implements OnSharedPreferenceChangeListener{
	
	DatabaseHelper database;
	
	/**
	 * This must be a compile-time constant so that it can serve as a case label in
	 * showAlertDialog.
	 */
	final int resetDialogId = 20;
	
	final void showAlertDialog(int dialogId){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		switch(dialogId){
		case(resetDialogId):
			builder.setMessage("Do you really want to reset the game?");
			builder.setCancelable(true);
			builder.setNegativeButton("no", null);
			builder.setPositiveButton("yes", new ResetConfirmListener(this));
			break;
		default:
		}
		// An unrecognised id still shows a dialog, but one with no message or buttons.
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		database = new DatabaseHelper(this);
		addPreferencesFromResource(R.xml.settings);
		Preference resetButton = findPreference("reset");
		resetButton.setOnPreferenceClickListener(new ResetPreferenceListener(this));
	}
	

	
	@Override
	public void onPause() {
	    // This undoes the registration in onResume, so no change callbacks arrive while the screen
	    // is hidden.
	    getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	    super.onPause();
	}


	@Override
	public void onResume() {
	    super.onResume();
	    getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}



	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
	}
}
