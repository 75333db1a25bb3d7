/*
 * Logs why the editor's native banner ad failed to load, under the EditActivity tag. It keeps the
 * activity and the banner ad it was built with. Because the class shares its simple name with the
 * library interface, the interface is named in full.
 */
package app.listeners;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeBannerAd;
import com.lanvadex.missyouphotoframe.activities.ImageEditActivity;

/**
 * Logs what the ad service answers to the editor's native banner ad.
 */
public class NativeAdListener implements com.facebook.ads.NativeAdListener {

    public final ImageEditActivity activity;
    public final NativeBannerAd nativeBannerAd;

    public NativeAdListener(ImageEditActivity activity, NativeBannerAd nativeBannerAd) {
        this.activity = activity;
        this.nativeBannerAd = nativeBannerAd;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.d("EditActivity", "Native banner ad not loaded: " + adError.getErrorMessage());
    }
}
