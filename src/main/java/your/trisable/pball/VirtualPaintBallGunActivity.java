package your.trisable.pball;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

import your.garbage.monkeytalk.R;

public class VirtualPaintBallGunActivity extends Activity implements View.OnClickListener, View.OnTouchListener {
	
	MediaPlayer  mp1;
	int count = 0;
	
	private InterstitialAd interstitial;
	  

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		//Creating Message
		Toast.makeText(this, "Keep Finger Pressed.", Toast.LENGTH_LONG).show();
		
		//Initializing mediaPlayer
		 mp1 = MediaPlayer.create(getApplicationContext(), R.raw.sound1);
		  
		
		//Volume keys control the music stream
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		  
		//interstitialAdd
		interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		
		//Setting up button1
		Button button1 = findViewById(R.id.button1);
		button1.setOnTouchListener(this);
		button1.setOnClickListener(this);
		
		
	}
	
	
	//For Button1 OnclickListener
	@Override
	public void onClick(View v) {
	
		//Pausing the playback
		mp1.pause();
		
		//Changing the button background
		findViewById(R.id.button1).setBackgroundResource(R.raw.robot1);
		
		//counting the clicks
		++count;
		
		// Every fourth click requests an ad and resets the count to 0.
		if(count>=4){
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		displayInterstitial();
		count=0;
		}
	}  
	  
	
	//For Button1 OnTouchListerner
	@Override
	public boolean onTouch(View v, MotionEvent motionEvent) {
		
		if(motionEvent.getAction()!=MotionEvent.ACTION_DOWN) return false;
		//Stopping the playing song
		mp1.stop();
		//Releasing resource
		mp1.release();
		
		//Loading new mediaplayer with a random sound
		Random rand = new Random();
		// Gives 1 to 3, matching the raw resources sound1 to sound3.
		int rndInt = rand.nextInt(3)+1;
		int temp = 0;
		while(temp==rndInt){
		rndInt = rand.nextInt(3)+1;
		}
		String sndName = "sound" + rndInt;
		
		// Resolved by name at run time, so renaming the sound files breaks this lookup. Runs when
		// the finger goes down, each time replacing the released player.
		mp1 = MediaPlayer.create(getApplicationContext(), getResources().getIdentifier(sndName, "raw", getPackageName()));
		mp1.start();
		
		//Changing the button background
		findViewById(R.id.button1).setBackgroundResource(R.raw.robot2);
		
		// Returning false leaves the touch unconsumed, so the button still handles it and onClick
		// fires on release.
		return false;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mp1.release();
	}
	
	//For Adds
	public void displayInterstitial() {
	    // Shows an ad only once one has finished loading.
	    if (interstitial.isLoaded()) {
	      interstitial.show();
	    }
	  }
	
	
}
