/*
 * Main menu screen. onCreate loads the level packs, attaches each pack's stored progress and keeps
 * them in a PackAdapter. buttonPressed plays a click sound and starts either level selection for
 * the first pack or the settings screen. The sound player is created in onCreate, muted or unmuted
 * from the "sound_onoff" preference in onResume, and released in onDestroy. onStart and onStop
 * register and unregister the activity with p's shared instance, and onStop also dismisses any
 * progress dialog left over from launching level selection.
 */
package evvovan.baba.free;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.appbrain.g_2;
import com.google.b.a.a.p;

import java.io.Serializable;
import java.util.ArrayList;

import evvovan.baba.free.database.ProgressStore;
import evvovan.baba.free.loader.PackLoader;
import evvovan.baba.free.levelselect.Level;
import evvovan.baba.free.levelselect.LevelSelectActivity;
import evvovan.baba.free.levelselect.PackAdapter;

public class MenuActivity extends Activity {
	
	private MediaPlayer player;
	private PackAdapter packAdapter;
	private ProgressDialog progressDialog;
	
	/**
	 * The dialog cannot be cancelled, so it stays up while level selection starts, and onStop
	 * dismisses it once the menu is hidden.
	 */
	private void showProgressDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getResources().getString(R.string.please_wait));
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	
	public void setupClickListeners(){
		TextView ad = (TextView)this.findViewById(R.id.face1);
		ad.setOnClickListener(new AdClickListener(this));
		ad = (TextView)this.findViewById(R.id.face11);
		ad.setOnClickListener(new Face11ClickListener(this));
		Button facebook = (Button)this.findViewById(R.id.facebook);
		facebook.setOnClickListener(new FacebookClickListener(this));
	
	}
	
	public void buttonPressed(View view){
		// The sound plays for every button routed here, including ids that the switch ignores.
		player.start();
		Intent i;
		switch(view.getId()){
		case R.id.playButton:
			i = new Intent(this,LevelSelectActivity.class);
			// Only the first pack is passed, so loadPacks must have returned at least one pack.
			// Its id is the store's row id, saved anew as PackSelectActivity does.
			((Level) packAdapter.getItem(0)).setId((int) new ProgressStore(this).savePack((Level) packAdapter.getItem(0)));
			i.putExtra("PACK_EXTRA", (Serializable) packAdapter.getItem(0));
			showProgressDialog();
			startActivity(i);
			this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		case R.id.settingsButton:
			i= new Intent(this,SettingsActivity.class);
			startActivity(i);
			break;
		default:
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//full screen
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	                               WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    // The player must be created before buttonPressed, onResume or onDestroy use it, so it
	    // lives for the whole activity lifetime.
	    player = MediaPlayer.create(this, R.raw.great);
		setContentView(R.layout.main);
		g_2.b(this);
		ArrayList<Level> packs = PackLoader.loadPacks(this);
		ProgressStore store = new ProgressStore(this);
		for (Level p:packs){
			// The stored progress is narrowed to int before it is set on the pack, so the adapter
			// shows saved progress from the start.
			p.setProgress((int)store.getProgress(p));
		}
		packAdapter = new PackAdapter(this, packs); 
		Button playButton = (Button) this.findViewById(R.id.playButton);
		playButton.setActivated(true);
		setupClickListeners();
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		player.release();
	}
	
	@Override 
	protected void onResume(){
		super.onResume();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Sound defaults to on when the preference has never been saved. For example, on a fresh
		// install the volume is 1.0 on both channels.
		boolean soundOn = prefs.getBoolean("sound_onoff", true);
		if(soundOn)
			player.setVolume(1.0f, 1.0f);
		else 
			player.setVolume(0.0f, 0.0f);
	}

	@Override
	public void onStart() {
	    super.onStart();
	    p.a((Context) this).a(this);
	}

	@Override
	public void onStop() {
	    super.onStop();
	    if (progressDialog != null && progressDialog.isShowing()) {
	        progressDialog.dismiss();
	    }
	    p.a((Context) this).b(this);
	}
	
}
