package com.google.android.gms.analytics;

import android.content.Context;

/** Stand-in for Google Analytics v4, with the members that the app calls: hits are logged. */
public class GoogleAnalytics {

    /**
     * Returns a new object on every call in this stub, unlike Google Analytics, which returns one
     * shared instance.
     */
    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics();
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
