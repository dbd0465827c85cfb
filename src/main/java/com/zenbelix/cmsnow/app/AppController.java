/*
 * Records itself in a static field when created and initialises Backendless. It then hands out
 * shared services that are built on first request and reused afterwards: one Volley RequestQueue,
 * one ImageLoader that sends its work through that same queue, and one analytics tracker per
 * TrackerName. getInstance returns null until onCreate has run.
 */
package com.zenbelix.cmsnow.app;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.backendless.Backendless;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.zenbelix.cmsinforum.BuildConfig;
import com.zenbelix.cmsinforum.R;

import java.util.HashMap;

/** Holds the Volley request queue and image loader, and one analytics tracker per TrackerName. */
public class AppController extends Application {

    public enum TrackerName {
        APP_TRACKER
    }

    private static AppController mInstance;

    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;
    private final HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        Backendless.initApp(this, BuildConfig.backendless_app_id, BuildConfig.backendless_api_id,
                BuildConfig.backendless_version);
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        // Created on the first call from the application context; later calls return the same
        // queue.
        if (mRequestQueue == null)
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        return mRequestQueue;
    }

    public ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            // With the default sizeOf, LruCache counts entries, so this keeps at most 20 bitmaps
            // however large they are, evicting the least recently used.
            final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);
            // getRequestQueue is called here, so image downloads share the feed's queue and create
            // it if no feed request has yet.
            mImageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return mImageLoader;
    }

    public synchronized Tracker getTracker(TrackerName trackerId) {
        // The tracking id comes from the ga_trackingId string resource; the method is synchronized
        // so concurrent callers for one key get the same tracker.
        if (!mTrackers.containsKey(trackerId))
            mTrackers.put(trackerId, GoogleAnalytics.getInstance(this)
                    .newTracker(getString(R.string.ga_trackingId)));
        return mTrackers.get(trackerId);
    }
}
