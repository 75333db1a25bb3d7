/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: start-up reaches no ad
 * service.
 */
package com.google.android.gms.ads.initialization;

/**
 * This has no onInitializationComplete, unlike the SDK's.
 */
public interface OnInitializationCompleteListener {
}
