/*
 * Every callback method appends its name to events, with the error code for failures, and keeps
 * the last AdError or RewardItem in error or reward. load() gives a fresh load callback on each
 * call; it stores the ad in ad and returns this host as the ad's callback. take() drains the main
 * looper, then returns and clears the list. Tests therefore act, call take(), and compare the
 * names with the order they expect.
 */
package com.bririlor.anymanagermediation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardItem;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The ads SDK's side in tests: records every call an adapter makes on the host's callbacks. */
public class Host implements MediationBannerAdCallback, MediationRewardedAdCallback, MediationNativeAdCallback,
        InitializationCompleteCallback {
    /**
     * Grows until take() clears it; failure entries read as the name, a space and the error code.
     */
    public final List<String> events = new ArrayList<>();
    /**
     * Created and resumed once per Host; used as the Context for configurations and as the window
     * that banner views are attached to.
     */
    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * The last ad any of this host's load callbacks received; a later failure does not reset it.
     */
    public Object ad;
    public AdError error;
    public RewardItem reward;

    /** A load callback whose onSuccess keeps the ad and hands back this host. */
    @SuppressWarnings("unchecked")
    public <AdT, CallbackT> MediationAdLoadCallback<AdT, CallbackT> load() {
        return new MediationAdLoadCallback<AdT, CallbackT>() {
            // Returning Host.this makes the adapter report the ad's later events into the same
            // events list.
            public CallbackT onSuccess(AdT mediationAd) {
                ad = mediationAd;
                events.add("onSuccess");
                return (CallbackT) Host.this;
            }

            public void onFailure(AdError adError) {
                error = adError;
                events.add("onFailure " + adError.getCode());
            }
        };
    }

    /**
     * Takes keys and values alternately, e.g. ("parameter", "unit") gives one entry; a null value
     * is stored as null, no arguments give an empty bundle, and an odd count throws on the missing
     * value.
     */
    public static Bundle parameters(String... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return bundle;
    }

    /** The events since the last call, for asserting one step at a time. */
    public List<String> take() {
        // Draining first lets events posted to the main looper land before the snapshot.
        shadowOf(Looper.getMainLooper()).idle();
        // Copies before clearing, so the returned list does not change with later events.
        List<String> taken = new ArrayList<>(events);
        events.clear();
        return taken;
    }

    public void onInitializationSucceeded() { events.add("onInitializationSucceeded"); }
    public void onInitializationFailed(String message) { events.add("onInitializationFailed " + message); }
    public void reportAdClicked() { events.add("reportAdClicked"); }
    public void reportAdImpression() { events.add("reportAdImpression"); }
    public void onAdOpened() { events.add("onAdOpened"); }
    public void onAdClosed() { events.add("onAdClosed"); }
    public void onAdFailedToShow(AdError adError) { events.add("onAdFailedToShow " + adError.getCode()); error = adError; }
    public void onVideoStart() { events.add("onVideoStart"); }
    public void onVideoComplete() { events.add("onVideoComplete"); }
    public void onUserEarnedReward(RewardItem rewardItem) { events.add("onUserEarnedReward"); reward = rewardItem; }
}
