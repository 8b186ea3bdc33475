/*
 * Loads an Ad Manager rewarded ad for a mediation request and shows it on demand. loadAd reads the
 * ad unit from the server parameter "parameter". RewardedAd.load then reports to
 * AnyManagerGAMCustomRewardedLoadCallback, which stores the ad in mAdManagerRewardedAd and stores
 * the callback returned by onSuccess in rewardedAdCallback. showAd therefore has to follow a
 * successful load. The full-screen callback clears mAdManagerRewardedAd when the ad is dismissed
 * or fails to show. Rewards reach the mediation layer through onUserEarnedReward.
 */
package com.bririlor.anymanagermediation;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

public class AnyManagerGAMCustomRewarded implements MediationRewardedAd {

    private final String TAG = "AnyManagerGAMCustomRewarded";
    public boolean debug=false;

    private final MediationRewardedAdConfiguration mediationRewardedAdConfiguration;
    final MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback;
    /**
     * Stays null until onSuccess returns. The full-screen callback and onUserEarnedReward read it
     * when each event happens.
     */
    MediationRewardedAdCallback rewardedAdCallback;

    /**
     * Assigned on a successful load and set to null on a load failure, a dismissal or a failed
     * show.
     */
    RewardedAd mAdManagerRewardedAd;

    public AnyManagerGAMCustomRewarded(
            @NonNull MediationRewardedAdConfiguration mediationRewardedAdConfiguration,
            @NonNull MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {
        this.mediationRewardedAdConfiguration = mediationRewardedAdConfiguration;
        this.mediationAdLoadCallback = callback;
    }

    private static boolean isEmptyAdId(String adId) {
        return adId == null || adId.equalsIgnoreCase("null") || adId.length() == 0;
    }

    public void loadAd() {
        String adUnitId = mediationRewardedAdConfiguration.getServerParameters().getString("parameter");
        if (isEmptyAdId(adUnitId)) {
            AnyManagerAdMobCustomEvent.reportNoAdUnitId(mediationAdLoadCallback, TAG, debug);
            return;
        }

        // Passes this object to the load callback so that onSuccess can hand over this adapter as
        // the MediationRewardedAd.
        RewardedAd.load(mediationRewardedAdConfiguration.getContext(), adUnitId,
                new AdManagerAdRequest.Builder().build(), new AnyManagerGAMCustomRewardedLoadCallback(this));
    }

    @Override
    public void showAd(Context context) {
        // RewardedAd.show takes an Activity, so the context given here must be one. The method
        // reference sends each earned reward to onUserEarnedReward.
        mAdManagerRewardedAd.show((Activity) context, this::onUserEarnedReward);
    }

    private void onUserEarnedReward(@NonNull RewardItem rewardItem){
        if(debug) Log.i(TAG, "User earned reward: " + rewardItem);
        // An exception from the mediation callback is caught and logged only in debug mode, so it
        // never propagates out of the reward handler.
        try {
            rewardedAdCallback.onUserEarnedReward(rewardItem);
        } catch (Throwable e) {
            if(debug) Log.e(TAG, "onUserEarnedReward AdMob listener failed", e);
        }
    }

}
