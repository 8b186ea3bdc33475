/*
 * Tests the Moloco AdmobAdapter through a Host, as the ads SDK would call it. setUp initializes it
 * with an app key and discards that event. Each test then loads a format, checks the callback
 * names from take() and exercises the ad. Covered are app-key choice on initialize, the banner
 * container's pixel size, each format's show sequence and version parsing. So are the failure
 * codes for a missing label, a failed load, a failed show and an official-mode failure, and
 * official mode's testing ad units.
 */
package com.google.ads.mediation.moloco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.bririlor.anymanagermediation.Host;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.moloco.sdk.publisher.Banner;
import com.moloco.sdk.publisher.Moloco;
import com.moloco.sdk.publisher.MolocoAdError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdmobAdapterTest {
    private Host host;
    private AdmobAdapter adapter;

    private static MediationConfiguration appKey(String appKey) {
        // Initialize reads the app key under "parameter", while loads name their ad unit under
        // "label".
        return new MediationConfiguration(Host.parameters("parameter", appKey));
    }

    private MediationInterstitialAdConfiguration interstitial(Bundle parameters, boolean testRequest) {
        return new MediationInterstitialAdConfiguration(host.activity, parameters, testRequest);
    }

    @Before
    public void setUp() {
        host = new Host();
        adapter = new AdmobAdapter();
        adapter.initialize(host.activity, host, List.of(appKey("app-key")));
        // Discards the initialization event so each test starts with an empty list.
        host.take();
    }

    @Test
    public void initializeTakesTheFirstNonEmptyAppKeyAndReportsFailures() {
        // The empty key is skipped in favour of the second configuration; then no parameter at all
        // fails with the missing-appKey message, and a key of only whitespace fails as blank.
        adapter.initialize(host.activity, host, List.of(appKey(""), appKey("app-key")));
        adapter.initialize(host.activity, host, List.of(new MediationConfiguration(Host.parameters())));
        adapter.initialize(host.activity, host, List.of(appKey(" ")));
        assertEquals(List.of("onInitializationSucceeded",
                "onInitializationFailed Initialization failed as there was no `appKey` sent in the `parameter`",
                "onInitializationFailed The app key is blank"), host.take());
    }

    @Test
    public void bannerIsWrappedInA320x50dpContainerAndReportsShownAndClicked() {
        // The ad unit comes from "label", and the requested 320x50 dp sets the container's size.
        adapter.loadBannerAd(new MediationBannerAdConfiguration(host.activity, Host.parameters("label", "unit"), false,
                new AdSize(320, 50)), host.load());
        assertEquals(List.of("onSuccess"), host.take());

        ViewGroup container = (ViewGroup) ((MediationBannerAd) host.ad).getView();
        float density = Resources.getSystem().getDisplayMetrics().density;
        // The container is sized in pixels, e.g. at density 2.0 the 320x50 dp request becomes
        // 640x100, rounded as Int.toPx rounds.
        assertEquals(Math.round(320 * density), container.getLayoutParams().width);
        assertEquals(Math.round(50 * density), container.getLayoutParams().height);
        View banner = container.getChildAt(0);
        assertTrue(banner instanceof Banner);

        // Attaching the container with its own layout params reports impression and open at once,
        // before any click.
        host.activity.setContentView(container, container.getLayoutParams());
        assertEquals(List.of("reportAdImpression", "onAdOpened"), host.take());
        // The click goes to the inner Banner, not the container.
        banner.performClick();
        assertEquals(List.of("reportAdClicked"), host.take());
    }

    @Test
    public void interstitialShowReachesTheCallback() {
        adapter.loadInterstitialAd(interstitial(Host.parameters("label", "unit"), false), host.load());
        assertEquals(List.of("onSuccess"), host.take());

        ((MediationInterstitialAd) host.ad).showAd(host.activity);
        // This interstitial reports its impression before onAdOpened, the reverse of the AdMob and
        // GAM order.
        assertEquals(List.of("reportAdImpression", "onAdOpened", "reportAdClicked", "onAdClosed"), host.take());
    }

    @Test
    public void rewardedShowReachesTheCallbackWithTheDefaultReward() {
        adapter.loadRewardedAd(new MediationRewardedAdConfiguration(host.activity, Host.parameters("label", "unit"), false),
                host.load());
        assertEquals(List.of("onSuccess"), host.take());

        ((MediationRewardedAd) host.ad).showAd(host.activity);
        assertEquals(List.of("reportAdImpression", "onAdOpened", "onVideoStart", "onVideoComplete", "onUserEarnedReward",
                "reportAdClicked", "onAdClosed"), host.take());
        // The callback receives the SDK's shared default reward object, checked by identity.
        assertSame(RewardItem.DEFAULT_REWARD, host.reward);
    }

    @Test
    public void versionsStripASuffixAndFoldAFourthPart() {
        assertEquals("3.6.100", adapter.getVersionInfo().toString());
        assertEquals(MobileAds.getVersion().toString(), adapter.getSDKVersionInfo().toString());
        try {
            AdmobAdapter.Companion.setADAPTER_VERSION("1.2.3.4-beta");
            // The "-beta" suffix is dropped first, so 3 and 4 fold into 3 × 100 + 4 = 304.
            assertEquals("1.2.304", adapter.getVersionInfo().toString());
            AdmobAdapter.Companion.setADAPTER_VERSION("1.2");
            // A two-part version is not parsed and reads as 0.0.0.
            assertEquals("0.0.0", adapter.getVersionInfo().toString());
        } finally {
            // ADAPTER_VERSION lives on the companion, so it is restored in finally to keep later
            // tests on the default.
            AdmobAdapter.Companion.setADAPTER_VERSION("3.6.1.0");
        }
    }

    @Test
    public void noLabelFailsWith102AndAFailedLoadWith103() {
        // This bundle has only "parameter" and no "label", so the load fails with 102.
        adapter.loadInterstitialAd(interstitial(Host.parameters("parameter", "app-key"), false), host.load());
        // The next Moloco load fails, which the adapter reports as 103.
        Moloco.nextError = new MolocoAdError("No fill");
        adapter.loadInterstitialAd(interstitial(Host.parameters("label", "unit"), false), host.load());
        assertEquals(List.of("onFailure 102", "onFailure 103"), host.take());
    }

    @Test
    public void showNeedsAnActivityAndAFailedShowReports106() {
        adapter.loadInterstitialAd(interstitial(Host.parameters("label", "unit"), false), host.load());
        MediationInterstitialAd ad = (MediationInterstitialAd) host.ad;
        // A Context that is not an Activity makes showAd throw instead of reporting through the
        // callback.
        assertThrows(IllegalArgumentException.class, () -> ad.showAd(RuntimeEnvironment.getApplication()));

        // A failed show reports 106 with the message checked below; the earlier onSuccess is still
        // in the list.
        Moloco.nextError = new MolocoAdError("Cannot show");
        ad.showAd(host.activity);
        assertEquals(List.of("onSuccess", "onAdFailedToShow 106"), host.take());
        assertEquals("Interstitial Ad failed to be shown", host.error.getMessage());
    }

    @Test
    public void officialModeLoadsTestRequestsFromTheTestingUnitsWithABidToken() {
        // While officialMode is set, test requests load from the adapter's testing ad units rather
        // than "unit".
        adapter.officialMode = true;
        Bundle parameters = Host.parameters("label", "unit");
        adapter.loadBannerAd(new MediationBannerAdConfiguration(host.activity, parameters, true, new AdSize(320, 50)),
                host.load());
        adapter.loadInterstitialAd(interstitial(parameters, true), host.load());
        adapter.loadRewardedAd(new MediationRewardedAdConfiguration(host.activity, parameters, true), host.load());
        assertEquals(List.of("onSuccess", "onSuccess", "onSuccess"), host.take());

        // The last three log lines under the Moloco tag are the three requests, in the order
        // banner, interstitial, rewarded.
        List<ShadowLog.LogItem> requests = ShadowLog.getLogsForTag("Moloco");
        String[] testingUnits = {AdmobAdapter.OFFICIAL_ADAPTER_TESTING_BANNER_ID,
                AdmobAdapter.OFFICIAL_ADAPTER_TESTING_INTERSTITIAL_ID, AdmobAdapter.OFFICIAL_ADAPTER_TESTING_REWARDED_ID};
        for (int i = 0; i < 3; i++) {
            String request = requests.get(requests.size() - 3 + i).msg;
            // The trailing space makes the id match exactly, so a unit id that merely starts with
            // the testing id does not pass.
            assertTrue(request, request.contains("adUnitId=" + testingUnits[i] + " "));
            // Each request must end with a non-empty bidToken.
            assertTrue(request, request.matches(".* bidToken=\\S+"));
        }

        Moloco.nextError = new MolocoAdError("No signal");
        // With the next Moloco call set to fail, this non-test load in official mode reports 104.
        adapter.loadInterstitialAd(interstitial(parameters, false), host.load());
        assertEquals(List.of("onFailure 104"), host.take());
    }
}
