package com.bririlor.anymanagermediation;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * Rewarded mediation adapter; the load and full-screen callbacks write its package-private fields,
 * such as the loaded ad and the reward callback.
 */
public class AnyManagerGAMCustomRewarded implements MediationRewardedAd {

    private final String TAG = "AnyManagerGAMCustomRewarded";
    public boolean debug=false;

    private final MediationRewardedAdConfiguration mediationRewardedAdConfiguration;
    final MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback;
    MediationRewardedAdCallback rewardedAdCallback;

    RewardedAd mAdManagerRewardedAd;

    public AnyManagerGAMCustomRewarded(
            @NonNull MediationRewardedAdConfiguration mediationRewardedAdConfiguration,
            @NonNull MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {
        this.mediationRewardedAdConfiguration = mediationRewardedAdConfiguration;
        this.mediationAdLoadCallback = callback;
    }

    /**
     * Same rule as the native adapter: null, empty, or the text "null" in any case counts as no ad
     * ID.
     */
    private static boolean isEmptyAdId(String adId) {
        return adId == null || adId.equalsIgnoreCase("null") || adId.length() == 0;
    }

    public void loadAd() {

    }

    @Override
    public void showAd(Context context) {

    }

    private void onUserEarnedReward(@NonNull RewardItem rewardItem){

    }

}
