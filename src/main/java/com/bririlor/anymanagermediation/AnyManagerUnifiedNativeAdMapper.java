/*
 * Turns a loaded NativeAd into the mapper form the mediation SDK reads. The constructor reads
 * every asset from the ad once, and recordImpression and handleClick forward to that same ad.
 */
package com.bririlor.anymanagermediation;

import android.view.View;

import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Carries the assets of a loaded NativeAd so the Google Mobile Ads SDK can render it, and hands the
 * impressions and clicks it records back to that ad, whose AdListener reports them.
 */
public class AnyManagerUnifiedNativeAdMapper extends UnifiedNativeAdMapper {
    /**
     * Kept only so impressions and clicks can be forwarded.
     */
    private final NativeAd nativeAd;

    public AnyManagerUnifiedNativeAdMapper(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        setHeadline(nativeAd.getHeadline());
        setBody(nativeAd.getBody());
        setCallToAction(nativeAd.getCallToAction());
        setIcon(nativeAd.getIcon());
        setImages(nativeAd.getImages());
        setAdvertiser(nativeAd.getAdvertiser());
        setPrice(nativeAd.getPrice());
        setStore(nativeAd.getStore());
        setStarRating(nativeAd.getStarRating());
    }

    @Override
    public void recordImpression() {
        nativeAd.recordImpression();
    }

    @Override
    public void handleClick(View view) {
        // The clicked view is ignored, so any click counts as a click on the whole ad.
        nativeAd.performClick();
    }
}
