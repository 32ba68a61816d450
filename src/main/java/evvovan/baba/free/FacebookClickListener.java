/*
 * On a click, asks the menu activity to start an ACTION_VIEW intent for the Facebook page, and the
 * system picks the app that opens it.
 */
package evvovan.baba.free;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * This opens the game's Facebook page in a browser.
 */
class FacebookClickListener implements View.OnClickListener {
	final MenuActivity menu;

	FacebookClickListener(MenuActivity menu){
		this.menu = menu;
	}
	
	@Override
	public void onClick(View v) {
		menu.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/")));
	}
}
