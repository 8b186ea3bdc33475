package com.bririlor.anymanagermediation;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Receives the loaded NativeAd on behalf of customNative, its only state.
 */
class AnyManagerNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    final AnyManagerAdMobCustomNative customNative;

    AnyManagerNativeAdLoadedListener(AnyManagerAdMobCustomNative anyManagerAdMobCustomNative) {
        customNative = anyManagerAdMobCustomNative;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
    }
}
