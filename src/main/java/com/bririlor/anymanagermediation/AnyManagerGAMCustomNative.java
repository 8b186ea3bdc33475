/*
 * Adapts a mediation native-ad request into an Ad Manager native load. loadAd reads the ad unit
 * from the server parameter "parameter", then builds an AdLoader whose two listeners both receive
 * this object and share its package-visible fields. The loaded listener stores the ad, a mapper
 * and the callback returned by onSuccess. The ad listener sends load failures to
 * mediationAdLoadCallback and clicks, impressions, opens and closes to mediationNativeAdCallback,
 * so those events rely on a success having set it first. Set debug before loadAd for it to cover
 * the whole load.
 */
package com.bririlor.anymanagermediation;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.nativead.NativeAd;

public class AnyManagerGAMCustomNative{

    private final String TAG = "AnyManagerGAMCustomNative";
    public boolean debug=false;

    private final MediationNativeAdConfiguration mediationNativeAdConfiguration;
    final MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> mediationAdLoadCallback;
    /**
     * Stays null until the loaded listener assigns the value returned by onSuccess.
     */
    MediationNativeAdCallback mediationNativeAdCallback;

    NativeAd mNativeAd;
    AnyManagerUnifiedNativeAdMapper mapper;

    public AnyManagerGAMCustomNative(
            @NonNull MediationNativeAdConfiguration mediationNativeAdConfiguration,
            @NonNull MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> callback) {
        this.mediationNativeAdConfiguration = mediationNativeAdConfiguration;
        this.mediationAdLoadCallback = callback;
    }

    /**
     * Treats null, the text "null" in any case, and "" as missing. For example, "NULL" gives true,
     * but a single space has length 1 and gives false.
     */
    private static boolean isEmptyAdId(String adId) {
        return adId == null || adId.equalsIgnoreCase("null") || adId.length() == 0;
    }

    public void loadAd() {
        // Bundle.getString returns null when the key is absent, and isEmptyAdId catches that.
        String adUnitId = mediationNativeAdConfiguration.getServerParameters().getString("parameter");
        if (isEmptyAdId(adUnitId)) {
            AnyManagerAdMobCustomEvent.reportNoAdUnitId(mediationAdLoadCallback, TAG, debug);
            return;
        }

        AdLoader adLoader = new AdLoader.Builder(mediationNativeAdConfiguration.getContext(), adUnitId)
                .forNativeAd(new AnyManagerGAMCustomNativeOnAdLoadedListener(this))
                .withAdListener(new AnyManagerGAMCustomNativeAdListener(this))
                .build();
        // Sends a plain request with no targeting or extras set.
        adLoader.loadAd(new AdManagerAdRequest.Builder().build());
    }

}
