/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves: no ad service is
 * reached, every load answers "no fill" and no ad is ever loaded.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    private AbstractAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(AbstractAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Fails at once with no fill, without a network load.
        listener.onError(this, AdError.NO_FILL);
    }

    public boolean isAdLoaded() {
        return false;
    }

    /** Shows nothing: no ad is loaded. */
    public boolean show() {
        return false;
    }
}
