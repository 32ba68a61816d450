/*
 * Click handler that passes the menu's application context to the b method of the g_2 instance
 * when the view is tapped.
 */
package evvovan.baba.free;

import android.view.View;

import com.appbrain.g_2;

class AdClickListener implements View.OnClickListener {
	final MenuActivity menu;

	AdClickListener(MenuActivity menu){
		this.menu = menu;
	}
	
	@Override
	public void onClick(View v) {
		g_2.a().b(menu.getApplicationContext());
		
	}
}
