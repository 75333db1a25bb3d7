/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves: no ad service is
 * reached, every load answers "no fill" and no ad is ever loaded.
 */
package com.facebook.ads;

import android.content.Context;

/**
 * Both arguments are ignored here, unlike the SDK.
 */
public class NativeAd extends NativeAdBase {

    public NativeAd(Context context, String placementId) {
    }
}
