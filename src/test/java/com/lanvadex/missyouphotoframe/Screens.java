/*
 * Lets tests walk the app from screen to screen as the system would. start builds and fully sets
 * up the activity named by an explicit intent. follow advances the main looper's clock one second
 * at a time and swaps in any activity the front one started; the old activity is paused and
 * stopped, and destroyed only if it was finishing. idleUntil polls a condition while draining the
 * looper, and screenshot draws an activity's decor view into a PNG under target/.
 */
package com.lanvadex.missyouphotoframe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Drives the app's screens as the system would: starts, follows and pictures them. */
public class Screens {

    public static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        // The intent must name a component, since its class is loaded reflectively. A class that
        // is not an Activity makes asSubclass throw ClassCastException.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    /** Runs the clock a second at a time, bringing each activity the front one starts to the front. */
    public static ActivityController<? extends Activity> follow(ActivityController<? extends Activity> front, int seconds) throws Exception {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Only one start is taken per second. A start with no component, such as an implicit
            // or chooser intent, is popped and skipped without changing the front screen.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                // Whether the old screen was finishing is read before it is paused. A screen that
                // is not finishing stays stopped behind the new one, as it would in a back stack.
                boolean finishing = front.get().isFinishing();
                front.pause().stop();
                if (finishing) {
                    front.destroy();
                }
                // For example, follow(splash, 6) swaps in home at the fifth tick, after the
                // splash's five-second delay, and home then gets one more second.
                front = start(next);
            }
        }
        return front;
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline is ten seconds of wall-clock time. Sleeping 5 ms between rounds gives work
        // on other threads time to post its results to the looper.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timeout");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    public static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out, since a zero width or height makes createBitmap
        // throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create directories, so target/ must already exist.
        try (FileOutputStream out = new FileOutputStream(new File("target", name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
