package com.lanvadex.missyouphotoframe.MyTouch;

import android.graphics.PointF;

public class Vector2D extends PointF {
    public void normalize() {
        // A zero-length vector makes mag 0, and the divisions then give NaN.
        float mag = (float)Math.sqrt(x*x + y*y);
        x /= mag;
        y /= mag;
    }

    // Normalizes both vectors and returns the angle from v1 to v2 in degrees
    public static float angleBetween(Vector2D v1, Vector2D v2) {
        // Both arguments are modified in place.
        v1.normalize();
        v2.normalize();
        // Difference of two atan2 results, so the value lies between -360 and 360 degrees and is
        // not wrapped.
        return (float)((Math.atan2(v2.y, v2.x) - Math.atan2(v1.y, v1.x)) * (180/Math.PI));
    }
}
