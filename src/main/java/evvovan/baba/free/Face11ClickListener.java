/*
 * On a click, hands the MenuActivity given at construction to g_2.a().b, so that call gets the
 * activity and not the clicked view.
 */
package evvovan.baba.free;

import android.view.View;

import com.appbrain.g_2;

/**
 * This handles clicks on face11 and passes the menu activity itself.
 */
class Face11ClickListener implements View.OnClickListener {
	final MenuActivity menu;

	Face11ClickListener(MenuActivity menu){
		this.menu = menu;
	}
	
	@Override
	public void onClick(View v) {
		g_2.a().b(menu);
	}
}
