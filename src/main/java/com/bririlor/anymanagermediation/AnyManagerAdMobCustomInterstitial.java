package com.bririlor.anymanagermediation;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

/**
 * Represents a one-part custom event used to load an AnyManager interstitial ad from within the
 * Google Mobile Ads SDK.
 */
public class AnyManagerAdMobCustomInterstitial implements MediationInterstitialAd {
    // A reference to the Google Mobile Ads SDK callback object for interstitial ads that we use to
    // notify it of ads unsuccessfully loading.
    final MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>
            mediationAdLoadCallback;

    // A reference to the interstitial callback object for the Google Mobile Ads SDK that we use to
    // forward presentation events to the SDK.
    MediationInterstitialAdCallback interstitialAdCallback;

    // Our AnyManager interstitial ad object.
    InterstitialAd mInterstitialAd;

    // The ad network configuration parameters that are used to request an ad.
    private final MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration;

    /**
     * Shared with the interstitial load and full-screen callbacks, so all interstitial log lines
     * group under one tag.
     */
    private final String TAG = "AnyManagerAdMobCustomInterstitial";

    /**
     * The load and full-screen callbacks read this flag through their interstitial reference, so
     * it also gates their logging.
     */
    public boolean debug = false; // Change to true if you want to see extra logging

    // mediationAdConfiguration: contains information needed to load an ad from this third party ad
    //     network.
    // inAdLoadCallback: the callback object used to report the load result.
    public AnyManagerAdMobCustomInterstitial(MediationInterstitialAdConfiguration mediationAdConfiguration, MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> inAdLoadCallback) {
        // Only stores references. The load callback reaches mediationAdLoadCallback and
        // mInterstitialAd directly, which is why they are package-private.
        mediationInterstitialAdConfiguration = mediationAdConfiguration;
        mediationAdLoadCallback = inAdLoadCallback;
    }

    public void loadAd() {
        String adUnitId = mediationInterstitialAdConfiguration.getServerParameters().getString("parameter");
        if (AnyManagerAdMobCustomEvent.isEmptyString(adUnitId)) {
            AnyManagerAdMobCustomEvent.reportNoAdUnitId(mediationAdLoadCallback, TAG, debug);
            return;
        }

        InterstitialAd.load(mediationInterstitialAdConfiguration.getContext(), adUnitId,
                new AdRequest.Builder().build(), new AnyManagerInterstitialLoadCallback(this));
    }

    /**
     * The full-screen callbacks use interstitialAdCallback without a null check, so it must be set
     * before any full-screen event.
     */
    @Override
    public void showAd(Context context) {
        mInterstitialAd.show((Activity) context);
    }
}
