/*
 * Loads a Moloco banner for AdMob mediation and gives AdMob a view that wraps it. loadAndShow
 * chooses between a load by ad unit and a load from a bid response. When the load succeeds, it
 * stores the Banner, reports success to AdMob, and attaches a show listener built from the
 * callback AdMob returns. getView reads the stored banner, so it only works after that success.
 * destroy releases the banner and clears the field.
 */
package com.google.ads.mediation.moloco

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.moloco.sdk.adapter.AdapterLogger
import com.moloco.sdk.adapter.loadAd
import com.moloco.sdk.adapter.mediation.MediationType
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.Banner
import com.moloco.sdk.publisher.BannerAdShowListener
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError

class AdmobBannerAdAdapter(
    private val logger: AdapterLogger,
    private val userId: String?,
    private val displayManagerName: String,
    private val displayManagerVersion: String,
    private val mediationType: MediationType
) : MediationBannerAd {
    private val adFormatType = AdFormatType.BANNER
    /**
     * Stays null until a load succeeds and becomes null again after destroy; getView needs it to
     * be set.
     */
    private var bannerAd: Banner? = null

    fun loadAndShow(
        adLoader: Banner,
        adUnitId: String,
        context: Context,
        callback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>,
        bidResponse: String?,
        bidToken: String = ""
    ) {
        MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} $adUnitId")

        val listener = object : AdLoad.Listener {
            override fun onAdLoadSuccess(molocoAd: MolocoAd) {
                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} ")

                // The banner is stored before onSuccess is called, so it is already available to
                // getView once AdMob holds the adapter.
                bannerAd = adLoader

                val adapterCallback = callback.onSuccess(this@AdmobBannerAdAdapter)

                // The show listener is attached only after onSuccess, because the
                // MediationBannerAdCallback it forwards to is the value onSuccess returns.
                adLoader.adShowListener = createAdViewAdShowListener(adFormatType, adapterCallback)
            }

            override fun onAdLoadFailed(molocoAdError: MolocoAdError) {
                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} ")

                // Every Moloco load error, whatever its cause, reaches AdMob as the same no-fill
                // error.
                callback.onFailure(AdmobAdapter.adErrorNoFill)
            }
        }

        // With no bid response, the ad is requested through the loadAd extension using the ad
        // unit, user id and display-manager details; with a bid response, only that string and the
        // listener are passed to load.
        if (bidResponse == null) {
            adLoader.loadAd(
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
            adLoader.load(
                bidResponse,
                listener
            )
        }
    }

    override fun getView(): View {
        // Throws a NullPointerException if called before a successful load or after destroy.
        val adView = bannerAd!!
        val container = FrameLayout(adView.context).apply {
            // The container gets a fixed 320 by 50 size converted with toPx, whatever the size of
            // the banner itself.
            layoutParams = ViewGroup.LayoutParams(320.toPx, 50.toPx)
        }

        container.addView(adView)

        return container
    }

    private fun createAdViewAdShowListener(adFormatType: AdFormatType, callback: MediationBannerAdCallback) =
        object : BannerAdShowListener {
            override fun onAdShowSuccess(molocoAd: MolocoAd) {
                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} ")

                // An impression is reported and the ad is counted as opened as soon as the banner
                // shows.
                callback.reportAdImpression()
                callback.onAdOpened()
            }

            override fun onAdShowFailed(molocoAdError: MolocoAdError) {
            }

            override fun onAdClicked(molocoAd: MolocoAd) {
                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} ")

                callback.reportAdClicked()
            }

            override fun onAdHidden(molocoAd: MolocoAd) {
                // Not used
            }
        }

    fun destroy() {
        bannerAd?.destroy()
        bannerAd = null
    }
}
