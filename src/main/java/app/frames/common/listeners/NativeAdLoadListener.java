/*
 * Logs why the home screen's native ad failed to load, using the ad service's error message under
 * the FirstActivity tag. The activity it was built with is kept in a field.
 */
package app.frames.common.listeners;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.lanvadex.missyouphotoframe.activities.FirstActivity;

/**
 * Logs what the ad service answers to the home screen's native ad.
 */
public class NativeAdLoadListener implements NativeAdListener {

    public final FirstActivity activity;

    public NativeAdLoadListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Only the message is logged, at debug level; nothing else happens on failure.
        Log.d("FirstActivity", "Native ad not loaded: " + adError.getErrorMessage());
    }
}
