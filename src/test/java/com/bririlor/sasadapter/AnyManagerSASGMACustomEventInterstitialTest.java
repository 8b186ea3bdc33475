/*
 * Tests the SAS interstitial adapter through a Host: initialize, load and two shows, the failure
 * codes for bad parameters and SDK load errors, and the version values. Each test checks the
 * callback names with host.take().
 */
package com.bririlor.sasadapter;

import static org.junit.Assert.assertEquals;

import com.bririlor.anymanagermediation.Host;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.smartadserver.android.library.exception.SASAdTimeoutException;
import com.smartadserver.android.library.exception.SASNoAdToDeliverException;
import com.smartadserver.android.library.ui.SASInterstitialManager;
import com.smartadserver.android.library.util.SASConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnyManagerSASGMACustomEventInterstitialTest {
    private final Host host = new Host();
    private final AnyManagerSASGMACustomEventInterstitial adapter = new AnyManagerSASGMACustomEventInterstitial();

    private void load(String parameter) {
        adapter.loadInterstitialAd(
                new MediationInterstitialAdConfiguration(host.activity, Host.parameters("parameter", parameter), false),
                host.load());
    }

    @Test
    public void initializeThenLoadConfiguresTheSdkAndShowReachesTheCallback() {
        // The configuration carries no parameters at all, and initialization still reports
        // success.
        List<MediationConfiguration> configurations = Collections.singletonList(new MediationConfiguration(Host.parameters()));
        adapter.initialize(host.activity, host, configurations);
        assertEquals(List.of("onInitializationSucceeded"), host.take());

        load("1234/home/5678/sports");
        // After a load, the shared SAS configuration reports itself configured.
        assertEquals(true, SASConfiguration.getSharedInstance().isConfigured());
        assertEquals(List.of("onSuccess"), host.take());
        // Initializing again after a load still reports success.
        adapter.initialize(host.activity, host, configurations);
        assertEquals(List.of("onInitializationSucceeded"), host.take());

        adapter.showAd(host.activity);
        assertEquals(List.of("onAdOpened", "reportAdClicked", "onAdClosed"), host.take());
        // A second show of the same load fails with code 0 and the fixed message checked below.
        adapter.showAd(host.activity);
        assertEquals(List.of("onAdFailedToShow 0"), host.take());
        assertEquals("Could not display interstitial ad", host.error.getMessage());
    }

    @Test
    public void loadErrorsMapToTheirCodes() {
        // Missing, empty, a non-numeric first part, only two parts and a non-numeric third part
        // each fail with code 1, while three numeric parts reach the SDK below.
        for (String parameter : new String[] {null, "", "site/home/5678", "1234/home", "1234/home/format"}) {
            load(parameter);
            assertEquals(parameter, List.of("onFailure 1"), host.take());
        }

        SASInterstitialManager.nextLoadError = new SASNoAdToDeliverException("none");
        load("1234/home/5678");
        SASInterstitialManager.nextLoadError = new SASAdTimeoutException("late");
        load("1234/home/5678");
        SASInterstitialManager.nextLoadError = new IllegalStateException("broken");
        load("1234/home/5678");
        // SDK load errors map as: no ad to deliver gives 3, timeout gives 2, any other exception
        // gives 0 and keeps its own message.
        assertEquals(List.of("onFailure 3", "onFailure 2", "onFailure 0"), host.take());
        assertEquals("broken", host.error.getMessage());
    }

    @Test
    public void versionsFoldTheAdaptersFourthPartAndReadTheSdks() {
        // The adapter's fourth version part folds into micro, and the SDK version is read from the
        // SAS library, here 7.25.1.
        assertEquals("2.2.100", adapter.getVersionInfo().toString());
        assertEquals("7.25.1", adapter.getSDKVersionInfo().toString());
    }
}
