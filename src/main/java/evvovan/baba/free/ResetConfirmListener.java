/*
 * Positive-button handler of the reset dialog that wipes all saved progress by recreating the
 * settings screen's database tables.
 */
package evvovan.baba.free;

import android.content.DialogInterface;

class ResetConfirmListener implements DialogInterface.OnClickListener {
	
	final SettingsActivity settings;
	
	ResetConfirmListener(SettingsActivity settings){
		this.settings = settings;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		settings.database.resetDatabase();
		
	}
}
