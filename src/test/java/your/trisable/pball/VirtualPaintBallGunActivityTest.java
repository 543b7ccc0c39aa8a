package your.trisable.pball;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

import your.garbage.monkeytalk.R;

@RunWith(RobolectricTestRunner.class)
public class VirtualPaintBallGunActivityTest {

	final VirtualPaintBallGunActivity activity = Launch.start();
	final View button = activity.findViewById(R.id.button1);

	@Test
	public void launchShowsToastAndLoadsSound1() {
		assertEquals("Keep Finger Pressed.", ShadowToast.getTextOfLatestToast());
		assertEquals(R.raw.sound1, shadowOf(activity.mp1).getSourceResId());
		assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
	}

	@Test
	public void pressReleasesOldPlayerAndPlaysEachSoundByName() {
		Set<Integer> played = new HashSet<>();
		for (int i = 0; i < 50; i++) {
			MediaPlayer old = activity.mp1;
			Launch.touch(button, MotionEvent.ACTION_DOWN);
			assertEquals(State.END, shadowOf(old).getState());
			assertEquals(State.STARTED, shadowOf(activity.mp1).getState());
			played.add(shadowOf(activity.mp1).getSourceResId());
		}
		assertEquals(Set.of(R.raw.sound1, R.raw.sound2, R.raw.sound3), played);
		assertEquals("robot2", Launch.background(button));
	}

	@Test
	public void releasePausesSoundAndShowsRobot1() {
		Launch.touch(button, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
		assertEquals(State.PAUSED, shadowOf(activity.mp1).getState());
		assertEquals("robot1", Launch.background(button));
	}

	@Test
	public void everyFourthReleaseShowsAnAd() {
		activity.displayInterstitial();
		for (int release = 1; release <= 8; release++) {
			Launch.touch(button, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
			assertEquals(release / 4, ShadowLog.getLogsForTag("InterstitialAd").size());
		}
	}
}
