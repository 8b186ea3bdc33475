// Stand-in for the ads SDK (com.google.android.gms.ads), which no registry serves: only the members
// these adapters and the example host call.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner view of the ad size. It reports its impression once loaded and attached to a window,
 * and a tap as clicked, opened and closed.
 */
public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener = new AdListener() { };
    private boolean loaded;
    private boolean impressionReported;

    public AdView(Context context) {
        super(context);
        setOnClickListener(view -> {
            if (loaded) {
                AdListener.tapped(adListener);
            }
        });
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The result comes back inside this call with no network request, unlike the SDK, which
     * reports it to the listener later.
     */
    public void loadAd(AdRequest request) {
        LoadAdError error = MobileAds.takeNextError();
        // This stub reports a missing ad unit id or ad size through onAdFailedToLoad, where the
        // SDK throws IllegalStateException.
        if (error == null && (adUnitId == null || adSize == null)) {
            error = new LoadAdError(1, "The ad unit id and ad size must be set before loadAd", "com.google.android.gms.ads");
        }
        if (error != null) {
            adListener.onAdFailedToLoad(error);
            return;
        }
        loaded = true;
        adListener.onAdLoaded();
        reportImpression();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportImpression();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (adSize == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(adSize.getWidthInPixels(getContext()), adSize.getHeightInPixels(getContext()));
        }
    }

    private void reportImpression() {
        if (loaded && !impressionReported && isAttachedToWindow()) {
            impressionReported = true;
            adListener.onAdImpression();
        }
    }
}
