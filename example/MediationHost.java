/*
 * Drives one mediation adapter the way the ads SDK would, under Robolectric, and prints each call
 * with a "[host]" prefix. run reads the adapter class, format and server parameters from system
 * properties, builds the adapter by reflection and initializes it. It then loads one ad through a
 * Load that hands the shared Events back to the adapter, and exercises whatever ad object came
 * back: it taps a banner, shows an interstitial or rewarded ad, or prints a native mapper's assets
 * and records an impression and a click. Every step that may post work to the main looper is
 * followed by idle, so queued callbacks print before the next step starts.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.rewarded.RewardItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * The ads SDK's part, run under Robolectric: loads one adapter by class name as the SDK does and
 * prints every call the adapter makes on the host's callbacks. It asserts nothing.
 *
 * mvn -q test -Dtest=MediationHost -Dadapter=CLASS -Dformat=banner|interstitial|rewarded|native
 *     -Dparameter=... [-Dlabel=...] [-DtestRequest=true]
 */
@RunWith(RobolectricTestRunner.class)
public class MediationHost {
    /** The host's callbacks for every format: each call is printed. */
    static class Events implements MediationBannerAdCallback, MediationRewardedAdCallback, MediationNativeAdCallback,
            InitializationCompleteCallback {
        /**
         * Each method only prints its name, plus the argument's toString where there is one, so
         * the output is the exact order of the adapter's calls.
         */
        public void onInitializationSucceeded() { print("onInitializationSucceeded"); }
        public void onInitializationFailed(String message) { print("onInitializationFailed: " + message); }
        public void reportAdClicked() { print("reportAdClicked"); }
        public void reportAdImpression() { print("reportAdImpression"); }
        public void onAdOpened() { print("onAdOpened"); }
        public void onAdClosed() { print("onAdClosed"); }
        public void onAdFailedToShow(AdError adError) { print("onAdFailedToShow: " + adError); }
        public void onVideoStart() { print("onVideoStart"); }
        public void onVideoComplete() { print("onVideoComplete"); }
        public void onUserEarnedReward(RewardItem rewardItem) { print("onUserEarnedReward: " + rewardItem); }
    }

    /** Keeps the loaded ad and hands the adapter the host's callbacks. */
    static class Load<AdT, CallbackT> implements MediationAdLoadCallback<AdT, CallbackT> {
        /**
         * Returned from onSuccess, so the adapter reports the ad's show, click and reward events
         * on the same Events that received the initialization result.
         */
        final CallbackT events;
        /**
         * Stays null until onSuccess; a failed load leaves it null, and run checks it to decide
         * whether there is anything to exercise.
         */
        AdT ad;

        Load(CallbackT events) {
            this.events = events;
        }

        /**
         * What this returns is the callback the adapter keeps for the ad; the concrete class name
         * shows which ad type the adapter produced.
         */
        public CallbackT onSuccess(AdT ad) {
            print("onSuccess: " + ad.getClass().getName());
            this.ad = ad;
            return events;
        }

        public void onFailure(AdError adError) {
            print("onFailure: code " + adError.getCode() + ", " + adError.getMessage() + " (" + adError.getDomain() + ")");
        }
    }

