/*
 * Shows the puzzles of one pack as numbered buttons grouped under challenge titles, and starts the
 * game for the tapped puzzle. onCreate reads the pack from the intent, loads its challenges,
 * writes every challenge and puzzle to the progress store, then builds a table of four-button
 * rows. Button ids are a running index over all puzzles in load order. onClick and onResume find a
 * puzzle's button by walking levelGroups in that same order, so levelGroups must not change after
 * onCreate. onResume recolours and enables buttons from stored completion and applies the sound
 * preference.
 */
package evvovan.baba.free.levelselect;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

import evvovan.baba.free.GameActivity;
import evvovan.baba.free.R;
import evvovan.baba.free.database.ProgressStore;
import evvovan.baba.free.loader.PackLoader;
import evvovan.baba.free.puzzle.Challenge;
import evvovan.baba.free.puzzle.Puzzle;

/**
 * This activity is used to select which level of the
 * selected pack the user wants to play.
 * 
 * The activity loads all the levels and their names and
 * creates appropriate buttons on the view
 * showing which levels are already completed.
 */
public class LevelSelectActivity extends Activity implements View.OnClickListener {

   /**
    * Click sound: created in onCreate, played on each puzzle tap, its volume set in onResume and
    * released in onDestroy.
    */
   private MediaPlayer player;
   /**
    * Challenge objects loaded in onCreate; their order and their puzzles' order define every
    * button id.
    */
   private ArrayList levelGroups;

   /**
    * Closes this screen and slides back to the left, the reverse of the animation used when
    * opening the game.
    */
   public void backButtonPressed(View backButton) {
      this.finish();
      overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
   }

