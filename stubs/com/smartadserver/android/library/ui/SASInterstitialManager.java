// Stand-in for the SAS ads SDK (com.smartadserver.android.library), which no registry serves: only
// the members the SAS adapter calls.
package com.smartadserver.android.library.ui;

import android.content.Context;

import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.model.SASAdPlacement;
import com.smartadserver.android.library.util.SASConfiguration;

/**
 * Loads one interstitial for a placement and shows it once: shown, clicked by the viewer, then
 * dismissed.
 */
public class SASInterstitialManager {
    public interface InterstitialListener {
        void onInterstitialAdLoaded(SASInterstitialManager sasInterstitialManager, SASAdElement sasAdElement);

        void onInterstitialAdFailedToLoad(SASInterstitialManager sasInterstitialManager, Exception e);

        void onInterstitialAdShown(SASInterstitialManager sasInterstitialManager);

        void onInterstitialAdFailedToShow(SASInterstitialManager sasInterstitialManager, Exception e);

        void onInterstitialAdClicked(SASInterstitialManager sasInterstitialManager);

        void onInterstitialAdDismissed(SASInterstitialManager sasInterstitialManager);

        void onInterstitialAdVideoEvent(SASInterstitialManager sasInterstitialManager, int event);
    }

    /**
     * Set only by a test's own call: the next load fails with this exception. Main code and the
     * example never set it.
     */
    public static Exception nextLoadError;

    private final SASAdPlacement placement;
    private InterstitialListener listener;
    private SASAdElement adElement;

    public SASInterstitialManager(Context context, SASAdPlacement placement) {
        this.placement = placement;
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Exception error = nextLoadError;
        nextLoadError = null;
        if (error == null && !SASConfiguration.getSharedInstance().isConfigured()) {
            error = new IllegalStateException("The SDK is not configured");
        }
        if (error != null) {
            listener.onInterstitialAdFailedToLoad(this, error);
        } else {
            // Loads at once, with no request; the real SDK fetches the ad over the network and
            // calls back later.
            adElement = new SASAdElement(placement);
            listener.onInterstitialAdLoaded(this, adElement);
        }
    }

    public boolean isShowable() {
        return adElement != null;
    }

    public void show() {
        if (adElement == null) {
            listener.onInterstitialAdFailedToShow(this, new IllegalStateException("No ad to show"));
            return;
        }
        adElement = null;
        // Shown, clicked and dismissed fire at once with nothing on screen; the real SDK reports a
        // click only on a tap.
        listener.onInterstitialAdShown(this);
        listener.onInterstitialAdClicked(this);
        listener.onInterstitialAdDismissed(this);
    }
}
