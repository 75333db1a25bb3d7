/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves: no ad service is
 * reached, every load answers "no fill" and no ad is ever loaded.
 */
package com.facebook.ads;

public interface NativeAdListener {

    /**
     * Only onError here; the SDK's listener also has onAdLoaded and others.
     */
    void onError(Ad ad, AdError adError);
}
