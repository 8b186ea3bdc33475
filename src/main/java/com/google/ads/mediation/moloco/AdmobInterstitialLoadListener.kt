/*
 * Receives the result of an interstitial load and reports it to AdMob for the adapter. On success
 * it also writes the loaded ad and the show callback into the adapter's internal fields, which
 * showAd reads.
 */
package com.google.ads.mediation.moloco

import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.InterstitialAd
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError

class AdmobInterstitialLoadListener internal constructor(
    private val adapter: AdmobInterstitialAdAdapter,
    private val ad: InterstitialAd,
    private val callback: MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>
) : AdLoad.Listener {
    override fun onAdLoadSuccess(molocoAd: MolocoAd) {
        val logger = adapter.logger
        MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adapter.adFormatType.toTitlecase()} ")

        // The ad is stored before onSuccess runs. The callback that onSuccess returns becomes the
        // adapter's showCallback, which showAd requires.
        adapter.ad = this.ad
        adapter.showCallback = callback.onSuccess(adapter)
    }

    override fun onAdLoadFailed(molocoAdError: MolocoAdError) {
        val logger = adapter.logger
        MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "${adapter.adFormatType.toTitlecase()} ")

        // Any load error reaches AdMob as the shared no-fill error, without the details of the
        // Moloco error.
        callback.onFailure(AdmobAdapter.adErrorNoFill)
    }
}
