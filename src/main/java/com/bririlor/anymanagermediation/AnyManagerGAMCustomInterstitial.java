/*
 * Adapts an Ad Manager interstitial to the mediation interstitial interface. loadAd checks the ad
 * unit id and starts AdManagerInterstitialAd.load. Its AnyManagerGAMCustomInterstitialLoadCallback
 * stores the loaded ad in mAdManagerInterstitialAd and the callback from onSuccess in
 * interstitialAdCallback. The full-screen callback then forwards show events through
 * interstitialAdCallback, and showAd displays the stored ad.
 */
package com.bririlor.anymanagermediation;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

public class AnyManagerGAMCustomInterstitial implements MediationInterstitialAd {

    private final String TAG = "AnyManagerGAMCustomInterstitial";
    /**
     * Gates most log lines of this adapter and its callbacks. Some failure logs in the full-screen
     * callback are written even when it is false.
     */
    public boolean debug = false;

    private final MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration;
    /**
     * Package-private so the load callback can report success or failure through it.
     */
    final MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback;
    MediationInterstitialAdCallback interstitialAdCallback;

    AdManagerInterstitialAd mAdManagerInterstitialAd;

    public AnyManagerGAMCustomInterstitial(MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration,
                                     MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback) {
        this.mediationInterstitialAdConfiguration = mediationInterstitialAdConfiguration;
        this.mediationAdLoadCallback = mediationAdLoadCallback;

    }

    private static boolean isEmptyAdId(String adId) {
        // Same test as the banner's: null, "" or "null" in any letter case counts as no id.
        return (adId == null || adId.equalsIgnoreCase("null") || adId.length() == 0);
    }

    public void loadAd() {
        // A missing id reports a failure and returns without making any SDK request.
        String adUnitId = mediationInterstitialAdConfiguration.getServerParameters().getString("parameter");
        if (isEmptyAdId(adUnitId)) {
            AnyManagerAdMobCustomEvent.reportNoAdUnitId(mediationAdLoadCallback, TAG, debug);
            return;
        }

        AdManagerInterstitialAd.load(mediationInterstitialAdConfiguration.getContext(), adUnitId,
                new AdManagerAdRequest.Builder().build(), new AnyManagerGAMCustomInterstitialLoadCallback(this));
    }

    @Override
    public void showAd(Context context) {
        // Requires that onAdLoaded has already stored the ad and that the context is an Activity.
        mAdManagerInterstitialAd.show((Activity) context);
    }
}
