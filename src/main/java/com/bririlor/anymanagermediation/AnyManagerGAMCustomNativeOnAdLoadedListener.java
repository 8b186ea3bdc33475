/*
 * Takes the loaded native ad for AnyManagerGAMCustomNative, stores it and a mapper that wraps it
 * on the owner, then reports success and keeps the returned callback for later ad events.
 */
package com.bririlor.anymanagermediation;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;

class AnyManagerGAMCustomNativeOnAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    final AnyManagerGAMCustomNative owner;

    AnyManagerGAMCustomNativeOnAdLoadedListener(AnyManagerGAMCustomNative owner) {
        this.owner = owner;
    }

    @Override
    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
        if(owner.debug) Log.i("AnyManagerGAMCustomNative", "onNativeAdLoaded");
        // Both the ad and the mapper are stored before onSuccess, so the owner holds them even if
        // that call throws.
        owner.mNativeAd = nativeAd;
        owner.mapper = new AnyManagerUnifiedNativeAdMapper(nativeAd);
        try {
            // If onSuccess throws, the error is logged only when debug is on, and
            // mediationNativeAdCallback keeps its earlier value.
            owner.mediationNativeAdCallback = owner.mediationAdLoadCallback.onSuccess(owner.mapper);
        } catch (Throwable e) {
            if(owner.debug) Log.e("AnyManagerGAMCustomNative", "onNativeAdLoaded AdMob listener failed", e);
        }
    }

}
