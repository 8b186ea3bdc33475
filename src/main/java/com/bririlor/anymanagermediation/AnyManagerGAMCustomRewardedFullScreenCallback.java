/*
 * Forwards the full-screen events of a loaded rewarded ad to the mediation callback held by the
 * owning AnyManagerGAMCustomRewarded, reaching it through the load callback's owner field. Every
 * handler logs when debug is on and wraps its forwarding in try/catch, so an exception thrown on
 * the mediation side is logged and never escapes into the ads SDK. An instance is attached in
 * onAdLoaded before onSuccess runs, so each handler reads rewardedAdCallback when its event
 * arrives, not when the instance is created.
 */
package com.bririlor.anymanagermediation;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class AnyManagerGAMCustomRewardedFullScreenCallback extends FullScreenContentCallback {

    /**
     * Only the load callback is kept. All the adapter state is reached through loadCallback.owner.
     */
    final AnyManagerGAMCustomRewardedLoadCallback loadCallback;

    AnyManagerGAMCustomRewardedFullScreenCallback(AnyManagerGAMCustomRewardedLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdClicked() {
        // Called when a click is recorded for an ad.
        if(loadCallback.owner.debug) Log.i("AnyManagerGAMCustomRewarded", "Ad was clicked.");
        try {
            loadCallback.owner.rewardedAdCallback.reportAdClicked();
        } catch (Throwable e) {
            if(loadCallback.owner.debug) Log.e("AnyManagerGAMCustomRewarded", "onAdClicked AdMob listener failed", e);
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when ad is dismissed.
        if(loadCallback.owner.debug) Log.i("AnyManagerGAMCustomRewarded", "Ad dismissed fullscreen content.");
        try {
            // The stored ad is cleared before onAdClosed, so the reference is dropped even if that
            // call throws.
            loadCallback.owner.mAdManagerRewardedAd = null;
            loadCallback.owner.rewardedAdCallback.onAdClosed();
        } catch (Throwable e) {
            if(loadCallback.owner.debug) Log.e("AnyManagerGAMCustomRewarded", "onAdDismissedFullScreenContent AdMob listener failed", e);
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when ad fails to show.
        if(loadCallback.owner.debug) Log.e("AnyManagerGAMCustomRewarded", "Ad failed to show fullscreen content with error: " + adError);
        try {
            // As with a dismissal, the ad is dropped before the failure is reported, so a throwing
            // callback cannot leave it in place.
            loadCallback.owner.mAdManagerRewardedAd = null;
            loadCallback.owner.rewardedAdCallback.onAdFailedToShow(adError);
        } catch (Throwable e) {
            if(loadCallback.owner.debug) Log.e("AnyManagerGAMCustomRewarded", "onAdFailedToShowFullScreenContent AdMob listener failed", e);
        }
    }

    @Override
    public void onAdImpression() {
        // Called when an impression is recorded for an ad.
        if(loadCallback.owner.debug) Log.i("AnyManagerGAMCustomRewarded", "Ad recorded an impression.");
        try {
            loadCallback.owner.rewardedAdCallback.reportAdImpression();
        } catch (Throwable e) {
            if(loadCallback.owner.debug) Log.e("AnyManagerGAMCustomRewarded", "onAdImpression AdMob listener failed", e);
        }
    }

    /**
     * A single SDK event becomes two mediation events, sent in this order: opened, then video
     * start.
     */
    @Override
    public void onAdShowedFullScreenContent() {
        // Called when ad is shown.
        if(loadCallback.owner.debug) Log.i("AnyManagerGAMCustomRewarded", "Ad showed fullscreen content.");
        // Each call has its own try block, so a failure in onAdOpened still lets onVideoStart run.
        // The impression is reported from onAdImpression alone.
        try {
            loadCallback.owner.rewardedAdCallback.onAdOpened();
        } catch (Throwable e) {
            if(loadCallback.owner.debug) Log.e("AnyManagerGAMCustomRewarded", "onAdOpened AdMob listener failed", e);
        }
        try {
            loadCallback.owner.rewardedAdCallback.onVideoStart();
        } catch (Throwable e) {
            if(loadCallback.owner.debug) Log.e("AnyManagerGAMCustomRewarded", "onVideoStart AdMob listener failed", e);
        }
    }

}
