/*
 * Robolectric tests that build TapperAppActivity and check what a player sees and what it reports:
 * the full-screen layout and intro dialog, the crack with sound and vibration on the first touch,
 * the count of back presses that closes it, and the ad events it logs. Each test gets a fresh
 * activity from launch(), and touch() sends one bare ACTION_DOWN. hits() reads analytics hits back
 * from the log, because the EasyTracker stub logs each hit's field map under its tag. event()
 * rebuilds the text of such a map.
 */
package com.obraria.brokenscreen.fungame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.google.analytics.tracking.android.EasyTracker;
import com.mopub.mobileads.MoPubErrorCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class TapperAppActivityTest {

	/**
	 * setup() runs the activity through create, start, resume and visible, so the dialog and ad
	 * code in its start-up has already run when a test begins.
	 */
	private static TapperAppActivity launch() {
		return Robolectric.buildActivity(TapperAppActivity.class).setup().get();
	}

	@Test
	public void startShowsTheFullScreenLayoutAndAnIntroDialogThatItsButtonCloses() {
		TapperAppActivity activity = launch();
		assertTrue(activity.findViewById(R.id.background).isShown());
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.dialog_title), shadowOf(dialog).getTitle().toString());
		assertEquals(activity.getString(R.string.dialog_txt), shadowOf(dialog).getMessage().toString());
		Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals(activity.getString(R.string.dialog_ok), ok.getText().toString());
		ok.performClick();
		// The button's dismiss is handled through the main looper, so idling the looper lets it
		// run before the dialog is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void onlyTheFirstTouchCracksTheScreenWithAnyOfTheSixImages() {
		Context app = RuntimeEnvironment.getApplication();
		// Gives the shadow player a media entry for the glass sound's resource URI, with a 500 ms
		// duration and no preparation delay, so the player can prepare and start playing it.
		ShadowMediaPlayer.addMediaInfo(
				DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.glass),
				new ShadowMediaPlayer.MediaInfo(500, 0));
		TapperAppActivity activity = launch();
		View background = activity.findViewById(R.id.background);

		touch(background);
		assertTrue(activity.mPlayer.isPlaying());
		List<Integer> cracks = Arrays.asList(R.drawable.broken1, R.drawable.broken2, R.drawable.broken3,
				R.drawable.broken4, R.drawable.broken5, R.drawable.broken6);
		assertTrue(cracks.contains(shadowOf(background.getBackground()).getCreatedFromResId()));
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		// The pattern is no delay, a 500 ms buzz, then a 0 ms pause.
		assertArrayEquals(new long[] {0, 500, 0}, shadowOf(vibrator).getPattern());

		// Pausing lets the next check tell whether a second touch starts the sound again.
		activity.mPlayer.pause();
		Drawable cracked = background.getBackground();
		touch(background);
		assertFalse(activity.mPlayer.isPlaying());
		assertSame(cracked, background.getBackground());

		Set<Integer> shown = new HashSet<Integer>();
		// Resetting hit to 0 makes each touch count as a first touch again, so the loop keeps
		// drawing cracks until all six images have been seen or 300 tries are used up.
		for (int i = 0; i < 300 && shown.size() < cracks.size(); i++) {
			activity.hit = 0;
			touch(background);
			shown.add(shadowOf(background.getBackground()).getCreatedFromResId());
		}
		assertEquals(new HashSet<Integer>(cracks), shown);
	}

	private static void touch(View view) {
		// Down time 0, event time 0, ACTION_DOWN at x 0 and y 0, with no meta state.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}

	/**
	 * Four presses leave the activity running, and the fifth finishes it.
	 */
	@Test
	public void onlyTheFifthBackPressFinishes() {
		TapperAppActivity activity = launch();
		for (int i = 0; i < 4; i++)
			activity.onBackPressed();
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	/**
	 * The MoPub stub reports its ad as loaded and shown as soon as it is asked, so all three
	 * events are logged during launch. The failure is raised directly with a null interstitial.
	 */
	@Test
	public void theEntryAdIsRequestedShownAndReportedWithItsFailures() {
		TapperAppActivity activity = launch();
		assertTrue(hits().containsAll(Arrays.asList(event("InterstitialNewRequest"),
				event("InterstitialLoaded & ready"), event("InterstitialShown"))));

		activity.onInterstitialFailed(null, MoPubErrorCode.NO_FILL);
		assertTrue(hits().contains(event("InterstitialFailed")));
	}

	/**
	 * Matches the toString of the MapBuilder stub's ordered map for a hit sent without a value;
	 * event("InterstitialShown") gives "{type=event, category=Ads, action=Enter-Interstitial,
	 * label=InterstitialShown}".
	 */
	private static String event(String label) {
		return "{type=event, category=Ads, action=Enter-Interstitial, label=" + label + "}";
	}

	/**
	 * ShadowLog keeps every message logged during the test, so this list also holds hits from
	 * launch.
	 */
	private static List<String> hits() {
		List<String> hits = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(EasyTracker.TAG))
			hits.add(item.msg);
		return hits;
	}
}
