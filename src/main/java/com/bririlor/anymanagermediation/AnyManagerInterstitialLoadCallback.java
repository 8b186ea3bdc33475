/*
 * Receives the result of InterstitialAd.load started by AnyManagerAdMobCustomInterstitial and
 * passes it on to the SDK's load callback. On success it stores the ad and attaches the
 * full-screen callback before calling onSuccess, keeping the returned interstitial callback on the
 * interstitial object for later events; on failure it clears the stored ad and reports the
 * LoadAdError.
 */
package com.bririlor.anymanagermediation;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

// Load callback for the internal interstitial ad.
class AnyManagerInterstitialLoadCallback extends InterstitialAdLoadCallback {
  private static final String TAG = "AnyManagerAdMobCustomInterstitial";

  final AnyManagerAdMobCustomInterstitial interstitial;

  AnyManagerInterstitialLoadCallback(AnyManagerAdMobCustomInterstitial anyManagerAdMobCustomInterstitial) {
    interstitial = anyManagerAdMobCustomInterstitial;
  }

  public void onAdLoaded(InterstitialAd inAd) {
    super.onAdLoaded(inAd);

    if(interstitial.debug){
      Log.i(TAG,"onAdLoaded");
    }

    // Stored before onSuccess so that the ad is in place if showAd is called once the SDK learns
    // of the load.
    interstitial.mInterstitialAd = inAd;
    inAd.setFullScreenContentCallback(new AnyManagerInterstitialFullScreenCallback(this));
    try {
      interstitial.interstitialAdCallback = interstitial.mediationAdLoadCallback.onSuccess(interstitial); // Fire the required callback
    } catch (Throwable t) {
      if(interstitial.debug){
        Log.e(TAG,"onAdLoaded GAM listener failed", t);
      }
    }
  }

  public void onAdFailedToLoad(LoadAdError loadAdError) {
    super.onAdFailedToLoad(loadAdError);

    if(interstitial.debug){
      Log.e(TAG,"Ad failed to load with error: "+loadAdError);
    }

    try {
      interstitial.mInterstitialAd= null;
      interstitial.mediationAdLoadCallback.onFailure(loadAdError); // Fire the required callback
    } catch (Throwable t) {
      if(interstitial.debug){
        Log.e(TAG,"onAdFailedToLoad GAM listener failed", t);
      }
    }
  }
}
