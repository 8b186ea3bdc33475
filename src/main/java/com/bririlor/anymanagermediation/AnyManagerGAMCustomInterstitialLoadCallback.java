/*
 * Receives the result of the interstitial load started in AnyManagerGAMCustomInterstitial.loadAd
 * and records it on that adapter. On success it stores the ad, attaches the full-screen callback
 * and keeps the mediation callback returned by onSuccess. On failure it clears the ad and passes
 * the LoadAdError to onFailure.
 */
package com.bririlor.anymanagermediation;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

class AnyManagerGAMCustomInterstitialLoadCallback extends AdManagerInterstitialAdLoadCallback {

    /**
     * The adapter whose package-private fields this callback writes and the full-screen callback
     * later reads.
     */
    final AnyManagerGAMCustomInterstitial interstitial;

    AnyManagerGAMCustomInterstitialLoadCallback(AnyManagerGAMCustomInterstitial interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);

        if (interstitial.debug)
            Log.i("AnyManagerGAMCustomInterstitial", "onAdLoaded");

        interstitial.mAdManagerInterstitialAd = interstitialAd;
        // The full-screen callback is attached before onSuccess, so show events from the ad
        // already have a handler once mediation treats the ad as loaded.
        interstitialAd.setFullScreenContentCallback(new AnyManagerGAMCustomInterstitialFullScreenCallback(this));
        try {
            // If onSuccess throws, interstitialAdCallback is not assigned, and the error is logged
            // only when debug is on.
            interstitial.interstitialAdCallback = interstitial.mediationAdLoadCallback.onSuccess(interstitial);
        } catch (Throwable e) {
            if (interstitial.debug)
                Log.e("AnyManagerGAMCustomInterstitial", "onAdLoaded AdMob listener failed", e);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);

        if (interstitial.debug)
            Log.e("AnyManagerGAMCustomInterstitial", "Ad failed to load with error: " + adError);

        try {
            // The stored ad is cleared before the failure is reported, so showAd finds no ad from
            // an earlier load.
            interstitial.mAdManagerInterstitialAd = null;
            interstitial.mediationAdLoadCallback.onFailure(adError);
        } catch (Throwable e) {
            if (interstitial.debug)
                Log.e("AnyManagerGAMCustomInterstitial", "onAdFailedToLoad AdMob listener failed", e);
        }
    }
}
