/*
 * Relays the shown interstitial's full-screen events to the MediationInterstitialAdCallback held
 * by the interstitial object. It reaches that callback through the load callback that created it,
 * and that field is filled only when onSuccess in AnyManagerInterstitialLoadCallback returns. Each
 * relayed call sits in a catch; failures are logged regardless of debug except for clicks, where
 * logging depends on debug.
 */
package com.bririlor.anymanagermediation;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class AnyManagerInterstitialFullScreenCallback extends FullScreenContentCallback {
  private static final String TAG = "AnyManagerAdMobCustomInterstitial";

  /**
   * Kept only to reach the interstitial object, whose debug flag and interstitialAdCallback are
   * read on each event.
   */
  final AnyManagerInterstitialLoadCallback loadCallback;

  AnyManagerInterstitialFullScreenCallback(AnyManagerInterstitialLoadCallback interstitialLoadCallback) {
    loadCallback = interstitialLoadCallback;
  }

  @Override
  public void onAdDismissedFullScreenContent() {
    super.onAdDismissedFullScreenContent();
    if(loadCallback.interstitial.debug) {
      Log.i(TAG, "onAdDismissedFullScreenContent");
    }

    // Dismissal is reported to the SDK as onAdClosed, and this error log is written even when
    // debug is false.
    try {
      loadCallback.interstitial.interstitialAdCallback.onAdClosed(); // Fire the required callback
    } catch (Throwable t) {
      Log.e(TAG, "onAdDismissedFullScreenContent GAM listener failed", t);
    }
  }

  @Override
  public void onAdFailedToShowFullScreenContent(AdError adError) {
    super.onAdFailedToShowFullScreenContent(adError);
    if(loadCallback.interstitial.debug) {
      Log.i(TAG, "onAdFailedToShow with error: " + adError);
    }

    try {
      // Fire the required callback
      loadCallback.interstitial.interstitialAdCallback.onAdFailedToShow(adError);
    } catch (Throwable t) {
      Log.e(TAG, "onAdFailedToShowFullScreenContent GAM listener failed", t);
    }
  }

  @Override
  public void onAdImpression() {
    super.onAdImpression();
    if(loadCallback.interstitial.debug) {
      Log.i(TAG, "onAdImpression");
    }

    try {
      // Fire the required callback
      loadCallback.interstitial.interstitialAdCallback.reportAdImpression();
    } catch (Throwable t) {
      Log.e(TAG, "onAdImpression GAM listener failed", t);
    }
  }

  @Override
  public void onAdShowedFullScreenContent() {
    // Called when ad is shown.
    super.onAdShowedFullScreenContent();
    if(loadCallback.interstitial.debug) {
      Log.i(TAG, "onAdShowedFullScreenContent");
    }

    // Showing the full-screen content is reported to the SDK as the ad opening.
    try {
      // Fire the required callback
      loadCallback.interstitial.interstitialAdCallback.onAdOpened();
    } catch (Throwable t) {
      Log.e(TAG, "onAdShowedFullScreenContent GAM listener failed", t);
    }
  }

  @Override
  public void onAdClicked() {
    super.onAdClicked();
    if(loadCallback.interstitial.debug) {
      Log.i(TAG, "onAdClicked");
    }

    try {
      // Fire the required callback
      loadCallback.interstitial.interstitialAdCallback.reportAdClicked();
    } catch (Throwable t) {
      if(loadCallback.interstitial.debug) {
        Log.e(TAG, "onAdClicked GAM listener failed", t);
      }
    }
  }
}
