/*
 * Relays full-screen lifecycle events of the loaded rewarded ad to the mediation rewarded
 * callback. It reaches shared state through loadCallback.rewarded. It reads rewardedAdCallback,
 * which was set when onSuccess returned, and clears mRewardedAd once the ad is dismissed or fails
 * to show. Every forward is wrapped in a catch of Throwable, so a failing listener is only logged,
 * and only when debug is on.
 */
package com.bririlor.anymanagermediation;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class AnyManagerAdMobCustomRewardedFullScreenCallback extends FullScreenContentCallback {

    /**
     * Link back to the load callback that installed this instance. Its rewarded field is the
     * adapter whose fields every handler here reads and writes.
     */
    final AnyManagerAdMobCustomRewardedLoadCallback loadCallback;

    AnyManagerAdMobCustomRewardedFullScreenCallback(AnyManagerAdMobCustomRewardedLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdClicked() {
        if (loadCallback.rewarded.debug)
            Log.i("AnyManagerAdMobCustomRewarded", "Ad was clicked.");

        try {
            // A click on the ad is reported to mediation as reportAdClicked.
            loadCallback.rewarded.rewardedAdCallback.reportAdClicked();
        } catch (Throwable e) {
            if (loadCallback.rewarded.debug)
                Log.e("AnyManagerAdMobCustomRewarded", "onAdClicked GAM listener failed", e);
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (loadCallback.rewarded.debug)
            Log.i("AnyManagerAdMobCustomRewarded", "Ad dismissed fullscreen content.");

        try {
            // The stored ad is cleared before the close is forwarded, so a later showAd on this
            // adapter finds no ad.
            loadCallback.rewarded.mRewardedAd = null;
            loadCallback.rewarded.rewardedAdCallback.onAdClosed();
        } catch (Throwable e) {
            if (loadCallback.rewarded.debug)
                Log.e("AnyManagerAdMobCustomRewarded", "onAdDismissedFullScreenContent GAM listener failed", e);
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        if (loadCallback.rewarded.debug)
            Log.e("AnyManagerAdMobCustomRewarded", "Ad failed to show fullscreen content with error: " + adError);

        try {
            // The ad is cleared just as on dismissal, and the SDK AdError is passed on unchanged
            // to onAdFailedToShow.
            loadCallback.rewarded.mRewardedAd = null;
            loadCallback.rewarded.rewardedAdCallback.onAdFailedToShow(adError);
        } catch (Throwable e) {
            if (loadCallback.rewarded.debug)
                Log.e("AnyManagerAdMobCustomRewarded", "onAdFailedToShowFullScreenContent GAM listener failed", e);
        }
    }

    @Override
    public void onAdImpression() {
        if (loadCallback.rewarded.debug)
            Log.i("AnyManagerAdMobCustomRewarded", "Ad recorded an impression.");

        try {
            // This is the only place the mediation impression is reported for this ad.
            loadCallback.rewarded.rewardedAdCallback.reportAdImpression();
        } catch (Throwable e) {
            if (loadCallback.rewarded.debug)
                Log.e("AnyManagerAdMobCustomRewarded", "onAdImpression GAM listener failed", e);
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        if (loadCallback.rewarded.debug)
            Log.i("AnyManagerAdMobCustomRewarded", "Ad shown fullscreen content.");

        // Two separate try blocks keep a failing onAdOpened from skipping onVideoStart. The
        // impression is reported from onAdImpression alone.
        try {
            loadCallback.rewarded.rewardedAdCallback.onAdOpened();
        } catch (Throwable e) {
            if (loadCallback.rewarded.debug)
                Log.e("AnyManagerAdMobCustomRewarded", "onAdOpened GAM listener failed", e);
        }

        try {
            loadCallback.rewarded.rewardedAdCallback.onVideoStart();
        } catch (Throwable e) {
            if (loadCallback.rewarded.debug)
                Log.e("AnyManagerAdMobCustomRewarded", "onVideoStart GAM listener failed", e);
        }
    }
}
