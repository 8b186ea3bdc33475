/*
 * Each subclass supplies newAdapter, and every test here then runs against that adapter. setUp
 * makes a fresh Host and adapter before each test. The helpers build configurations bound to the
 * host's activity with test requests off. Each test loads through host.load(), reads the ad from
 * host.ad and checks the callback names with host.take(), which first drains the main looper.
 */
package com.bririlor.anymanagermediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.nativead.NativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/** What the AdMob and GAM custom events have in common, run through the adapter as the ads SDK calls it. */
@RunWith(RobolectricTestRunner.class)
public abstract class CustomEventContract {
    /**
     * Both are replaced before every test, so recorded events and loaded ads never carry over
     * between tests.
     */
    Host host;
    Adapter adapter;

    /**
     * Called from setUp before each test.
     */
    abstract Adapter newAdapter();

    @Before
    public void setUp() {
        host = new Host();
        adapter = newAdapter();
    }

    MediationBannerAdConfiguration banner(Bundle parameters) {
        // Every banner here requests 320x50 dp.
        return new MediationBannerAdConfiguration(host.activity, parameters, false, new AdSize(320, 50));
    }

    MediationInterstitialAdConfiguration interstitial(Bundle parameters) {
        return new MediationInterstitialAdConfiguration(host.activity, parameters, false);
    }

    MediationRewardedAdConfiguration rewarded(Bundle parameters) {
        return new MediationRewardedAdConfiguration(host.activity, parameters, false);
    }

    MediationNativeAdConfiguration nativeAd(Bundle parameters) {
        return new MediationNativeAdConfiguration(host.activity, parameters, false);
    }

    @Test
    public void initializeReportsSuccess() {
        // An empty configuration list still ends in success.
        adapter.initialize(host.activity, host, Collections.emptyList());
        assertEquals(List.of("onInitializationSucceeded"), host.take());
    }

    @Test
    public void bannerViewEventsReachTheBannerCallbackUntilClosed() {
        adapter.loadBannerAd(banner(Host.parameters("parameter", "unit")), host.load());
        assertEquals(List.of("onSuccess"), host.take());

        // host.ad holds whatever the adapter passed to onSuccess.
        View view = ((MediationBannerAd) host.ad).getView();
        assertTrue(view instanceof AdView);
        // Attaching the view produces the impression; the take after the load showed none before
        // it.
        host.activity.setContentView(view);
        assertEquals(List.of("reportAdImpression"), host.take());
        // One click yields click, open and close, in that order.
        view.performClick();
        assertEquals(List.of("reportAdClicked", "onAdOpened", "onAdClosed"), host.take());
        // After onAdClosed, a further click reports nothing, which is the "until closed" in the
        // test name.
        view.performClick();
        assertEquals(List.of(), host.take());
    }

    @Test
    public void interstitialShowReachesTheInterstitialCallback() {
        adapter.loadInterstitialAd(interstitial(Host.parameters("parameter", "unit")), host.load());
        assertEquals(List.of("onSuccess"), host.take());

        ((MediationInterstitialAd) host.ad).showAd(host.activity);
        // One showAd runs the whole lifecycle; here the ad opens before its impression is
        // reported.
        assertEquals(List.of("onAdOpened", "reportAdImpression", "reportAdClicked", "onAdClosed"), host.take());
    }

    @Test
    public void rewardedShowReachesTheRewardedCallbackWithTheReward() {
        adapter.loadRewardedAd(rewarded(Host.parameters("parameter", "unit")), host.load());
        assertEquals(List.of("onSuccess"), host.take());

        ((MediationRewardedAd) host.ad).showAd(host.activity);
        // The reward comes between impression and click, and onVideoComplete is not part of this
        // sequence.
        assertEquals(List.of("onAdOpened", "onVideoStart", "reportAdImpression", "onUserEarnedReward",
                "reportAdClicked", "onAdClosed"), host.take());
        // The reward's type equals the ad unit id and its amount is 1.
        assertEquals("unit", host.reward.getType());
        assertEquals(1, host.reward.getAmount());
    }

    @Test
    public void nativeMapperCarriesTheLoadedAdsAssetsAndReportsItsEvents() {
        adapter.loadNativeAd(nativeAd(Host.parameters("parameter", "unit")), host.load());
        assertEquals(List.of("onSuccess"), host.take());

        AnyManagerUnifiedNativeAdMapper mapper = (AnyManagerUnifiedNativeAdMapper) host.ad;
        // A NativeAd built from the same unit id gives the expected assets, so the check holds
        // only if loading a unit yields the same assets each time; icon and images are compared by
        // their text.
        NativeAd loaded = new NativeAd("unit", null, null);
        assertEquals(List.of(loaded.getHeadline(), loaded.getBody(), loaded.getCallToAction(), loaded.getIcon().toString(),
                        loaded.getImages().toString(), loaded.getAdvertiser(), loaded.getPrice(), loaded.getStore(),
                        loaded.getStarRating()),
                List.of(mapper.getHeadline(), mapper.getBody(), mapper.getCallToAction(), mapper.getIcon().toString(),
                        mapper.getImages().toString(), mapper.getAdvertiser(), mapper.getPrice(), mapper.getStore(),
                        mapper.getStarRating()));

        // Impression and click go through the mapper to the loaded ad, whose listener reports
        // them, and the click also brings open and close.
        mapper.recordImpression();
        mapper.handleClick(new View(host.activity));
        assertEquals(List.of("reportAdImpression", "reportAdClicked", "onAdOpened", "onAdClosed"), host.take());
    }

    @Test
    public void anEmptyAdUnitFailsEveryFormatWithoutALoad() {
        // A missing value, an empty one and the text null in either case all count as no ad unit.
        for (String adUnitId : new String[] {null, "", "null", "NULL"}) {
            Bundle parameters = Host.parameters("parameter", adUnitId);
            adapter.loadBannerAd(banner(parameters), host.load());
            adapter.loadInterstitialAd(interstitial(parameters), host.load());
            adapter.loadRewardedAd(rewarded(parameters), host.load());
            adapter.loadNativeAd(nativeAd(parameters), host.load());
            // The ad unit value is the assertion message, so a failure names the input that
            // produced it.
            assertEquals(adUnitId, Collections.nCopies(4, "onFailure 1"), host.take());
        }
    }

    @Test
    public void aFailedBannerOrNativeLoadReachesOnFailure() {
        // Set before each of the two loads; both must report code 3.
        MobileAds.nextError = new LoadAdError(3, "No fill", "test");
        adapter.loadBannerAd(banner(Host.parameters("parameter", "unit")), host.load());
        MobileAds.nextError = new LoadAdError(3, "No fill", "test");
        adapter.loadNativeAd(nativeAd(Host.parameters("parameter", "unit")), host.load());
        assertEquals(List.of("onFailure 3", "onFailure 3"), host.take());
    }
}
