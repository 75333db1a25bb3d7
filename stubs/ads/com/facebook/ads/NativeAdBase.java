/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves: no ad service is
 * reached, every load answers "no fill" and no ad is ever loaded.
 */
package com.facebook.ads;

public abstract class NativeAdBase implements Ad {

    private NativeAdListener listener;

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Errors at once, and before loadAd returns, unlike the SDK.
        listener.onError(this, AdError.NO_FILL);
    }

    /** Lets go of the listener, and with it the screen that set it. */
    public void destroy() {
        listener = null;
    }
}
