/*
 * Checks the route from the launcher's splash to the home screen. With no ad loaded the splash
 * must wait five seconds, a dismissed interstitial must open home at once, and a splash left early
 * must start nothing afterwards. The splash is built from the package manager's launch intent, so
 * the tests also confirm the manifest routes the launcher to the splash and that the application
 * class is AppController.
 */
package com.lanvadex.missyouphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.listeners.SplashAdListener;

import com.lanvadex.missyouphotoframe.activities.FirstActivity;
import com.lanvadex.missyouphotoframe.activities.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Job 1: the launcher's splash leads to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherSplashOpensHomeAfterFiveSecondsWithNoAdLoaded() throws Exception {
        SplashScreenActivity splash = (SplashScreenActivity) Screens.start(
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get();
        assertTrue(app instanceof AppController);
        // Nothing has started after 4.9 seconds, and 200 ms more is enough, so the home screen
        // opens between 4.9 and 5.1 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(app).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(FirstActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The splash finishes itself, so back from home does not return to it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void dismissedInterstitialOpensHome() throws Exception {
        SplashScreenActivity splash = (SplashScreenActivity) Screens.start(
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get();
        // Calls the listener's callback directly, as the ad library does after the user closes a
        // shown interstitial.
        new SplashAdListener(splash).onInterstitialDismissed(splash.interstitialAd);

        assertEquals(FirstActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashLeftBeforeFiveSecondsOpensNothing() {
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        splash.get().onBackPressed();
        // Back followed by full teardown is how a user leaves early.
        splash.pause().stop().destroy();
        // Six seconds is past the five-second delay, so any start or dialog that survived the
        // teardown would appear here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
