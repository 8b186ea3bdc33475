/*
 * Runs the shared custom-event contract against the AdMob adapter. It adds checks for the versions
 * it reports and for what a failed reload does to the ad it stored.
 */
package com.bririlor.anymanagermediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.mediation.Adapter;

import org.junit.Test;

import java.util.List;

public class AnyManagerAdMobCustomEventTest extends CustomEventContract {
    @Override
    Adapter newAdapter() {
        return new AnyManagerAdMobCustomEvent();
    }

    @Test
    public void versionsAre221() {
        // Unlike the GAM adapter, the AdMob adapter's version shows no fourth part folded into
        // micro.
        assertEquals("2.2.1", adapter.getVersionInfo().toString());
        assertEquals("2.2.1", adapter.getSDKVersionInfo().toString());
    }

    @Test
    public void aFailedReloadClearsTheStoredAd() {
        AnyManagerAdMobCustomInterstitial interstitial =
                new AnyManagerAdMobCustomInterstitial(interstitial(Host.parameters("parameter", "unit")), host.load());
        interstitial.loadAd();
        assertNotNull(interstitial.mInterstitialAd);
        // nextError makes the following load fail with code 3; the second loadAd must then leave
        // the field null rather than keep the first ad.
        MobileAds.nextError = new LoadAdError(3, "No fill", "test");
        interstitial.loadAd();
        assertNull(interstitial.mInterstitialAd);

        AnyManagerAdMobCustomRewarded rewarded =
                new AnyManagerAdMobCustomRewarded(rewarded(Host.parameters("parameter", "unit")), host.load());
        rewarded.loadAd();
        assertNotNull(rewarded.mRewardedAd);
        MobileAds.nextError = new LoadAdError(3, "No fill", "test");
        rewarded.loadAd();
        assertNull(rewarded.mRewardedAd);

        // Both custom ads report into the same host, so the four outcomes come back in call order.
        assertEquals(List.of("onSuccess", "onFailure 3", "onSuccess", "onFailure 3"), host.take());
    }
}
