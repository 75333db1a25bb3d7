package com.lanvadex.missyouphotoframe.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import app.AppUtils;
import app.listeners.SplashAdListener;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.lanvadex.missyouphotoframe.R;

/**
 * Shows a splash, starts loading a Facebook interstitial, and continues to FirstActivity after
 * five seconds.
 */
public class SplashScreenActivity extends Activity {

    public Handler handler;
    public InterstitialAd interstitialAd;
    public ProgressDialog progressDialog;

    /**
     * Static so the ad listener and the delayed task can both leave the splash the same way.
     */
    public static void startFirstActivity(SplashScreenActivity activity) {
        activity.startActivity(new Intent(activity, FirstActivity.class));
        activity.finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Hides the status bar during the splash.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.splash);
        progressDialog = new ProgressDialog(this);

        AudienceNetworkAds.initialize(SplashScreenActivity.this);
        interstitialAd = new InterstitialAd(SplashScreenActivity.this, this.getResources().getString(R.string.face_interstitial));
        interstitialAd.setAdListener(new SplashAdListener(this));

        interstitialAd.loadAd();

        this.handler = new Handler();
        // Show the interstitial if it has loaded by now, otherwise go straight on
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the ad loaded within 5000 ms it is shown and the onward move is left to
                // SplashAdListener; otherwise navigation happens now.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    startFirstActivity(SplashScreenActivity.this);
                }
            }
        }, 5000);

        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // At 2000 ms, with a network, a loading dialog covers the three seconds until the
                // 5000 ms check; onDestroy dismisses it.
                if (AppUtils.isNetworkAvailable(getApplication())) {
                    progressDialog.setMessage("AD loading");
                    progressDialog.show();
                }
            }
        }, 2000);
    }

    @Override
    public void onDestroy() {
        // A splash left early must not open FirstActivity or show the dialog afterwards.
        handler.removeCallbacksAndMessages(null);
        progressDialog.dismiss();
        super.onDestroy();
    }
}
