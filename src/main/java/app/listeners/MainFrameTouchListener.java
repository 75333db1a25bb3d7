package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.lanvadex.missyouphotoframe.activities.ImageEditActivity;

/**
 * A touch on the frame that no sticker takes hides the stickers' controls.
 */
public class MainFrameTouchListener implements View.OnTouchListener {

    public final ImageEditActivity activity;

    public MainFrameTouchListener(ImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.hideControls();
        // True claims the gesture, so the frame also gets the rest of its events.
        return true;
    }
}
