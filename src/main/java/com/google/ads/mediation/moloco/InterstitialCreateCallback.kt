/*
 * Completes an interstitial load after the Moloco SDK has tried to create an InterstitialAd. The
 * ad goes to the adapter's shared AdmobInterstitialAdAdapter, not a new instance. In official mode
 * a bid token is fetched first and passed with the load. A failed fetch fails the AdMob load
 * instead.
 */
package com.google.ads.mediation.moloco

import android.content.Context
import com.google.ads.mediation.moloco.AdmobAdapter.Companion.OFFICIAL_ADAPTER_TESTING_INTERSTITIAL_ID
import com.google.ads.mediation.moloco.AdmobAdapter.Companion.adErrorInvalidServerParameters
import com.google.ads.mediation.moloco.AdmobAdapter.Companion.adErrorSignalCollectionError
import com.google.ads.mediation.moloco.AdmobAdapter.Companion.logger
import com.google.android.gms.ads.mediation.MediationAdConfiguration
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.InterstitialAd
import com.moloco.sdk.publisher.Moloco
import com.moloco.sdk.publisher.MolocoAdError

internal class InterstitialCreateCallback(
    private val adapter: AdmobAdapter,
    private val adConfiguration: MediationAdConfiguration,
    private val adUnitId: String,
    private val context: Context,
    private val callback: MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>,
    private val bidResponse: String?,
    private val adFormatType: AdFormatType
) : (InterstitialAd?, MolocoAdError.AdCreateError?) -> Unit {
    override fun invoke(ad: InterstitialAd?, error: MolocoAdError.AdCreateError?) {
        if (ad == null) {
            MolocoLogger.adapter(
                logger.TAG,
                logger.isDebugBuild,
                "${adFormatType.toTitlecase()} Cannot create Interstitial object"
            )
            // A missing ad object is reported as invalid server parameters, code 102.
            callback.onFailure(adErrorInvalidServerParameters)
        } else {
            if (adapter.officialMode) {
                // For a test request, the placement resolved by load is replaced with the fixed
                // official testing interstitial ID.
                val adUnitId = if (adConfiguration.isTestRequest) OFFICIAL_ADAPTER_TESTING_INTERSTITIAL_ID else this.adUnitId
                // Loading happens only inside the token callback. An exception there ends the load
                // with code 104.
                Moloco.getBidToken(
                    context
                ) { bidToken, exception ->
                    MolocoLogger.adapter(
                        logger.TAG,
                        logger.isDebugBuild,
                        "${adFormatType.toTitlecase()} Fetched bidToken with error: $exception"
                    )

                    if (exception != null) {
                        callback.onFailure(adErrorSignalCollectionError)
                    } else {
                        adapter.admobInterstitialAdAdapter.loadAd(ad, adUnitId, context, callback, bidResponse, bidToken)
                    }
                }
            } else {
                // Official and plain loads use the same shared instance; this path passes no bid
                // token.
                adapter.admobInterstitialAdAdapter.loadAd(ad, adUnitId, context, callback, bidResponse)
            }
        }
    }
}