    @Test
    public void run() throws Exception {
        // setup takes the activity through create, start and resume, so it can host views and
        // serve as the Context every configuration needs.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle serverParameters = new Bundle();
        // If the property is unset, the entry is still present but holds null.
        serverParameters.putString("parameter", System.getProperty("parameter"));
        // label is put in only when given, so the bundle has no label key at all when the property
        // is unset.
        if (System.getProperty("label") != null) {
            serverParameters.putString("label", System.getProperty("label"));
        }
        // Boolean.getBoolean is true only when the property reads "true", ignoring case; any other
        // value, or none, gives false.
        boolean testRequest = Boolean.getBoolean("testRequest");
        String format = System.getProperty("format", "banner");
        Events events = new Events();

        // Needs an accessible no-argument constructor; an unknown class name or a missing
        // constructor ends the run with an exception before anything prints.
        Adapter adapter = (Adapter) Class.forName(System.getProperty("adapter")).getDeclaredConstructor().newInstance();
        print("adapter " + adapter.getClass().getName() + ": version " + adapter.getVersionInfo()
                + ", SDK version " + adapter.getSDKVersionInfo());
        // The single MediationConfiguration carries the same bundle the load will use, so
        // initialize and load see the same values.
        adapter.initialize(activity, events, Collections.singletonList(new MediationConfiguration(serverParameters)));
        // Lets an initialization result posted to the main looper print before the load starts.
        idle();

        print("load " + format + " with " + serverParameters + (testRequest ? " (test request)" : ""));
        // Typed with Object so one instance serves every format; cast adapts its generics to each
        // load method.
        Load<Object, Events> load = new Load<>(events);
        switch (format) {
            case "banner":
                adapter.loadBannerAd(new MediationBannerAdConfiguration(activity, serverParameters, testRequest,
                        new AdSize(320, 50)), cast(load));
                break;
            case "interstitial":
                adapter.loadInterstitialAd(new MediationInterstitialAdConfiguration(activity, serverParameters, testRequest), cast(load));
                break;
            case "rewarded":
                adapter.loadRewardedAd(new MediationRewardedAdConfiguration(activity, serverParameters, testRequest), cast(load));
                break;
            case "native":
                adapter.loadNativeAd(new MediationNativeAdConfiguration(activity, serverParameters, testRequest), cast(load));
                break;
            default:
                throw new IllegalArgumentException("format must be banner, interstitial, rewarded or native: " + format);
        }
        // Runs the main-looper tasks queued so far, so a posted onSuccess or onFailure prints and
        // sets ad before the check below.
        idle();
        if (load.ad == null) {
            return;
        }

        // The type of the returned ad, not the requested format, picks the branch.
        if (load.ad instanceof MediationBannerAd) {
            View view = ((MediationBannerAd) load.ad).getView();
            // Keeps the view's own layout params when it has them, so a fixed-size container keeps
            // its size; otherwise the view wraps its content.
            activity.addContentView(view, view.getLayoutParams() != null ? view.getLayoutParams()
                    : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Layout happens on the looper, so width and height are only meaningful after this
            // idle.
            idle();
            // Sizes are in pixels; dividing by the density gives dp, e.g. 640x100 px at density
            // 2.0 is the 320x50 dp request.
            print("view " + view.getClass().getName() + ", " + view.getWidth() + "x" + view.getHeight() + " px at density "
                    + activity.getResources().getDisplayMetrics().density);
            print("tap the banner");
            // Walks down first children to the deepest view, so the click lands inside any
            // wrapping container; a view with no children is clicked itself.
            while (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
                view = ((ViewGroup) view).getChildAt(0);
            }
            view.performClick();
        } else if (load.ad instanceof MediationInterstitialAd) {
            print("show");
            ((MediationInterstitialAd) load.ad).showAd(activity);
        } else if (load.ad instanceof MediationRewardedAd) {
            print("show");
            ((MediationRewardedAd) load.ad).showAd(activity);
        } else if (load.ad instanceof UnifiedNativeAdMapper) {
            // Nothing is rendered: the assets are printed, and the impression and click are
            // recorded directly on the mapper.
            UnifiedNativeAdMapper mapper = (UnifiedNativeAdMapper) load.ad;
            print("headline: " + mapper.getHeadline() + "\nbody: " + mapper.getBody() + "\ncall to action: "
                    + mapper.getCallToAction() + "\nicon: " + mapper.getIcon() + "\nimages: " + mapper.getImages()
                    + "\nadvertiser: " + mapper.getAdvertiser() + "\nprice: " + mapper.getPrice() + "\nstore: "
                    + mapper.getStore() + "\nstar rating: " + mapper.getStarRating());
            print("render the native ad, then tap it");
            mapper.recordImpression();
            // handleClick gets a new, empty View because no rendered asset exists to pass.
            mapper.handleClick(new View(activity));
        }
        // Drains the events the show or click posted, so they print before the test ends.
        idle();
    }

    /**
     * Goes through the wildcard type because Java will not cast Load<Object, Events> straight to
     * another parameterization; generics are erased at runtime, so one Load serves every load
     * method.
     */
    @SuppressWarnings("unchecked")
    private static <AdT, CallbackT> MediationAdLoadCallback<AdT, CallbackT> cast(Load<Object, Events> load) {
        return (MediationAdLoadCallback<AdT, CallbackT>) (MediationAdLoadCallback<?, ?>) load;
    }

    private static void idle() {
        // Runs every task due now on Robolectric's main looper, which runs posted work only when
        // told to.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(String line) {
        // The prefix sets host lines apart from any other output.
        System.out.println("[host] " + line);
    }
}
