/*
 * Handles taps on the "reset" preference by asking the settings screen to show its confirmation
 * dialog. The reset itself happens only if the user confirms there.
 */
package evvovan.baba.free;

import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;

class ResetPreferenceListener implements OnPreferenceClickListener {
	final SettingsActivity settings;
	
	ResetPreferenceListener(SettingsActivity settings){
		this.settings = settings;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// Returning true marks the click handled.
		settings.showAlertDialog(settings.resetDialogId);
		return true;
	}
}