   /**
    * Turns the tapped button id back into a puzzle by counting puzzles in onCreate's order. With
    * challenges of 3 and 5 puzzles, id 4 is the second puzzle of the second challenge: indexes 0
    * to 2 are the first challenge and 3 starts the second.
    */
   public void onClick(View v) {
      player.start();
      int buttonNumber = v.getId();
      int index = 0;
      for (Iterator it = levelGroups.iterator(); it.hasNext();) {
         Challenge group = (Challenge) it.next();
         for (Iterator it2 = group.getPuzzles().iterator(); it2.hasNext();) {
            Puzzle p = (Puzzle) it2.next();
            // Post-increment compares the current index first, so the first puzzle matches id 0;
            // ids are unique, so at most one puzzle starts a game.
            if (index++ == buttonNumber) {
               Intent game = new Intent(this, GameActivity.class);
               // The game gets the puzzle's own id and its challenge, not the button index.
               game.putExtra("LEVEL_NUMBER_EXTRA", p.getId());
               game.putExtra("CHALLENGE_EXTRA", p.getChallenge());
               startActivity(game);
               overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
         }
      }

   }

   /**
    * Order matters here: the store is filled before the buttons are built, and onResume then reads
    * completion through the same store.
    */
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.requestWindowFeature(Window.FEATURE_NO_TITLE);
      this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
         WindowManager.LayoutParams.FLAG_FULLSCREEN);
      //Receive the pack selected by the user from the previous activity
      Level packSelected = (Level) getIntent().getSerializableExtra("PACK_EXTRA");
      player = MediaPlayer.create(this, R.raw.great);
      levelGroups = PackLoader.loadChallenges(this, packSelected);
      ProgressStore ps = new ProgressStore(this);
      // Every challenge and its puzzles are saved to the progress store before the buttons are
      // built. Those already stored keep their completion and best moves.
      for (Iterator it = levelGroups.iterator(); it.hasNext();) {
         Challenge group = (Challenge) it.next();
         // The stored challenge id comes back as a long and is narrowed to int for savePuzzle; the
         // pack id was set by PackSelectActivity.
         long challengeId = ps.saveChallenge(packSelected.getId(), group.getName());
         for (Iterator it2 = group.getPuzzles().iterator(); it2.hasNext();) {
            Puzzle p = (Puzzle) it2.next();
            ps.savePuzzle((int) challengeId, p.getId(), false);
         }
      }
      // Content view is set only after storing, so the table exists when the buttons are added
      // below.
      setContentView(R.layout.s_layout);
      TableLayout levelLayout = (TableLayout) findViewById(R.id.level_select_layout);
      // Not reset per challenge, so ids keep counting across groups to match onClick and onResume.
      int buttonId = 0;
      for (Iterator i = levelGroups.iterator(); i.hasNext();) {
         Challenge group = (Challenge) i.next();
         //Setup the title for a group of levels and add it to the layout
         TextView title = new TextView(this);
         title.setText(group.getName());
         LinearLayout.LayoutParams titleLayout = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
         titleLayout.setMargins(30, 20, 0, 50);
         title.setLayoutParams(titleLayout);
         title.setPadding(0, 40, 0, 20);
         title.setTextColor(Color.WHITE);
         title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
         levelLayout.addView(title);
         // column cycles from 0 to 3 within one challenge and is reset for each new group.
         int columns = 4;
         int column = 0;
         TableRow currentRow = new TableRow(this);
         TableRow.LayoutParams rowLayout = new TableRow.LayoutParams(
            LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
         rowLayout.setMargins(30, 0, 30, 0);
         currentRow.setLayoutParams(rowLayout);
         levelLayout.addView(currentRow);
         //Setup the level buttons for this level group and add them to the layout
         for (Iterator i2 = group.getPuzzles().iterator(); i2.hasNext();) {
            Puzzle p = (Puzzle) i2.next();
            // A new row starts whenever column is back at 0: six puzzles give a row of four and
            // then a row of two.
            if ((column % columns) == 0) {
               //Start new table row
               currentRow = new TableRow(this);
               rowLayout = new TableRow.LayoutParams(
                  LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
               rowLayout.setMargins(30, 0, 30, 0);
               currentRow.setLayoutParams(rowLayout);
               levelLayout.addView(currentRow);
            }
            Button button = new Button(this);
            // Running index, used by onClick and onResume in place of a reference to the button.
            button.setId(buttonId++);
            // The label shows the puzzle's id, which may differ from its position in the list.
            button.setText(String.valueOf(p.getId()));
            button.setOnClickListener(this);
            TableRow.LayoutParams buttonLayout = new TableRow.LayoutParams(
               LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            buttonLayout.column = column % columns;
            buttonLayout.setMargins(30, 30, 30, 30);
            currentRow.addView(button);
            // Wraps 3 back to 0, which triggers the next new row.
            column = (++column) % columns;
         }

      }
   }

   /**
    * Frees the media player created in onCreate; it is not used after this.
    */
   protected void onDestroy() {
      super.onDestroy();
      player.release();
   }

   /**
    * Also runs when returning from the game, so a puzzle just finished turns green without
    * rebuilding the table.
    */
   protected void onResume() {
      super.onResume();
      ProgressStore ps = new ProgressStore(this);
      TableLayout levelLayout = (TableLayout) findViewById(R.id.level_select_layout);
      //Set the background drawable for level buttons depending on whether the level is completed
      int buttonId = 0;
      for (Iterator i = levelGroups.iterator(); i.hasNext();) {
         Challenge group = (Challenge) i.next();
         for (Iterator i2 = group.getPuzzles().iterator(); i2.hasNext();) {
            Puzzle p = (Puzzle) i2.next();
            // Buttons are found by the same running index onCreate gave them, so both loops must
            // iterate in the same order.
            Button b = (Button) levelLayout.findViewById(buttonId++);
            // Completion is looked up by pack name, challenge name and puzzle id, not by database
            // ids.
            boolean complete = ps.isPuzzleCompleted(group.getPack().getName(),
               group.getName(), p.getId());
            if (complete) {
               b.setBackgroundResource(R.drawable.h_green);
               b.setEnabled(true);
            } else {
               b.setBackgroundResource(R.drawable.red);
               b.setEnabled(false);
               //Enable first level always
               if (p.getId() == 1) {
                  b.setEnabled(true);
                  b.setBackgroundResource(R.drawable.win);
               }
            }
         }
      }
      //Sound settings
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
      // Sound defaults to on; when off the player is muted by zero volume, while onClick still
      // calls start.
      boolean sound = prefs.getBoolean("sound_onoff", true);
      if (sound) {
         player.setVolume(1f, 1f);
      } else {
         player.setVolume(0f, 0f);
      }
   }
}
