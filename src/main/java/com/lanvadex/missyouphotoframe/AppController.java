package com.lanvadex.missyouphotoframe;

import android.app.Application;

import b.b.b.p;
import b.b.b.w.j;
import b.d.b.a.a.w.c_2;

/**
 * Application subclass that keeps a static handle to itself and lazily creates one shared request
 * queue.
 */
public class AppController extends Application {
    public static final String TAG = AppController.class
            .getSimpleName();

    public p requestQueue;

    public static AppController mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else runs so getInstance() returns this object for the whole
        // process.
        mInstance = this;
        j.d(this, new c_2() {});
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public p getRequestQueue() {
        // Created on first use and then reused; not synchronized, so callers are expected on one
        // thread.
        if (requestQueue == null) {
            requestQueue = j.e(getApplicationContext());
        }

        return requestQueue;
    }
}
