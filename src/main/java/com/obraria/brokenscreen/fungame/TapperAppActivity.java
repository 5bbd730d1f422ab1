/*
 * Cracks the screen once per activity instance. The first touch on the background plays a glass
 * sound, swaps the background for one of six cracked images chosen at random, and vibrates. Later
 * touches do nothing. On creation it shows a one-button dialog, requests a MoPub interstitial,
 * records today's day of year and starts the daily reminder through use_services. Each
 * interstitial callback logs and sends an analytics event through easyTracker, and the ad is shown
 * as soon as it loads.
 */
package com.obraria.brokenscreen.fungame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.obraria.utils.notifications.use_services;

import java.util.Calendar;
import java.util.Random;

public class TapperAppActivity extends Activity implements MoPubInterstitial.InterstitialAdListener {
	MediaPlayer mPlayer;
	/**
	 * Counts cracks. The touch listener cracks only while this is 0 and visualFX raises it, so
	 * only the first touch has any effect.
	 */
	int hit = 0;
	/**
	 * Counts back presses. onBackPressed never calls super, so presses one to four are only
	 * counted and the fifth finishes the activity.
	 */
	int hitBack = 0;
	/**
	 * Holds a System.nanoTime value. It is moved forward only when the gap since the last stored
	 * press exceeds one second.
	 */
	long lastPressTime = 0;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// Created once and reused for every start call; onDestroy releases it and sets it to null.
		mPlayer = MediaPlayer.create(this, R.raw.glass);

		LinearLayout ll_main = findViewById(R.id.background);

		ll_main.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (hit == 0)
					crack();

				// Returning false leaves the touch unconsumed, so the view may not get the rest of
				// that gesture; only the first touch matters here anyway.
				return false;
			}
		});

		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		// The only button just closes the dialog.
		alert.setTitle(getResources().getString(R.string.dialog_title))
				.setMessage(getResources().getString(R.string.dialog_txt))
				.setPositiveButton(
						getResources().getString(R.string.dialog_ok),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});

		AlertDialog alertDialog = alert.create();
		alertDialog.show();
		// This must be set before callEnterAds, which sends its request event through it straight
		// away.
		this.easyTracker = EasyTracker.getInstance(this);
		callEnterAds();

		// The weekly reminder compares this launch day with the day its daily alarm fires.
		getSharedPreferences("PHOTO_PREFS", MODE_PRIVATE).edit()
				.putString("launch_day", Calendar.getInstance().get(Calendar.DAY_OF_YEAR) + "").commit();
		// Only the constructor's side effect is wanted: it schedules the repeating reminder alarm,
		// and the instance itself is not kept.
		new use_services(this, this);
	}

	/**
	 * Runs sound, then image, then vibration. visualFX raises hit, which blocks any later crack.
	 */
	private void crack() {
		audibleFX();
		visualFX();
		touchFX();
	}

	private void audibleFX() {
		mPlayer.start();
	}

	private void visualFX() {
		hit++;
		Random randomGenerator = new Random();
		// nextInt(6) returns 0 to 5, each with equal chance.
		switch (randomGenerator.nextInt(6)) {
		case 0:
			findViewById(R.id.background).setBackgroundResource(
					R.drawable.broken6);
			break;
		case 1:
			findViewById(R.id.background).setBackgroundResource(
					R.drawable.broken1);
			break;
		case 2:
			findViewById(R.id.background).setBackgroundResource(
					R.drawable.broken2);
			break;
		case 3:
			findViewById(R.id.background).setBackgroundResource(
					R.drawable.broken3);
			break;
		case 4:
			findViewById(R.id.background).setBackgroundResource(
					R.drawable.broken4);
			break;
		case 5:
			findViewById(R.id.background).setBackgroundResource(
					R.drawable.broken5);
			break;
		// Never reached, because nextInt(6) only returns 0 to 5 and each of those has its own
		// case.
		default:
			findViewById(R.id.background).setBackgroundResource(
					R.drawable.broken1);
			break;
		}
	}

	private void touchFX() {
		Vibrator mv = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// The pattern waits 0 ms, vibrates for 500 ms, then pauses 0 ms. A repeat index of -1
		// plays it once without looping.
		mv.vibrate(new long[] {0, 500, 0}, -1);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
		// Relies on onCreate having built the interstitial through callEnterAds.
		mInterstitialEnter.destroy();
	}

	@Override
	public void onBackPressed() {
		hitBack++;
		if (hitBack >= 5)
			finish();

		long pressTime = System.nanoTime();
		long differ = pressTime - lastPressTime;
		Log.i("differ", differ + "");
		// 1,000,000,000 ns is one second. The first press always passes because lastPressTime
		// starts at 0. After that, a press 0.4 s later leaves the stored time unchanged.
		if ((pressTime - lastPressTime) > 1000000000)
			lastPressTime = pressTime;
	}

	
		/* the following implements the MoPubInterstitial.InterstitialAdListener - to manage the adds java code*/
		
	private MoPubInterstitial mInterstitialEnter;
	/**
	 * Assigned in onCreate. Every listener callback below sends through it.
	 */
	EasyTracker easyTracker ;
		
		
		@Override
		public void onInterstitialClicked(MoPubInterstitial interstitial) {
			Log.i("MoPub", "Enter-Ad is clicked.");
			easyTracker.send(MapBuilder.createEvent("Ads",
	                "Enter-Interstitial", "InterstitialClicked", null) 
	                .build()
	           );
			
		}

		@Override
		public void onInterstitialDismissed(MoPubInterstitial interstitial) {
			Log.i("MoPub", "Enter-Ad is dismissed.");
			easyTracker.send(MapBuilder.createEvent("Ads",
	                "Enter-Interstitial", "InterstitialDismissed", null)  
	                .build()
	           );

			
		}

		@Override
		public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
			Log.i("MoPub", "Enter-Ad is failed.");
			easyTracker.send(MapBuilder.createEvent("Ads",
	                "Enter-Interstitial", "InterstitialFailed", null)
	                .build()
	           );

			
		}

		@Override
		public void onInterstitialLoaded(MoPubInterstitial interstitial) {
			Log.i("MoPub", "Enter-Ad is loaded.");
			easyTracker.send(MapBuilder.createEvent("Ads",
	                "Enter-Interstitial", "InterstitialLoaded & ready", null)
	                .build()
	           );
			
			// Shows the ad as soon as it is ready, so it appears on launch with no further
			// trigger.
			mInterstitialEnter.show();

		}

		@Override
		public void onInterstitialShown(MoPubInterstitial interstitial) {
			Log.i("MoPub", "Enter-Ad is shown.");
			easyTracker.send(MapBuilder.createEvent("Ads",
	                "Enter-Interstitial", "InterstitialShown", null)
	                .build()
	           );
		}
		
		
		/**
		 * Builds the interstitial, registers this activity for its callbacks and starts loading.
		 * The result arrives later through onInterstitialLoaded or onInterstitialFailed.
		 */
		private void callEnterAds(){
			mInterstitialEnter = new MoPubInterstitial(this, "YOUR_MOPUB_AD_UNIT_ID"); //ENTER-AD
			mInterstitialEnter.setInterstitialAdListener(this);
			mInterstitialEnter.load();
			easyTracker.send(MapBuilder.createEvent("Ads",
	                "Enter-Interstitial", "InterstitialNewRequest", null)
	                .build());
		
		}
		
	
}
