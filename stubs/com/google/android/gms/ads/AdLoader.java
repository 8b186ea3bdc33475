// Stand-in for the ads SDK (com.google.android.gms.ads), which no registry serves: only the members
// these adapters and the example host call.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

/** Loads native ads for one ad unit. */
public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        LoadAdError error = MobileAds.takeNextError();
        if (error != null) {
            builder.adListener.onAdFailedToLoad(error);
        } else {
            // The native ad is handed back inside loadAd, with no network request, unlike the SDK,
            // which answers later.
            NativeAd nativeAd = new NativeAd(builder.adUnitId, () -> AdListener.tapped(builder.adListener),
                    builder.adListener::onAdImpression);
            builder.nativeAdLoadedListener.onNativeAdLoaded(nativeAd);
        }
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
        private AdListener adListener = new AdListener() { };

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdLoadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
