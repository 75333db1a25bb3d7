/*
 * Robolectric tests for the promoted-app flow: the home screen fetches the app list, the answer is
 * stored in preferences, and the exit screen shows it. A local AppListServer starts with each test
 * instance and stops after each test. openHome sends the app's Volley requests through a URL
 * rewriter and waits until a request finishes. The tests cover the grid's contents and clicks, a
 * link no app can open, no network, the cancel button, and a failed request.
 */
package com.lanvadex.missyouphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import appserver.AppListServer;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.lanvadex.missyouphotoframe.activities.ExitActivity;
import com.lanvadex.missyouphotoframe.activities.FirstActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;

/** Job 4: the promoted apps are fetched, stored and shown on the exit screen. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    private final AppController app = (AppController) RuntimeEnvironment.getApplication();
    private final AppListServer server;

    public ExitTest() throws Exception {
        // JUnit builds a new instance for each test, so each test gets its own server.
        server = new AppListServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens the home screen with the app's requests sent through the rewriter, and waits for the answer. */
    private void openHome(HurlStack.UrlRewriter rewriter) throws Exception {
        // HurlStack passes every request URL through the rewriter, so the app's fixed address can
        // be sent to the local server.
        RequestQueue queue = Volley.newRequestQueue(app, new HurlStack(rewriter));
        AtomicBoolean done = new AtomicBoolean();
        queue.addRequestFinishedListener(request -> done.set(true));
        // Set before the activity is built, so FirstActivity's request goes through this queue and
        // its finish listener.
        app.requestQueue = queue;
        Robolectric.buildActivity(FirstActivity.class).setup();
        // The listener fires when a request finishes, whether it succeeded or failed, so this also
        // ends the wait for an error.
        Screens.idleUntil(done::get);
        // Drops activities the home screen started, so later getNextStartedActivity calls see only
        // what the exit screen starts.
        shadowOf(app).clearNextStartedActivities();
    }

    private ExitActivity openExit() {
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // Measured and laid out by hand so the RecyclerView creates child views the test can
        // click.
        exit.recyclerView.measure(0, 0);
        exit.recyclerView.layout(0, 0, 320, 400);
        return exit;
    }

    @Test
    public void servedAppsShowOnExitScreenAndOpenTheirLinks() throws Exception {
        openHome(server.rewriter());
        ExitActivity exit = openExit();

        assertEquals(4, ((GridLayoutManager) exit.recyclerView.getLayoutManager()).getSpanCount());
        // Three served apps shown in a four-column grid.
        assertEquals(3, exit.recyclerView.getAdapter().getItemCount());
        TextView name = exit.recyclerView.getChildAt(1).findViewById(R.id.txt_appname_cut);
        assertEquals("Birthday Frames", name.getText().toString());

        exit.recyclerView.getChildAt(1).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.birthday",
                shadowOf(app).getNextStartedActivity().getDataString());
        // checkActivities(true) makes startActivity fail when no activity resolves the intent, so
        // the app shows its toast instead.
        shadowOf(app).checkActivities(true);
        exit.recyclerView.getChildAt(2).performClick();
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast());

        // With no active network, a click shows a toast and starts no activity.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        exit.recyclerView.getChildAt(0).performClick();
        assertEquals("No Internet Conection Available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        exit.cancelButton.performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void failedRequestLeavesExitGridEmpty() throws Exception {
        // Rewrites the app-list URL to a path the server does not serve. The request fails,
        // nothing is stored under DataApp, and the exit screen sets no adapter.
        openHome(url -> url.replace("https://appserver.example/utm_apps.php", server.baseUrl() + "/logos/missing"));
        assertFalse(app.getSharedPreferences("Apps", 0).contains("DataApp"));
        assertNull(openExit().recyclerView.getAdapter());
    }
}
