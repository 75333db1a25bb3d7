/*
 * Checks the home screen under Robolectric by building a fresh home activity for each test,
 * clicking its views, and reading back the toasts and the intents the application recorded. Start
 * is gated on the privacy checkbox. Each link button must fire its matching view, chooser or
 * activity intent, and back must open the exit screen. The store buttons must start nothing once
 * no network is active. openHome empties the started-activity queue so that next() returns only
 * what the test's own clicks started.
 */
package com.lanvadex.missyouphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.lanvadex.missyouphotoframe.activities.ExitActivity;
import com.lanvadex.missyouphotoframe.activities.FirstActivity;
import com.lanvadex.missyouphotoframe.activities.MyCreationActivity;
import com.lanvadex.missyouphotoframe.activities.SelectFrameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2 and 3: the home screen's start, links and back. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private FirstActivity openHome() {
        // setup() runs create, start and resume, so the click listeners are wired before any
        // click. Anything the home screen starts on its own during setup is then cleared from the
        // queue.
        FirstActivity home = Robolectric.buildActivity(FirstActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        return home;
    }

    private Intent next() {
        // Pops the oldest recorded start, or null when none is left, so successive calls consume
        // one intent each in click order.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void startOpensFrameListOnlyWithPrivacyConfirmed() {
        FirstActivity home = openHome();
        home.startButton.performClick();
        assertEquals("Please Confirm Privacy policy", ShadowToast.getTextOfLatestToast());
        // With the checkbox unticked the click only shows the toast, and null here proves no
        // activity was started.
        assertNull(next());

        home.termsCheckBox.performClick();
        home.startButton.performClick();
        assertEquals(SelectFrameActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void linksOpenTheirPages() {
        FirstActivity home = openHome();
        home.shareButton.performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share button wraps its send intent in a chooser, so the text is read from the inner
        // intent carried in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.lanvadex.missyouphotoframe"));

        home.rateButton.performClick();
        assertEquals("market://details?id=com.lanvadex.missyouphotoframe", next().getDataString());
        home.moreButton.performClick();
        assertTrue(next().getDataString().startsWith("https://play.google.com/store/apps/developer"));
        home.privacyPolicyText.performClick();
        assertEquals("https://privacy.example/privacy-policy.html", next().getDataString());
        home.myCreationButton.performClick();
        assertEquals(MyCreationActivity.class.getName(), next().getComponent().getClassName());
        // Back on the home screen starts the exit screen as a new activity, and that start is
        // recorded like the others.
        home.onBackPressed();
        assertEquals(ExitActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void storeLinksNeedNetwork() {
        FirstActivity home = openHome();
        // Clearing the active network makes the app's connectivity check see no network. A single
        // null check afterwards covers both buttons, because any start by either click would still
        // be waiting in the queue.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        home.rateButton.performClick();
        home.moreButton.performClick();
        assertNull(next());
    }
}
