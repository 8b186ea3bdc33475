/*
 * Runs the shared custom-event contract against the GAM adapter. It adds checks for the versions
 * it reports and for what a failed reload does to the Ad Manager ad it stored.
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

public class AnyManagerGAMCustomEventTest extends CustomEventContract {
    @Override
    Adapter newAdapter() {
        return new AnyManagerGAMCustomEvent();
    }

    @Test
    public void versionFoldsTheFourthPartIntoMicro() {
        // The adapter's fourth version part is folded into micro, which is why its micro reads 100
        // while the SDK's reads 1.
        assertEquals("2.2.100", adapter.getVersionInfo().toString());
        assertEquals("2.2.1", adapter.getSDKVersionInfo().toString());
    }

    @Test
    public void aFailedReloadClearsTheStoredAd() {
        AnyManagerGAMCustomInterstitial interstitial =
                new AnyManagerGAMCustomInterstitial(interstitial(Host.parameters("parameter", "unit")), host.load());
        interstitial.loadAd();
        assertNotNull(interstitial.mAdManagerInterstitialAd);
        // Makes the next load fail with code 3, so the reload must clear the interstitial stored
        // by the first load.
        MobileAds.nextError = new LoadAdError(3, "No fill", "test");
        interstitial.loadAd();
        assertNull(interstitial.mAdManagerInterstitialAd);

        AnyManagerGAMCustomRewarded rewarded =
                new AnyManagerGAMCustomRewarded(rewarded(Host.parameters("parameter", "unit")), host.load());
        rewarded.loadAd();
        assertNotNull(rewarded.mAdManagerRewardedAd);
        MobileAds.nextError = new LoadAdError(3, "No fill", "test");
        rewarded.loadAd();
        assertNull(rewarded.mAdManagerRewardedAd);

        // Each custom ad gets its own load callback but the same host, so the four outcomes come
        // back in call order.
        assertEquals(List.of("onSuccess", "onFailure 3", "onSuccess", "onFailure 3"), host.take());
    }
}
