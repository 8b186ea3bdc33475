/*
 * Receives the result of RewardedAd.load for AnyManagerGAMCustomRewarded and reports it to the
 * mediation load callback, keeping on the owner the state that later show and reward calls read.
 */
package com.bririlor.anymanagermediation;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

class AnyManagerGAMCustomRewardedLoadCallback extends RewardedAdLoadCallback {

    final AnyManagerGAMCustomRewarded owner;

    AnyManagerGAMCustomRewardedLoadCallback(AnyManagerGAMCustomRewarded owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        if(owner.debug) Log.i("AnyManagerGAMCustomRewarded", "Ad was loaded.");
        // The ad is stored and its full-screen callback attached before onSuccess, so showAd and
        // the event handlers have what they need once success is reported.
        owner.mAdManagerRewardedAd = rewardedAd;
        rewardedAd.setFullScreenContentCallback(new AnyManagerGAMCustomRewardedFullScreenCallback(this));
        try {
            // Passes the owner itself, since it implements MediationRewardedAd. The returned
            // callback then receives rewards and full-screen events.
            owner.rewardedAdCallback = owner.mediationAdLoadCallback.onSuccess(owner);
        } catch (Throwable e) {
            if(owner.debug) Log.e("AnyManagerGAMCustomRewarded", "onAdLoaded AdMob listener failed", e);
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
        // Handle the error.
        if(owner.debug) Log.e("AnyManagerGAMCustomRewarded", "Ad failed to load with error: " + adError);
        try {
            // Clears any ad left from an earlier load before the failure is reported.
            owner.mAdManagerRewardedAd = null;
            owner.mediationAdLoadCallback.onFailure(adError);
        } catch (Throwable e) {
            if(owner.debug) Log.e("AnyManagerGAMCustomRewarded", "onAdFailedToLoad AdMob listener failed", e);
        }
    }

}
