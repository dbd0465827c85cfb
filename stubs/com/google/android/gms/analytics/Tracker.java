package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/** Stand-in for Google Analytics v4's Tracker: send logs the hit (tag "Analytics"), not sends it. */
public class Tracker {
    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /**
     * Only logs the hit in this stub, unlike Google Analytics, which sends it.
     */
    public void send(Map<String, String> params) {
        Log.i("Analytics", params.get("&t") + " tid=" + trackingId + " cd=" + screenName);
    }
}
