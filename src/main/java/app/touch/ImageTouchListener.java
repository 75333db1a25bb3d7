/*
 * Turns touches on a view into translation, uniform scale and rotation. Each event's pointer
 * positions are first mapped through the view's own matrix into parent coordinates, so the view
 * moving under the finger does not distort the deltas. ACTION_DOWN and ACTION_POINTER_UP set the
 * point that dragging measures from. ACTION_POINTER_DOWN records the starting finger-to-finger
 * vector, scale and rotation, and ACTION_MOVE compares against them. The fields carry this state
 * from one event of a gesture to the next.
 */
package app.touch;

import android.view.MotionEvent;
import android.view.View;

import com.lanvadex.missyouphotoframe.MyTouch.Vector2D;

/**
 * One finger moves the view; two fingers scale it by their spread and rotate it by their turn.
 */
public class ImageTouchListener implements View.OnTouchListener {

    private float lastX, lastY;
    private final Vector2D startSpan = new Vector2D();
    private float startScale, startRotation;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Pointer positions in the parent's coordinates, which do not move with the view.
        float[] points = new float[event.getPointerCount() * 2];
        for (int i = 0; i < event.getPointerCount(); i++) {
            points[2 * i] = event.getX(i);
            points[2 * i + 1] = event.getY(i);
        }
        view.getMatrix().mapPoints(points);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = points[0];
                lastY = points[1];
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the first two pointers count; a third finger does not change the span.
                startSpan.set(points[2] - points[0], points[3] - points[1]);
                startScale = view.getScaleX();
                startRotation = view.getRotation();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays goes on moving the view from where it is.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                lastX = points[2 * stays];
                lastY = points[2 * stays + 1];
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    view.setTranslationX(view.getTranslationX() + points[0] - lastX);
                    view.setTranslationY(view.getTranslationY() + points[1] - lastY);
                    lastX = points[0];
                    lastY = points[1];
                } else {
                    Vector2D span = new Vector2D();
                    span.set(points[2] - points[0], points[3] - points[1]);
                    // Scale follows the ratio of span lengths. For example, a start span of (20,0)
                    // at scale 1 and a current span of (0,40) give 1 × 40 / 20 = 2.
                    float scale = startScale * span.length() / startSpan.length();
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    Vector2D start = new Vector2D();
                    start.set(startSpan);
                    view.setRotation(startRotation + Vector2D.angleBetween(start, span));
                }
                break;
        }
        // Returns true on every event, including ACTION_DOWN, so the rest of the gesture keeps
        // arriving here.
        return true;
    }
}
