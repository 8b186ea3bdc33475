/*
 * Receives the outcome of the rewarded load started by AnyManagerAdMobCustomRewarded.loadAd and
 * writes it back into that adapter. On success it stores the ad, installs the full-screen callback
 * and saves the mediation callback returned by onSuccess. On failure it clears the ad and passes
 * the error to onFailure.
 */
package com.bririlor.anymanagermediation;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

class AnyManagerAdMobCustomRewardedLoadCallback extends RewardedAdLoadCallback {

    /**
     * The adapter whose package-private fields this callback fills in and the full-screen callback
     * later reads.
     */
    final AnyManagerAdMobCustomRewarded rewarded;

    AnyManagerAdMobCustomRewardedLoadCallback(AnyManagerAdMobCustomRewarded rewarded) {
        this.rewarded = rewarded;
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        if (rewarded.debug)
            Log.i("AnyManagerAdMobCustomRewarded", "Ad was loaded.");

        rewarded.mRewardedAd = rewardedAd;
        // The full-screen callback is installed before onSuccess, so the ad's events already have
        // a handler by the time mediation is told the ad is ready.
        rewardedAd.setFullScreenContentCallback(new AnyManagerAdMobCustomRewardedFullScreenCallback(this));
        try {
            // If onSuccess throws, the assignment is skipped and rewardedAdCallback keeps its
            // previous value; the error is only logged.
            rewarded.rewardedAdCallback = rewarded.mediationAdLoadCallback.onSuccess(rewarded);
        } catch (Throwable e) {
            if (rewarded.debug)
                Log.e("AnyManagerAdMobCustomRewarded", "onAdLoaded GAM listener failed", e);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        if (rewarded.debug)
            Log.e("AnyManagerAdMobCustomRewarded", "Ad failed to load with error: " + adError);

        try {
            rewarded.mRewardedAd = null;
            rewarded.mediationAdLoadCallback.onFailure(adError);
        } catch (Throwable e) {
            if (rewarded.debug)
                Log.e("AnyManagerAdMobCustomRewarded", "onAdFailedToLoad GAM listener failed", e);
        }
    }
}
