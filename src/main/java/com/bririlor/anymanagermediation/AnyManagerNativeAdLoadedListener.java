/*
 * Takes a loaded native ad from the AdLoader, stores it on the AnyManagerAdMobCustomNative object,
 * wraps it in an AnyManagerUnifiedNativeAdMapper and passes that mapper to the SDK's onSuccess.
 */
package com.bririlor.anymanagermediation;

import android.util.Log;

import com.google.android.gms.ads.nativead.NativeAd;

class AnyManagerNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    final AnyManagerAdMobCustomNative customNative;

    AnyManagerNativeAdLoadedListener(AnyManagerAdMobCustomNative anyManagerAdMobCustomNative) {
        customNative = anyManagerAdMobCustomNative;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        if (customNative.debug) {
            Log.i("AnyManagerAdMobCustomNative", "onNativeAdLoaded");
        }

        customNative.mNativeAd = nativeAd;
        customNative.mapper = new AnyManagerUnifiedNativeAdMapper(nativeAd);
        // The callback that onSuccess returns is what AnyManagerNativeAdListener uses for clicks,
        // impressions, opens and closes; if onSuccess throws, it is not set.
        try {
            // Fire the required callback
            customNative.mediationNativeAdCallback = customNative.mediationAdLoadCallback.onSuccess(customNative.mapper);
        } catch (Throwable t) {
            if (customNative.debug) {
                Log.e("AnyManagerAdMobCustomNative", "onNativeAdLoaded GAM listener failed", t);
            }
        }
    }
}
