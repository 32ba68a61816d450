/*
 * Starts the pack list with style 1 and checks the second pack's name and text colour. It then
 * opens that pack, checks the level select it starts, and leaves with Back.
 */
package evvovan.baba.free.levelselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import evvovan.baba.free.AppHost;
import evvovan.baba.free.R;
import evvovan.baba.free.database.ProgressStore;
import evvovan.baba.free.puzzle.ColorPalette;

public class PackSelectActivityTest extends AppHost {

	@Test
	public void listsThePacksInStyleColoursAndOpensTheTappedOne() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("style_selection", "1").commit();
		PackSelectActivity packs = Robolectric.buildActivity(PackSelectActivity.class).setup().get();
		ListView list = (ListView) packs.findViewById(R.id.pack_listview);
		assertEquals(2, list.getCount());
		TextView bonus = (TextView) list.getChildAt(1).findViewById(R.id.pack_name);
		assertEquals("Bonus", bonus.getText().toString());
		// Style 1 and list position 1 select COLORS[1][1].
		assertEquals(ColorPalette.COLORS[1][1], bonus.getCurrentTextColor());

		list.performItemClick(list.getChildAt(1), 1, 1);
		LevelSelectActivity select = next(packs, LevelSelectActivity.class).get();
		Level pack = (Level) select.getIntent().getSerializableExtra("PACK_EXTRA");
		assertEquals("Bonus", pack.getName());
		// The id the pack carries must equal the row that savePack finds for its name.
		assertEquals(new ProgressStore(packs).savePack(pack), pack.getId());
		// The first level button of the Bonus pack, id 0, must be enabled.
		assertTrue(select.findViewById(0).isEnabled());

		click(packs, "Back");
		assertTrue(packs.isFinishing());
	}
}
