/*
 * Loads a banner through AdManagerAdView and acts as that view's AdListener, turning its events
 * into mediation banner calls. loadAd checks the ad unit id, builds and configures the view, and
 * starts the request. onAdLoaded hands this object to onSuccess and keeps the
 * MediationBannerAdCallback it returns. Click, impression, open and close events are forwarded
 * only while that callback is set, and onAdClosed clears it after forwarding. A load failure goes
 * straight to the load callback, because no banner callback exists yet at that point.
 */
package com.bririlor.anymanagermediation;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

public class AnyManagerGAMCustomBanner extends AdListener implements MediationBannerAd {

    private final String TAG = "AnyManagerGAMCustomBanner";
    /**
     * When false, this class writes no log lines.
     */
    public boolean debug = false;

    private final MediationBannerAdConfiguration mediationBannerAdConfiguration;
    private final MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback;
    /**
     * Null until onAdLoaded stores the callback that onSuccess returns, and set back to null after
     * a close has been forwarded. The null checks in the event handlers depend on this.
     */
    private MediationBannerAdCallback bannerAdCallback;

    /**
     * Created in loadAd and returned by getView. It stays null if loadAd stopped on an empty id.
     */
    private AdManagerAdView adView;

    public AnyManagerGAMCustomBanner(MediationBannerAdConfiguration mediationBannerAdConfiguration,
                               MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback) {
        this.mediationBannerAdConfiguration = mediationBannerAdConfiguration;
        this.mediationAdLoadCallback = mediationAdLoadCallback;

    }

    /**
     * Treats null, the empty string and the text "null" in any letter case as no id. For example,
     * "NULL" counts as empty, but a single space does not.
     */
    private static boolean isEmptyAdId(String adId) {
        return (adId == null || adId.equalsIgnoreCase("null") || adId.length() == 0);
    }

    public void loadAd() {
        // The ad unit id is read from the server parameter key "parameter". If it is empty, the
        // failure is handed to the shared helper and no view is created.
        String adUnitId = mediationBannerAdConfiguration.getServerParameters().getString("parameter");
        if (isEmptyAdId(adUnitId)) {
            AnyManagerAdMobCustomEvent.reportNoAdUnitId(mediationAdLoadCallback, TAG, debug);
            return;
        }

        adView = new AdManagerAdView(mediationBannerAdConfiguration.getContext());
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(mediationBannerAdConfiguration.getAdSize());
        // The listener is set before loadAd, so the load result reaches this object.
        adView.setAdListener(this);
        adView.loadAd(new AdManagerAdRequest.Builder().build());
    }

    @Override
    public View getView() {
        // Returns the same view whether or not it has finished loading.
        return adView;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        if (debug)
            Log.i(TAG, "onAdClicked");

        if (bannerAdCallback != null) {
            try {
                bannerAdCallback.reportAdClicked();
            } catch (Throwable e) {
                if (debug)
                    Log.e(TAG, "onAdClicked AdMob listener failed", e);
            }
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        if (debug)
            Log.i(TAG, "onAdClosed");

        if (bannerAdCallback != null) {
            try {
                bannerAdCallback.onAdClosed();
                // This line runs after onAdClosed, so if that call throws, the callback stays set
                // and later events are still forwarded.
                bannerAdCallback = null;
            } catch (Throwable e) {
                if (debug)
                    Log.e(TAG, "onAdClose AdMob callback failed", e);
            }
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        if (debug)
            Log.i(TAG, "Ad Failed to Load with error: " + adError);

        try {
            // No null check is needed here, because the load callback is final and is set in the
            // constructor.
            mediationAdLoadCallback.onFailure(adError);
        } catch (Throwable e) {
            if (debug)
                Log.e(TAG, "onError AdMob listener failed", e);
        }
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        if (debug)
            Log.i(TAG, "onAdImpression");

        if (bannerAdCallback != null) {
            try {
                bannerAdCallback.reportAdImpression();
            } catch (Throwable e) {
                if (debug)
                    Log.e(TAG, "reportAdImpression callback failed", e);
            }
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        if (debug)
            Log.i(TAG, "onAdLoaded");

        try {
            // The callback returned here is the one every later event handler forwards to.
            bannerAdCallback = mediationAdLoadCallback.onSuccess(this);
        } catch (Throwable e) {
            if (debug)
                Log.e(TAG, "onAdLoaded AdMob listener failed", e);
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        if (debug)
            Log.i(TAG, "onAdOpened");

        if (bannerAdCallback != null) {
            try {
                // Forwarded only after a successful load has stored the callback and before a
                // close has cleared it.
                bannerAdCallback.onAdOpened();
            } catch (Throwable e) {
                if (debug)
                    Log.e(TAG, "onAdOpen AdMob listener failed", e);
            }
        }
    }
}
