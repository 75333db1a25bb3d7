package app.listeners;

import com.android.volley.Response;
import com.lanvadex.missyouphotoframe.activities.FirstActivity;

import org.json.JSONObject;

/**
 * Keeps the app list answer as text under "DataApp", where the exit screen reads it.
 */
public class JsonResponseListener implements Response.Listener<JSONObject> {

    public final FirstActivity activity;

    public JsonResponseListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // Each answer replaces the stored text whole; apply writes it in the background without
        // blocking.
        activity.preferences.edit().putString("DataApp", response.toString()).apply();
    }
}
