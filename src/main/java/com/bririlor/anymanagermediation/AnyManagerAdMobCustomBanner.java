/*
 * Loads a banner for the Google Mobile Ads mediation adapter by building an AdView for the ad unit
 * id found in the "parameter" server parameter, and relays that view's events to the SDK. loadAd
 * starts the request with this object as the AdView's listener, so the result comes back through
 * onAdLoaded or onAdFailedToLoad. A successful load hands this object to the load callback, and
 * the MediationBannerAdCallback it returns is kept to receive later open, click, impression and
 * close events. Each relayed call is wrapped in a catch, so an exception from the SDK side is only
 * logged, and only when debug is true.
 */
package com.bririlor.anymanagermediation;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

public class AnyManagerAdMobCustomBanner extends AdListener implements MediationBannerAd {
    private final MediationBannerAdConfiguration mediationBannerAdConfiguration;
    /**
     * Set only by onAdLoaded from the value onSuccess returns, and cleared by onAdClosed; while it
     * is null, the event handlers forward nothing.
     */
    private MediationBannerAdCallback bannerAdCallback;
    private final String TAG = "AnyManagerAdMobCustomBanner";
    private final MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback;
    /**
     * Public and false by default; every Log call in this class is gated on it, including those in
     * the catch blocks.
     */
    public boolean debug = false;

    /**
     * Stays null when loadAd returns early for a missing ad unit id, so getView then returns null.
     */
    private AdView mAdView;

    public AnyManagerAdMobCustomBanner(MediationBannerAdConfiguration mediationBannerAdConfiguration, MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback) {
        this.mediationBannerAdConfiguration = mediationBannerAdConfiguration;
        this.mediationAdLoadCallback = mediationAdLoadCallback;
    }

    public void loadAd() {
        // The ad unit id comes from the "parameter" key; a null, empty or "null" (any case) value
        // fails the load through reportNoAdUnitId before any AdView exists.
        String adUnitId = mediationBannerAdConfiguration.getServerParameters().getString("parameter");
        if (AnyManagerAdMobCustomEvent.isEmptyString(adUnitId)) {
            AnyManagerAdMobCustomEvent.reportNoAdUnitId(mediationAdLoadCallback, TAG, debug);
            return;
        }

        mAdView = new AdView(mediationBannerAdConfiguration.getContext());
        mAdView.setAdUnitId(adUnitId);
        mAdView.setAdSize(mediationBannerAdConfiguration.getAdSize());
        // The listener must be registered before loadAd so that the load result reaches onAdLoaded
        // or onAdFailedToLoad below.
        mAdView.setAdListener(this);
        mAdView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public View getView() {
        return mAdView;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        if (debug) {
            Log.i(TAG, "onAdLoaded");
        }

        // If onSuccess throws, bannerAdCallback keeps its earlier value, normally null, so open,
        // click, impression and close events are then not forwarded.
        try {
            bannerAdCallback = mediationAdLoadCallback.onSuccess(this); // Fire the required callback
        } catch (Throwable t) {
            if (debug) {
                Log.e(TAG, "onAdLoaded GAM listener failed", t);
            }
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        if (debug) {
            Log.i(TAG, "Ad Failed to Load with error: " + adError);
        }

        try {
            mediationAdLoadCallback.onFailure(adError); // Fire the required callback
        } catch (Throwable t) {
            if (debug) {
                Log.e(TAG, "onError GAM listener failed", t);
            }
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        if (debug) {
            Log.i(TAG, "onAdOpened");
        }

        try {
            // Fire the required callback
            if (bannerAdCallback != null) {
                bannerAdCallback.onAdOpened();
            }
        } catch (Throwable t) {
            if (debug) {
                Log.e(TAG, "onAdOpen GAM listener failed", t);
            }
        }
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        if (debug) {
            Log.i(TAG, "onAdClicked");
        }

        if (bannerAdCallback != null) {
            try {
                // Fire the required callback
                bannerAdCallback.reportAdClicked();
            } catch (Throwable t) {
                if (debug) {
                    Log.e(TAG, "onAdClicked GAM listener failed", t);
                }
            }
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        if (debug) {
            Log.i(TAG, "onAdClosed");
        }

        if (bannerAdCallback != null) {
            try {
                // Fire the required callback
                bannerAdCallback.onAdClosed();
                // After a close, later opens, clicks and impressions from the same AdView are
                // dropped until onAdLoaded runs again and stores a new callback.
                bannerAdCallback = null;
            } catch (Throwable t) {
                if (debug) {
                    Log.e(TAG, "onAdClose GAM callback failed", t);
                }
            }
        }
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        if (debug) {
            Log.i(TAG, "onAdImpression");
        }
        if (bannerAdCallback != null) {
            try {
                // Fire the required callback
                bannerAdCallback.reportAdImpression();
            } catch (Throwable t) {
                if (debug) {
                    Log.e(TAG, "reportAdImpression GAM callback failed", t);
                }
            }
        }
    }
}
