/*
 * Application subclass that stores itself in a static field when created and starts the mobile ads
 * SDK. It also hands out one Volley request queue, which is built on first use and then shared by
 * every caller.
 */
package com.lanvadex.missyouphotoframe;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AppController extends Application {
    public static final String TAG = AppController.class
            .getSimpleName();

    public RequestQueue requestQueue;

    /**
     * Set in onCreate, so getInstance returns null only before the application has been created.
     */
    public static AppController mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        MobileAds.initialize(this, new OnInitializationCompleteListener() {});
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Uses the application context, so the queue is not tied to any single activity.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return requestQueue;
    }
}
