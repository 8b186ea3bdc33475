// Stand-in for the ads SDK (com.google.android.gms.ads), which no registry serves: only the members
// these adapters and the example host call.
package com.google.android.gms.ads;

/** Events of a banner or native ad; each does nothing unless overridden. */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    /** A tap opens the ad's landing page, and the user comes back from it. */
    static void tapped(AdListener listener) {
        listener.onAdClicked();
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
