package com.lanvadex.missyouphotoframe;

import android.app.Activity;
import android.content.Intent;

import appserver.AppListServer;

import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the launcher would, with the app-list server stand-in, runs the clock past the
 * splash and prints the screen in front; its picture goes to target/. With -Dback=true it then
 * presses back on the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        AppListServer server = new AppListServer();
        AppController app = (AppController) RuntimeEnvironment.getApplication();
        // Every Volley request made through the app's queue goes through the server's rewriter, so
        // app-list calls reach this server.
        app.requestQueue = Volley.newRequestQueue(app, new HurlStack(server.rewriter()));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Six one-second ticks cover the splash's five-second wait and the screen it then starts.
        ActivityController<? extends Activity> front = Screens.follow(Screens.start(launch), 6);
        if (Boolean.getBoolean("back")) {
            // Back is pressed only once the app list has been stored in the "Apps" preferences.
            Screens.idleUntil(() -> app.getSharedPreferences("Apps", 0).contains("DataApp"));
            front.get().onBackPressed();
            front = Screens.follow(front, 2);
        }
        String name = front.get().getClass().getSimpleName();
        Screens.screenshot(front.get(), name);
        System.out.println("In front: " + name + " (picture: target/" + name + ".png)");
        // Stopped last, after the picture, so late requests still get answers.
        server.stop();
    }
}
