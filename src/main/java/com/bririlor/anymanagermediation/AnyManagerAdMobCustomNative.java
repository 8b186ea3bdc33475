package com.bririlor.anymanagermediation;

import android.util.Log;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Holds state shared with the native listeners. mediationAdLoadCallback and
 * mediationNativeAdCallback are package-private so those listeners can use them directly.
 */
public class AnyManagerAdMobCustomNative {
    NativeAd mNativeAd;

    // A reference to the callback object for the Google Mobile Ads SDK that we use to notify it of ads
    // unsuccessfully loading.
    final MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> mediationAdLoadCallback;

    // The ad network configuration parameters that are used to request an ad.
    private final MediationNativeAdConfiguration mediationNativeAdConfiguration;

    // A reference to the Google Mobile Ads SDK callback object for native ads that we use to
    // forward native presentation events to the SDK.
    MediationNativeAdCallback mediationNativeAdCallback;

    // Mapper for passing native ad info to the Google Mobile Ads SDK.
    AnyManagerUnifiedNativeAdMapper mapper;

    private final String TAG = "AnyManagerAdMobCustomNative";

    /**
     * Also gates all logging in AnyManagerNativeAdListener, including its logs of callback
     * exceptions.
     */
    public boolean debug = false;

    public AnyManagerAdMobCustomNative(MediationNativeAdConfiguration nativeAdConfiguration, MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> inAdLoadCallback) {
        // Only stores references. Nothing is requested here.
        mediationNativeAdConfiguration = nativeAdConfiguration;
        mediationAdLoadCallback = inAdLoadCallback;
    }

    public void loadAd() {
        String adUnitId = mediationNativeAdConfiguration.getServerParameters().getString("parameter");
        if (AnyManagerAdMobCustomEvent.isEmptyString(adUnitId)) {
            AnyManagerAdMobCustomEvent.reportNoAdUnitId(mediationAdLoadCallback, TAG, debug);
            return;
        }

        AdLoader adLoader = new AdLoader.Builder(mediationNativeAdConfiguration.getContext(), adUnitId)
                .forNativeAd(new AnyManagerNativeAdLoadedListener(this))
                .withAdListener(new AnyManagerNativeAdListener(this))
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
