/*
 * Forwards the full-screen lifecycle of a loaded interstitial to the mediation interstitial
 * callback, reaching it through loadCallback.interstitial.interstitialAdCallback. Each handler
 * first calls the superclass method, logs when debug is set, and then forwards inside a catch of
 * Throwable so a listener failure cannot escape into the SDK. Only the click handler logs its
 * listener failure just when debug is on; the other four always log theirs.
 */
package com.bririlor.anymanagermediation;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class AnyManagerGAMCustomInterstitialFullScreenCallback extends FullScreenContentCallback {

    /**
     * The load callback that attached this instance; its interstitial field gives access to the
     * adapter's stored mediation callback.
     */
    final AnyManagerGAMCustomInterstitialLoadCallback loadCallback;

    AnyManagerGAMCustomInterstitialFullScreenCallback(AnyManagerGAMCustomInterstitialLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        if (loadCallback.interstitial.debug)
            Log.i("AnyManagerGAMCustomInterstitial", "onAdClicked");

        try {
            // A click is mapped to reportAdClicked, the mediation counterpart of a click.
            loadCallback.interstitial.interstitialAdCallback.reportAdClicked();
        } catch (Throwable e) {
            if (loadCallback.interstitial.debug)
                Log.e("AnyManagerGAMCustomInterstitial", "onAdClicked AdMob listener failed", e);
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        if (loadCallback.interstitial.debug)
            Log.i("AnyManagerGAMCustomInterstitial", "onAdDismissedFullScreenContent");

        try {
            // A dismissal is reported to mediation as onAdClosed.
            loadCallback.interstitial.interstitialAdCallback.onAdClosed();
        } catch (Throwable e) {
            Log.e("AnyManagerGAMCustomInterstitial", "onAdDismissedFullScreenContent AdMob listener failed", e);
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        if (loadCallback.interstitial.debug)
            Log.i("AnyManagerGAMCustomInterstitial", "onAdFailedToShow with error: " + adError);

        try {
            // The SDK AdError is passed on unchanged.
            loadCallback.interstitial.interstitialAdCallback.onAdFailedToShow(adError);
        } catch (Throwable e) {
            Log.e("AnyManagerGAMCustomInterstitial", "onAdFailedToShowFullScreenContent AdMob listener failed", e);
        }
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        if (loadCallback.interstitial.debug)
            Log.i("AnyManagerGAMCustomInterstitial", "onAdImpression");

        try {
            // Only this handler reports the impression; onAdShowedFullScreenContent reports just
            // the open.
            loadCallback.interstitial.interstitialAdCallback.reportAdImpression();
        } catch (Throwable e) {
            Log.e("AnyManagerGAMCustomInterstitial", "onAdImpression AdMob listener failed", e);
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        if (loadCallback.interstitial.debug)
            Log.i("AnyManagerGAMCustomInterstitial", "onAdShowedFullScreenContent");

        try {
            // Showing full-screen content is mapped to onAdOpened, and no video-start call is made
            // for interstitials.
            loadCallback.interstitial.interstitialAdCallback.onAdOpened();
        } catch (Throwable e) {
            Log.e("AnyManagerGAMCustomInterstitial", "onAdShowedFullScreenContent AdMob listener failed", e);
        }
    }

}
