package your.trisable.pball;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import your.garbage.monkeytalk.R;

// The start: Robolectric hosts the Activity and a finger presses button1 (see README)
@RunWith(RobolectricTestRunner.class)
public class Launch {

	static VirtualPaintBallGunActivity start() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		return Robolectric.buildActivity(VirtualPaintBallGunActivity.class).setup().get();
	}

	static void touch(View button, int... actions) {
		for (int action : actions) {
			button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static String background(View button) {
		return button.getResources().getResourceEntryName(shadowOf(button.getBackground()).getCreatedFromResId());
	}

	@Test
	public void run() {
		VirtualPaintBallGunActivity activity = start();
		View button = activity.findViewById(R.id.button1);
		System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		for (int i = 1; i <= Integer.getInteger("presses", 1); i++) {
			touch(button, MotionEvent.ACTION_DOWN);
			int sound = shadowOf(activity.mp1).getSourceResId();
			String held = activity.getResources().getResourceEntryName(sound) + " plays, " + background(button);
			touch(button, MotionEvent.ACTION_UP);
			System.out.println("Press " + i + ": " + held + "; released: " + background(button));
			ShadowLog.getLogsForTag("InterstitialAd").forEach(ad -> System.out.println("Ad: " + ad.msg));
			ShadowLog.clear();
		}
	}
}
