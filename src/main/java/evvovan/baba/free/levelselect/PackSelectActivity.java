/*
 * Lists the level packs, saves each one to the progress store and opens the level screen for the
 * tapped pack. onCreate loads the packs, gives each the id returned by the store, then hands the
 * list to PackAdapter for display. A tap plays the click sound and passes the chosen pack object
 * to LevelSelectActivity under "PACK_EXTRA", where its id links its challenges to the stored pack.
 * onResume applies the sound setting to the click player each time the screen is shown.
 */
package evvovan.baba.free.levelselect;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import evvovan.baba.free.R;
import evvovan.baba.free.database.ProgressStore;
import evvovan.baba.free.loader.PackLoader;

/**
 * This activity shows all the level packs.
 * It loads the available packs and their descriptions and
 * shows them in a list.
 */
public class PackSelectActivity extends Activity implements AdapterView.OnItemClickListener {

   /**
    * Kept as a field so onItemClick can fetch the tapped pack by position.
    */
   private PackAdapter adapter;
   private MediaPlayer player;

   /**
    * Closes the list and slides back to the left.
    */
   public void backButtonPressed(View backButton) {
      this.finish();
      overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
   }

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.requestWindowFeature(Window.FEATURE_NO_TITLE);
      this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
         WindowManager.LayoutParams.FLAG_FULLSCREEN);
      setContentView(R.layout.sj);
      player = MediaPlayer.create(this, R.raw.great);
      ArrayList packs = PackLoader.loadPacks(this);
      ProgressStore ps = new ProgressStore(this);
      for (Iterator i = packs.iterator(); i.hasNext();) {
         Level p = (Level) i.next();
         // The store's long id is narrowed to int and set on the pack before the adapter is built,
         // so every pack later passed on carries its stored id.
         int packId = (int) ps.savePack(p);
         p.setId(packId);
      }
      adapter = new PackAdapter(this, packs);
      ListView listView = (ListView) findViewById(R.id.pack_listview);
      listView.setAdapter(adapter);
      listView.setOnItemClickListener(this);
   }

   /**
    * Releases the click player created in onCreate.
    */
   protected void onDestroy() {
      super.onDestroy();
      player.release();
   }

   /**
    * position indexes the same list given to the adapter, so getItem returns the Level shown in
    * that row.
    */
   public void onItemClick(AdapterView parent, View view, int position, long id) {
      player.start();
      Intent packs = new Intent(this, LevelSelectActivity.class);
      // The cast needs Level to be Serializable; LevelSelectActivity reads it back with
      // getSerializableExtra under the same key.
      packs.putExtra("PACK_EXTRA", (Serializable) adapter.getItem(position));
      startActivity(packs);
      overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
   }

   protected void onResume() {
      super.onResume();
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
      // Sound defaults to on; turning it off mutes the player by setting its volume to zero.
      boolean sound = prefs.getBoolean("sound_onoff", true);
      if (sound) {
         player.setVolume(1f, 1f);
      } else {
         player.setVolume(0f, 0f);
      }
   }
}
