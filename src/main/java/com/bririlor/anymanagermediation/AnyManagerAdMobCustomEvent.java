/*
 * Serves as the mediation adapter entry point: the Google Mobile Ads SDK calls initialize and then
 * a load method per ad format. Each load method builds a new format-specific object and starts its
 * loadAd, which reports back through the callback it was given. initialize reports success
 * immediately and does no setup of its own. Two static helpers are shared with the format classes:
 * isEmptyString decides whether the "parameter" server value counts as missing, and
 * reportNoAdUnitId fails the load when it does.
 */
package com.bririlor.anymanagermediation;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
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
import com.google.android.gms.ads.mediation.VersionInfo;

import java.util.List;

public class AnyManagerAdMobCustomEvent extends Adapter {

    private String TAG = "AnyManagerAdMobCustomEvent";

    @Override
    public void initialize(Context context, InitializationCompleteCallback
            initializationCompleteCallback, List<MediationConfiguration>
                                   mediationConfigurations) {
        try {
            // Report success right away; nothing is initialized here
            initializationCompleteCallback.onInitializationSucceeded();
            Log.d(TAG, "AdMob SDK Initialized");
        } catch (Throwable t) {
            Log.e(TAG, "isInitialized callback failed");
            initializationCompleteCallback.onInitializationFailed("AdMob SDK must be initialized before initializing Google Admob SDK");
        }
    }

    @Override
    public void loadBannerAd(MediationBannerAdConfiguration mediationBannerAdConfiguration, MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> callback) {
        // Each request gets a fresh object holding its own callback and view, so concurrent loads
        // do not share these fields.
        new AnyManagerAdMobCustomBanner(mediationBannerAdConfiguration, callback).loadAd();
    }

    @Override
    public void loadInterstitialAd(MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration, MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> callback) {
        new AnyManagerAdMobCustomInterstitial(mediationInterstitialAdConfiguration, callback).loadAd();
    }

    @Override
    public void loadRewardedAd(MediationRewardedAdConfiguration mediationRewardedAdConfiguration, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {
        new AnyManagerAdMobCustomRewarded(mediationRewardedAdConfiguration, callback).loadAd();
    }

    @Override
    public void loadNativeAd(MediationNativeAdConfiguration mediationNativeAdConfiguration, MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> callback) {
        new AnyManagerAdMobCustomNative(mediationNativeAdConfiguration, callback).loadAd();
    }

    @Override
    public VersionInfo getVersionInfo() {
        // getVersionInfo and getSDKVersionInfo return the same triple, given as major, minor and
        // micro.
        return new VersionInfo(2, 2, 1);
    }

    @Override
    public VersionInfo getSDKVersionInfo() {
        return new VersionInfo(2, 2, 1);
    }

    /**
     * Counts null, the empty string and the literal text "null" in any letter case as empty; for
     * example "NULL" and "" return true, while " " returns false because whitespace is not
     * trimmed.
     */
    public static boolean isEmptyString(String string) {
        if (string == null || string.equalsIgnoreCase("null") || string.length() == 0)
            return true;
        else
            return false;
    }

    /**
     * Fails a load that has no ad unit id in its "parameter". Like the other callbacks, an exception
     * from the SDK callback is caught, and logs are gated by debug.
     */
    static void reportNoAdUnitId(MediationAdLoadCallback<?, ?> callback, String tag, boolean debug) {
        if (debug) {
            Log.i(tag, "No ad unit id in parameter");
        }
        try {
            // The code and message are fixed and the caller's tag becomes the error domain, so the
            // failing format shows in the error the SDK receives.
            callback.onFailure(new AdError(1, "No ad unit id in parameter", tag));
        } catch (Throwable t) {
            if (debug) {
                Log.e(tag, "onFailure listener failed", t);
            }
        }
    }
}
