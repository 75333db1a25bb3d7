/*
 * Listens to an interstitial ad shown from the splash screen. Every callback defers to the
 * library's default except dismissal, which also calls SplashScreenActivity.startFirstActivity. In
 * this listener, moving on is tied to dismissal alone; loading, errors, clicks and impressions add
 * nothing.
 */
package app.listeners;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.lanvadex.missyouphotoframe.activities.SplashScreenActivity;

public class SplashAdListener extends AbstractAdListener {

    public final SplashScreenActivity activity;

    public SplashAdListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(Ad ad) {
        super.onAdClicked(ad);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        super.onAdLoaded(ad);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        super.onError(ad, adError);
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        super.onInterstitialDismissed(ad);

        SplashScreenActivity.startFirstActivity(activity);
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        super.onInterstitialDisplayed(ad);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        super.onLoggingImpression(ad);
    }
}
