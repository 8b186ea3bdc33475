/*
 * Handles the AdLoader's failure and user-interaction events for a native request and forwards
 * each to the SDK. Load failures go to the load callback held by AnyManagerAdMobCustomNative,
 * while clicks, impressions, opens and closes go to its mediationNativeAdCallback, which is set
 * only when AnyManagerNativeAdLoadedListener receives an ad and onSuccess returns. Every forward
 * is wrapped so that an exception from the SDK side is logged only when debug is true.
 */
package com.bririlor.anymanagermediation;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

class AnyManagerNativeAdListener extends AdListener {
    private static final String TAG = "AnyManagerAdMobCustomNative";

    /**
     * Shared with AnyManagerNativeAdLoadedListener; both read and write fields on this same
     * object, which ties the load result to later events.
     */
    final AnyManagerAdMobCustomNative customNative;

    AnyManagerNativeAdListener(AnyManagerAdMobCustomNative anyManagerAdMobCustomNative) {
        customNative = anyManagerAdMobCustomNative;
    }

    /**
     * These overrides skip the AdListener super calls and go straight to logging and forwarding.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        if (customNative.debug) {
            Log.e(TAG, "AdMob NativeAd failed to load with error: " + adError);
        }
        try {
            customNative.mediationAdLoadCallback.onFailure(adError); // Fire the required callback
        } catch (Throwable t) {
            if (customNative.debug) {
                Log.e(TAG, "onAdFailedToLoad GAM listener failed", t);
            }
        }
    }

    @Override
    public void onAdClicked() {
        if (customNative.debug) {
            Log.i(TAG, "onAdClicked");
        }
        try {
            // Fire the required callback
            customNative.mediationNativeAdCallback.reportAdClicked();
        } catch (Throwable t) {
            if (customNative.debug) {
                Log.e(TAG, "onAdClicked GAM listener failed", t);
            }
        }
    }

    @Override
    public void onAdImpression() {
        if (customNative.debug) {
            Log.i(TAG, "onAdImpression");
        }
        try {
            // Fire the required callback
            customNative.mediationNativeAdCallback.reportAdImpression();
        } catch (Throwable t) {
            if (customNative.debug) {
                Log.e(TAG, "onAdImpression GAM listener failed", t);
            }
        }
    }

    @Override
    public void onAdOpened() {
        if (customNative.debug) {
            Log.i(TAG, "onAdOpened");
        }
        try {
            // Fire the required callback
            customNative.mediationNativeAdCallback.onAdOpened();
        } catch (Throwable t) {
            if (customNative.debug) {
                Log.e(TAG, "onAdOpened GAM listener failed", t);
            }
        }
    }

    @Override
    public void onAdClosed() {
        if (customNative.debug) {
            Log.i(TAG, "onAdClosed");
        }
        try {
            // Fire the required callback
            customNative.mediationNativeAdCallback.onAdClosed();
        } catch (Throwable t) {
            if (customNative.debug) {
                Log.e(TAG, "onAdClosed GAM listener failed", t);
            }
        }
    }
}
