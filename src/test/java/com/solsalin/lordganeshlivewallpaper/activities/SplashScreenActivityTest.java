/*
 * Tests the launcher screen's four-second wait on Robolectric's paused main looper, where time
 * moves only when the test advances it. Online, the timer shows the loaded interstitial and
 * MainActivity opens only after the ad is dismissed. Offline, MainActivity opens right at 4 s.
 */
package com.solsalin.lordganeshlivewallpaper.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    private long created;

    private SplashScreenActivity launch() {
        // Resolving the package's launch intent checks that the manifest makes this activity the
        // entry point.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.solsalin.lordganeshlivewallpaper");
        assertEquals(SplashScreenActivity.class.getName(), launcher.getComponent().getClassName());
        // Taken just before setup, so the timer's deadline is measured from this moment.
        created = SystemClock.uptimeMillis();
        return Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup().get();
    }

    private void idleUntil(long uptimeMillis) {
        // Advances the looper clock by the remaining time and runs every task due by then.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(uptimeMillis - SystemClock.uptimeMillis()));
    }

    @Test
    public void onlineShowsTheLoadedAdAndOpensMainActivityWhenItIsDismissed() {
        SplashScreenActivity splash = launch();
        // One millisecond before the timer, nothing may have started yet.
        idleUntil(created + 3999);
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(getMainLooper()).runOneTask(); // the 4 s timer: the loaded ad is shown
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        shadowOf(getMainLooper()).idle(); // the ad is dismissed
        // After dismissal MainActivity starts and the splash screen finishes.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineOpensMainActivityAfterFourSeconds() {
        Network.offline();
        SplashScreenActivity splash = launch();
        idleUntil(created + 3999);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // At exactly 4000 ms the timer fires; with no network there is no ad, so MainActivity
        // starts at once.
        idleUntil(created + 4000);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
