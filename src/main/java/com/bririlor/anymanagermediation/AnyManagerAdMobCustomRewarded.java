/*
 * Adapts a rewarded ad from the Mobile Ads SDK to the mediation rewarded interface. loadAd reads
 * the ad unit id from the server parameters and starts a load. The result arrives in
 * AnyManagerAdMobCustomRewardedLoadCallback, which stores the loaded ad in mRewardedAd and the
 * callback returned by onSuccess in rewardedAdCallback. The full-screen callback later reads and
 * clears these same package-private fields, so showAd only has an ad to show between a successful
 * load and a dismissal or show failure.
 */
package com.bririlor.anymanagermediation;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

public class AnyManagerAdMobCustomRewarded implements MediationRewardedAd {

    private final String TAG = "AnyManagerAdMobCustomRewarded";
    /**
     * Public flag read by this class and both of its helper callbacks; when it is false, none of
     * them writes a log line.
     */
    public boolean debug = false;

    private final MediationRewardedAdConfiguration mediationRewardedAdConfiguration;
    final MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback;
    MediationRewardedAdCallback rewardedAdCallback;

    RewardedAd mRewardedAd;

    public AnyManagerAdMobCustomRewarded(
            MediationRewardedAdConfiguration mediationRewardedAdConfiguration,
            MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {
        this.mediationRewardedAdConfiguration = mediationRewardedAdConfiguration;
        this.mediationAdLoadCallback = callback;
    }

    public void loadAd() {
        // The ad unit id arrives under the server parameter key "parameter". A missing or empty
        // value ends the load here with a failure report, and no SDK request is made.
        String adUnitId = mediationRewardedAdConfiguration.getServerParameters().getString("parameter");
        if (AnyManagerAdMobCustomEvent.isEmptyString(adUnitId)) {
            AnyManagerAdMobCustomEvent.reportNoAdUnitId(mediationAdLoadCallback, TAG, debug);
            return;
        }

        RewardedAd.load(mediationRewardedAdConfiguration.getContext(), adUnitId,
                new AdRequest.Builder().build(), new AnyManagerAdMobCustomRewardedLoadCallback(this));
    }

    @Override
    public void showAd(Context context) {
        // The context must be an Activity, because show needs one. The method reference routes the
        // earned reward to onUserEarnedReward below.
        mRewardedAd.show((Activity) context, this::onUserEarnedReward);
    }

    private void onUserEarnedReward(RewardItem item) {
        if (debug)
            Log.i(TAG, "User earned reward: " + item);

        try {
            // Catching Throwable stops an exception thrown by the mediation listener from
            // propagating back into the SDK's reward dispatch.
            rewardedAdCallback.onUserEarnedReward(item);
        } catch (Throwable e) {
            if (debug)
                Log.e(TAG, "onUserEarnedReward GAM listener failed", e);
        }
    }
}
