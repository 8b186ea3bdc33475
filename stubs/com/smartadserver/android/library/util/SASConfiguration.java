// Stand-in for the SAS ads SDK (com.smartadserver.android.library), which no registry serves: only
// the members the SAS adapter calls.
package com.smartadserver.android.library.util;

import android.content.Context;

/** The SDK's one configuration; ads load only once it is configured. */
public class SASConfiguration {
    private static final SASConfiguration sharedInstance = new SASConfiguration();
    private boolean configured;

    public static SASConfiguration getSharedInstance() {
        return sharedInstance;
    }

    public boolean isConfigured() {
        return configured;
    }

    public void configure(Context context, int siteId) {
        // Ignores both arguments here; the real SDK stores the site ID.
        configured = true;
    }
}
