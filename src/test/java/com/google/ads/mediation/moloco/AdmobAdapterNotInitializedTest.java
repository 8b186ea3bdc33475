/*
 * Checks loads before the SDK has been initialized. A direct create reports a failure, the
 * adapter's first load fails but starts the SDK, and the second load then succeeds.
 */
package com.google.ads.mediation.moloco;

import static org.junit.Assert.assertEquals;

import com.bririlor.anymanagermediation.Host;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.moloco.sdk.publisher.AdFormatType;
import com.moloco.sdk.publisher.Moloco;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** In a class of its own: the SDK stays initialized for the rest of the JVM once started. */
@RunWith(RobolectricTestRunner.class)
public class AdmobAdapterNotInitializedTest {
    @Test
    public void beforeInitializationNoAdIsCreatedAndALoadStartsTheSdk() {
        Host host = new Host();
        AdmobAdapter adapter = new AdmobAdapter();
        MediationInterstitialAdConfiguration configuration = new MediationInterstitialAdConfiguration(host.activity,
                Host.parameters("parameter", "app-key", "label", "unit"), false);

        // Creating an interstitial before initialization reaches this callback, which reports code
        // 102.
        Moloco.INSTANCE.createInterstitial("unit", new InterstitialCreateCallback(adapter, configuration, "unit",
                host.activity, host.load(), null, AdFormatType.INTERSTITIAL));
        // The first load fails with 101 but starts the SDK, so the same load repeated succeeds.
        adapter.loadInterstitialAd(configuration, host.load());
        adapter.loadInterstitialAd(configuration, host.load());
        // All three callbacks record into one host, so the outcomes arrive in call order.
        assertEquals(List.of("onFailure 102", "onFailure 101", "onSuccess"), host.take());
    }
}
