package com.bririlor.anymanagermediation;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Receives the loaded native ad for the owner instance passed in at construction.
 */
class AnyManagerGAMCustomNativeOnAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    final AnyManagerGAMCustomNative owner;

    AnyManagerGAMCustomNativeOnAdLoadedListener(AnyManagerGAMCustomNative owner) {
        this.owner = owner;
    }

    @Override
    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
    }

}
