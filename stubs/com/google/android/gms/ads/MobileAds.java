// Stand-in for the ads SDK (com.google.android.gms.ads), which no registry serves: only the members
// these adapters and the example host call.
package com.google.android.gms.ads;

/** The SDK's version, and how its loads and shows are answered. */
public class MobileAds {
    /**
     * Set only by a test's own call: the next load or show fails with this error. Main code and the
     * example never set it.
     */
    public static LoadAdError nextError;

    public static VersionInfo getVersion() {
        // This stub always returns this fixed version, where the SDK reports the version linked
        // in.
        return new VersionInfo(23, 6, 0);
    }

    /** Answers a load with the ad, or with the error a test asked for. */
    public static <AdT> void answer(AdLoadCallback<AdT> callback, AdT ad) {
        LoadAdError error = takeNextError();
        if (error != null) {
            callback.onAdFailedToLoad(error);
        } else {
            callback.onAdLoaded(ad);
        }
    }

    /**
     * Plays a full-screen ad to its end as a viewer would: shown, impression, the reward if any, a
     * tap on the ad, then dismissed.
     */
    public static void play(FullScreenContentCallback callback, Runnable reward) {
        FullScreenContentCallback events = callback != null ? callback : new FullScreenContentCallback() { };
        AdError error = takeNextError();
        if (error != null) {
            events.onAdFailedToShowFullScreenContent(error);
            return;
        }
        // The whole show runs inside this one call, without waiting on a viewer.
        events.onAdShowedFullScreenContent();
        events.onAdImpression();
        if (reward != null) {
            reward.run();
        }
        events.onAdClicked();
        events.onAdDismissedFullScreenContent();
    }

    static LoadAdError takeNextError() {
        LoadAdError error = nextError;
        nextError = null;
        return error;
    }
}
