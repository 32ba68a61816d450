/*
 * Screen that plays one puzzle level. onCreate goes full screen, reads the level number and
 * Challenge from the starting Intent, loads them into the PuzzleView board and requests a banner
 * ad. The reset, next and previous button handlers forward to the board, and the back handler
 * closes the screen with a slide animation. setLevelTitle writes the title text view for whatever
 * holds this activity as a LevelTitleSetter.
 */
package evvovan.baba.free;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.appbrain.g_2;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;

import evvovan.baba.free.puzzle.Challenge;
import evvovan.baba.free.puzzle.PuzzleView;

public class GameActivity extends Activity implements LevelTitleSetter {
	
	private PuzzleView board;
	private AdView adView;
	
	public void setLevelTitle(String title){
		((TextView) this.findViewById(R.id.game_level_title)).setText(title);
	}
	
	public void backButtonPressed(View view){
		this.finish();
		this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
	
	public void nextLevelPressed(View view){
		board.nextLevel();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//full screen
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	                               WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The window feature must be requested before setContentView, because Android rejects
		// feature requests once content is set.
		setContentView(R.layout.layout);
		g_2.b(this);
		adView = new AdView(this);
	    adView.setAdSize(e_2.a);
	    Intent i = this.getIntent();
	  	// Level 1 is used when the launching Intent carries no LEVEL_NUMBER_EXTRA.
	  	int level = i.getIntExtra("LEVEL_NUMBER_EXTRA", 1);
	  	Challenge ch = (Challenge) i.getSerializableExtra("CHALLENGE_EXTRA");
	  	board = (PuzzleView) this.findViewById(R.id.board);
	  	board.loadLevel(ch, level);
	  	board.setColor(Color.GREEN);
	  	AdView banner= (AdView)findViewById(R.id.adView);
	       banner.a(new d_2().a());
	}
	
	public void resetPressed(View view){
		board.resetLevel();
	}
	
	public void previousLevelPressed(View view){
		board.previousLevel();
	}
}
