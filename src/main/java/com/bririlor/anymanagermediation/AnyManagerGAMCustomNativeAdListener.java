package com.bririlor.anymanagermediation;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Forwards Ad Manager native ad events to the Google Mobile Ads mediation callbacks held by the
 * owner.
 */
class AnyManagerGAMCustomNativeAdListener extends AdListener {

    final AnyManagerGAMCustomNative owner;

    AnyManagerGAMCustomNativeAdListener(AnyManagerGAMCustomNative owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // Called when an ad request failed.
        if(owner.debug) Log.e("AnyManagerGAMCustomNative", "AdManager NativeAd failed to load with error: " + loadAdError);
        // The callback call is wrapped so that an exception from the mediation side is only
        // logged, when debug is on, and never goes back into the ad SDK.
        try{
            owner.mediationAdLoadCallback.onFailure(loadAdError);
        } catch (Throwable e) {
            if(owner.debug) Log.e("AnyManagerGAMCustomNative", "onAdFailedToLoad AdMob listener failed", e);
        }
    }

    @Override
    public void onAdClicked() {
        // Called when an ad is clicked.
        // Notify the Google Mobile Ads SDK that an ad is clicked.
        try{
            // Reads the owner's callback field when the event arrives, not when the listener was
            // built.
            owner.mediationNativeAdCallback.reportAdClicked();
        } catch (Throwable e) {
            if(owner.debug) Log.e("AnyManagerGAMCustomNative", "onAdClicked AdMob listener failed", e);
        }
        // Logged after forwarding, so this line runs even when the report threw.
        if(owner.debug) Log.i("AnyManagerGAMCustomNative", "onAdClicked");
    }

    @Override
    public void onAdImpression() {
        // Called when an impression is recorded for an ad.
        // Notify the Google Mobile Ads SDK that an impression is recorded for an ad.
        try {
            owner.mediationNativeAdCallback.reportAdImpression();
        } catch (Throwable e) {
            if(owner.debug) Log.e("AnyManagerGAMCustomNative", "onAdImpression AdMob listener failed", e);
        }
        if(owner.debug) Log.i("AnyManagerGAMCustomNative", "onAdImpression");
    }

    @Override
    public void onAdOpened() {
        // Called when an ad opens an overlay that covers the screen.
        try {
            owner.mediationNativeAdCallback.onAdOpened();
        } catch (Throwable e) {
            if(owner.debug) Log.e("AnyManagerGAMCustomNative", "onAdOpened AdMob listener failed", e);
        }
        if(owner.debug) Log.i("AnyManagerGAMCustomNative", "onAdOpened");
    }

    @Override
    public void onAdClosed() {
        // Called when a user exits an opened ad overlay.
        try {
            owner.mediationNativeAdCallback.onAdClosed();
        } catch (Throwable e) {
            if(owner.debug) Log.e("AnyManagerGAMCustomNative", "onAdClosed AdMob listener failed", e);
        }
        if(owner.debug) Log.i("AnyManagerGAMCustomNative", "onAdClosed");
    }

}
