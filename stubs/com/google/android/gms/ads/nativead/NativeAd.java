// Stand-in for the ads SDK (com.google.android.gms.ads), which no registry serves: only the members
// these adapters and the example host call.
package com.google.android.gms.ads.nativead;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

/** A native ad whose assets are made from the ad unit it was loaded for. */
public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public static class Image {
        private final Uri uri;

        public Image(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }

        @Override
        public String toString() {
            return uri.toString();
        }
    }

    private final String adUnitId;
    private final Runnable click;
    private final Runnable impression;

    /**
     * The SDK's NativeAd is abstract and only the SDK builds one; this stub's assets are fixed
     * text made from the ad unit id.
     */
    public NativeAd(String adUnitId, Runnable click, Runnable impression) {
        this.adUnitId = adUnitId;
        this.click = click;
        this.impression = impression;
    }

    public String getHeadline() {
        return "Ad of " + adUnitId;
    }

    public String getBody() {
        return "Native ad served for ad unit " + adUnitId;
    }

    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return new Image(Uri.parse("ad://" + adUnitId + "/icon.png"));
    }

    public List<Image> getImages() {
        return Collections.singletonList(new Image(Uri.parse("ad://" + adUnitId + "/image.png")));
    }

    public String getAdvertiser() {
        return "Advertiser of " + adUnitId;
    }

    public String getPrice() {
        return "0";
    }

    public String getStore() {
        return "Store of " + adUnitId;
    }

    public Double getStarRating() {
        return 5.0;
    }

    public void recordImpression() {
        impression.run();
    }

    public void performClick() {
        click.run();
    }
}
