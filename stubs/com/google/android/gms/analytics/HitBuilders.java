package com.google.android.gms.analytics;

import java.util.Collections;
import java.util.Map;

/** Stand-in for Google Analytics v4's HitBuilders: AppViewBuilder builds a screen view hit. */
public class HitBuilders {

    public static class AppViewBuilder {
        public Map<String, String> build() {
            return Collections.singletonMap("&t", "screenview");
        }
    }
}
