/*
 * Robolectric tests that start VirtualPaintBallGunActivity, send touch events to button1 and check
 * the media player, the button's background drawable, the toast and the ad log lines. JUnit builds
 * a new instance for each test method, so every test gets its own activity and button from the
 * field initializers. Each touch idles the main looper before the test reads any state.
 */
package your.trisable.pball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

import your.garbage.monkeytalk.R;

@RunWith(RobolectricTestRunner.class)
public class VirtualPaintBallGunActivityTest {

	final VirtualPaintBallGunActivity activity = start();
	final View button = activity.findViewById(R.id.button1);

	static VirtualPaintBallGunActivity start() {
		// Gives every data source a default MediaInfo so the shadow players can load the raw
		// sounds.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		return Robolectric.buildActivity(VirtualPaintBallGunActivity.class).setup().get();
	}

	void touch(int... actions) {
		for (int action : actions) {
			// All times, coordinates and meta state are zero; only the action varies.
			button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
			// Runs posted main-thread work so each action's effects are visible before the next
			// one.
			ShadowLooper.idleMainLooper();
		}
	}

	String name(int resId) {
		return activity.getResources().getResourceEntryName(resId);
	}

	String background() {
		// Maps the background drawable back to its resource entry name, such as "robot1".
		return name(shadowOf(button.getBackground()).getCreatedFromResId());
	}

	// The start (see README): a finger presses button1 -Dpresses times
	@Test
	public void run() {
		System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		// Reads the "presses" system property, defaulting to 1.
		for (int i = 1; i <= Integer.getInteger("presses", 1); i++) {
			touch(MotionEvent.ACTION_DOWN);
			String held = name(shadowOf(activity.mp1).getSourceResId()) + " plays, " + background();
			touch(MotionEvent.ACTION_UP);
			System.out.println("Press " + i + ": " + held + "; released: " + background());
			ShadowLog.getLogsForTag("InterstitialAd").forEach(ad -> System.out.println("Ad: " + ad.msg));
			// Clearing keeps the next press from reprinting earlier ad lines.
			ShadowLog.clear();
		}
	}

	@Test
	public void launchShowsToastAndLoadsSound1() {
		assertEquals("Keep Finger Pressed.", ShadowToast.getTextOfLatestToast());
		assertEquals(R.raw.sound1, shadowOf(activity.mp1).getSourceResId());
		assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
		activity.recreate();
		ShadowLooper.idleMainLooper();
		// The field still holds the old activity, so this checks that its player was released.
		assertEquals(State.END, shadowOf(activity.mp1).getState());
	}

	@Test
	public void pressReleasesOldPlayerAndPlaysEachSoundByName() {
		Set<Integer> played = new HashSet<>();
		for (int i = 0; i < 50; i++) {
			MediaPlayer old = activity.mp1;
			touch(MotionEvent.ACTION_DOWN);
			// Each press releases the previous player before starting a new one.
			assertEquals(State.END, shadowOf(old).getState());
			assertEquals(State.STARTED, shadowOf(activity.mp1).getState());
			played.add(shadowOf(activity.mp1).getSourceResId());
		}
		assertEquals(Set.of(R.raw.sound1, R.raw.sound2, R.raw.sound3), played);
		assertEquals("robot2", background());
	}

	@Test
	public void releasePausesSoundAndShowsRobot1() {
		touch(MotionEvent.ACTION_DOWN);
		MediaPlayer held = activity.mp1;
		touch(MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP);
		// A move between down and up keeps the same player.
		assertSame(held, activity.mp1);
		assertEquals(State.PAUSED, shadowOf(held).getState());
		assertEquals("robot1", background());
	}

	@Test
	public void everyFourthReleaseShowsAnAd() {
		activity.displayInterstitial();
		for (int release = 1; release <= 8; release++) {
			touch(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
			// The logs accumulate, so integer division gives the expected count: 0 after releases
			// 1–3, 1 after 4–7 and 2 after 8.
			assertEquals(release / 4, ShadowLog.getLogsForTag("InterstitialAd").size());
		}
	}
}
