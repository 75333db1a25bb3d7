package app.listeners;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanvadex.missyouphotoframe.activities.FirstActivity;

/**
 * Logs a failed app list request; the data stored before stays.
 */
public class JsonErrorListener implements Response.ErrorListener {

    public final FirstActivity activity;

    public JsonErrorListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Nothing is written to the preferences here, so any list stored earlier, or none, stays.
        Log.e("FirstActivity", "App list request failed", error);
    }
}
