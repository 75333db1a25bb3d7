/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves: no ad service is
 * reached, every load answers "no fill" and no ad is ever loaded.
 */
package com.facebook.ads;

public abstract class AbstractAdListener {

    public void onAdClicked(Ad ad) {
    }

    public void onAdLoaded(Ad ad) {
    }

    public void onError(Ad ad, AdError adError) {
    }

    public void onInterstitialDismissed(Ad ad) {
    }

    public void onInterstitialDisplayed(Ad ad) {
    }

    public void onLoggingImpression(Ad ad) {
    }
}
