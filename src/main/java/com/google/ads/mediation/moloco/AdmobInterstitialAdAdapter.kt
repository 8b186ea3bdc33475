/*
 * Loads a Moloco interstitial through AdMob mediation and shows it later. loadAd starts either a
 * load by ad unit or a load from a bid response, and AdmobInterstitialLoadListener fills in ad and
 * showCallback when the load succeeds. showAd must come after that success. It attaches a listener
 * that forwards show, click and close events to the stored callback, then shows the ad in the
 * given Activity. destroy releases the ad, and after that showAd fails again.
 */
package com.google.ads.mediation.moloco

import android.app.Activity
import android.content.Context

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.moloco.sdk.adapter.AdapterLogger
import com.moloco.sdk.adapter.loadAd
import com.moloco.sdk.adapter.mediation.MediationType
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.InterstitialAd
import com.moloco.sdk.publisher.InterstitialAdShowListener
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError

class AdmobInterstitialAdAdapter(
    internal val logger: AdapterLogger,
    private val userId: String?,
    private val displayManagerName: String,
    private val displayManagerVersion: String,
    private val mediationType: MediationType
) : MediationInterstitialAd {
    internal val adFormatType = AdFormatType.INTERSTITIAL

    /**
     * Both fields are internal so that the load listener can set them, and both are null until a
     * load succeeds.
     */
    internal var ad: InterstitialAd? = null
    internal var showCallback: MediationInterstitialAdCallback? = null

    fun loadAd(
        ad: InterstitialAd,
        adUnitId: String,
        context: Context,
        callback: MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>,
        bidResponse: String?,
        bidToken: String = ""
    ) {
        MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} $adUnitId")

        val listener = AdmobInterstitialLoadListener(this, ad, callback)

        // A null bidResponse loads by ad unit and request details; otherwise the response string
        // alone is loaded.
        if (bidResponse == null) {
            ad.loadAd(
                context,
                adFormatType,
                adUnitId,
                userId,
                displayManagerName,
                displayManagerVersion,
                listener,
                mediationType,
                bidToken
            )
        } else {
            ad.load(
                bidResponse,
                listener
            )
        }
    }

    override fun showAd(context: Context) {
        // require and requireNotNull throw IllegalArgumentException, so a call with a non-Activity
        // context, before a successful load, or after destroy fails before anything is shown.
        require(context is Activity) { "Context must be an instance of Activity" }

        val adCreated = requireNotNull(ad) { "Ad must be created" }
        val showCallbackPassed =
            requireNotNull(showCallback) { "showCallback must be set" }

        // The show listener is attached right before show, so every show event reaches the
        // callback AdMob returned on load.
        adCreated.adShowListener = createAdShowListener(adFormatType, showCallbackPassed)

        adCreated.show(context)
    }

    private fun createAdShowListener(adFormatType: AdFormatType, listener: MediationInterstitialAdCallback) =
        object : InterstitialAdShowListener {
            override fun onAdShowSuccess(molocoAd: MolocoAd) {
                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} ")

                listener.reportAdImpression()
                listener.onAdOpened()
            }

            override fun onAdShowFailed(molocoAdError: MolocoAdError) {
                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} ")

                // A show failure becomes an AdError with the fixed code 106 in the adapter's SDK
                // error domain, and its message names the ad format.
                val error = AdError(106, "${adFormatType.toTitlecase()} Ad failed to be shown", AdmobAdapter.SDK_ERROR_DOMAIN)
                listener.onAdFailedToShow(error)
            }

            override fun onAdClicked(molocoAd: MolocoAd) {
                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} ")

                listener.reportAdClicked()
            }

            override fun onAdHidden(molocoAd: MolocoAd) {
                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} ")

                // Closing the ad is reported to AdMob as onAdClosed.
                listener.onAdClosed()
            }
        }

    fun destroy() {
        ad?.destroy()
        ad = null
    }
}
