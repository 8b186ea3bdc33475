/*
 * Loads and shows a Moloco rewarded ad through AdMob mediation, turning Moloco's show events,
 * including the reward and video progress, into AdMob rewarded callbacks. load passes both the bid
 * and no-bid cases to loadFullscreenAd. On success its listener stores the ad and the callback
 * returned by onSuccess. showAd relies on both being set, attaches the forwarding listener and
 * shows the ad in an Activity. destroy clears the ad.
 */
package com.google.ads.mediation.moloco

import android.app.Activity
import android.content.Context

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardItem
import com.moloco.sdk.adapter.AdapterLogger
import com.moloco.sdk.adapter.mediation.MediationType
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.RewardedInterstitialAd
import com.moloco.sdk.publisher.RewardedInterstitialAdShowListener

class AdmobRewardedAdAdapter(
    private val logger: AdapterLogger,
    private val userId: String?,
    private val displayManagerName: String,
    private val displayManagerVersion: String,
    private val mediationType: MediationType
) : MediationRewardedAd {
    private val adFormatType = AdFormatType.REWARDED

    /**
     * Both fields stay null until a load succeeds, and showAd rejects the call while either one is
     * null.
     */
    private var ad: RewardedInterstitialAd? = null
    private var showCallback: MediationRewardedAdCallback? = null

    fun load(
        ad: RewardedInterstitialAd,
        adUnitId: String,
        context: Context,
        callback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>,
        bidResponse: String?,
        bidToken: String = ""
    ) {
        val listener = object : AdLoad.Listener {
            override fun onAdLoadSuccess(molocoAd: MolocoAd) {
                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} ")

                // The qualified this is needed because the load parameter named ad shadows this
                // field.
                this@AdmobRewardedAdAdapter.ad = ad
                showCallback = callback.onSuccess(this@AdmobRewardedAdAdapter)
            }

            override fun onAdLoadFailed(molocoAdError: MolocoAdError) {
                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} ")

                // Every load failure maps to the single no-fill error.
                callback.onFailure(AdmobAdapter.adErrorNoFill)
            }
        }

        // Unlike the banner and interstitial adapters, this one does not branch on bidResponse:
        // the value is passed on as it is, null or not, together with the ad-unit details.
        ad.loadFullscreenAd(
            adUnitId,
            userId,
            displayManagerName,
            displayManagerVersion,
            adFormatType,
            context,
            listener,
            bidResponse,
            bidToken,
            mediationType
        )
    }

    override fun showAd(context: Context) {
        // Each check throws IllegalArgumentException, so a non-Activity context, or a call before
        // a successful load or after destroy, fails at once.
        require(context is Activity) { "Context must be an Activity" }

        val adCreated = requireNotNull(ad) { "Ad must be created" }
        val showCallbackPassed =
            requireNotNull(showCallback) { "showCallback must be set" }

        adCreated.adShowListener = createAdShowListener(adFormatType, showCallbackPassed)

        adCreated.show(context)
    }

    private fun createAdShowListener(adFormatType: AdFormatType, listener: MediationRewardedAdCallback) =
        object : RewardedInterstitialAdShowListener {
            override fun onAdShowSuccess(molocoAd: MolocoAd) {
                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} ")

                listener.reportAdImpression()
                listener.onAdOpened()
            }

            override fun onAdShowFailed(molocoAdError: MolocoAdError) {
                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} ")

                // A show failure is reported as an AdError with the fixed code 106 in the
                // adapter's SDK error domain.
                val error = AdError(106, "${adFormatType.toTitlecase()} Ad failed to be shown", AdmobAdapter.SDK_ERROR_DOMAIN)
                listener.onAdFailedToShow(error)
            }

            override fun onAdClicked(molocoAd: MolocoAd) {
                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} ")

                listener.reportAdClicked()
            }

            override fun onAdHidden(molocoAd: MolocoAd) {
                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} ")

                listener.onAdClosed()
            }

            override fun onUserRewarded(molocoAd: MolocoAd) {
                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} ")

                // The reward is always RewardItem.DEFAULT_REWARD; nothing from the Moloco ad sets
                // its type or amount.
                listener.onUserEarnedReward(RewardItem.DEFAULT_REWARD)
            }

            override fun onRewardedVideoStarted(molocoAd: MolocoAd) {
                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} ")

                // The video start and completion events are forwarded unchanged to the matching
                // AdMob callbacks.
                listener.onVideoStart()
            }

            override fun onRewardedVideoCompleted(molocoAd: MolocoAd) {
                MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adFormatType.toTitlecase()} ")

                listener.onVideoComplete()
            }
        }

    fun destroy() {
        ad?.destroy()
        // Clearing the field makes a later showAd fail its requireNotNull check instead of showing
        // a destroyed ad.
        ad = null
    }
}
