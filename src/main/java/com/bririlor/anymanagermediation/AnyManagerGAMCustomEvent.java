/*
 * Entry adapter that the mediation layer calls to initialize and to create ads. Each load method
 * builds a fresh adapter object for its format (banner, interstitial, rewarded or native) around
 * the given configuration and callback, and immediately calls its loadAd. This gives each request
 * its own state, and results reach the caller only through that callback. The version numbers are
 * fixed in the code, not read from any SDK.
 */
package com.bririlor.anymanagermediation;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

import java.util.List;

public class AnyManagerGAMCustomEvent extends Adapter {

    private String TAG = "AnyManagerGAMCustomEvent";

    @Override
    public VersionInfo getSDKVersionInfo() {
        // Fixed version triple 2.2.1.
        return new VersionInfo(2, 2, 1);
    }

    @Override
    public VersionInfo getVersionInfo() {
        String versionString = "2.2.1.0";
        String[] versionSplits = versionString.split("\\.");
        // With fewer than four parts, the method returns 0.0.0 instead of indexing past the end of
        // the array.
        if (versionSplits.length >= 4) {
            int major = Integer.parseInt(versionSplits[0]);
            int minor = Integer.parseInt(versionSplits[1]);
            int micro = Integer.parseInt(versionSplits[2]) * 100 + Integer.parseInt(versionSplits[3]);
            return new VersionInfo(major, minor, micro);
        } else {
            return new VersionInfo(0, 0, 0);
        }
    }

    @Override
    public void initialize(Context context, InitializationCompleteCallback initializationCompleteCallback, List<MediationConfiguration> configurations) {
        try {
            // Success is reported at once, without waiting for any SDK start-up, and the
            // configurations list is never read.
            initializationCompleteCallback.onInitializationSucceeded();
            Log.d(TAG, "GAM SDK Initialized");
        } catch (Throwable e) {
            Log.e(TAG, "isInitialized callback failed");
            // Reached only if onInitializationSucceeded or the log call threw; the failure message
            // is then sent to the same callback.
            initializationCompleteCallback.onInitializationFailed("GAM SDK must be initialized before initializing Google Admob SDK");
        }
    }

    @Override
    public void loadBannerAd(MediationBannerAdConfiguration configuration, MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> callback) {
        // The banner object is not kept here; it stays reachable through the view that holds it as
        // its listener.
        new AnyManagerGAMCustomBanner(configuration, callback).loadAd();
    }

    @Override
    public void loadInterstitialAd(MediationInterstitialAdConfiguration configuration,
                                   MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> callback) {
        new AnyManagerGAMCustomInterstitial(configuration, callback).loadAd();
    }

    @Override
    public void loadRewardedAd(MediationRewardedAdConfiguration configuration, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {
        // As with the other formats, the rewarded adapter is created per request and starts
        // loading immediately.
        new AnyManagerGAMCustomRewarded(configuration, callback).loadAd();
    }

    @Override
    public void loadNativeAd(MediationNativeAdConfiguration configuration, MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> callback) {
        new AnyManagerGAMCustomNative(configuration, callback).loadAd();
    }
}
