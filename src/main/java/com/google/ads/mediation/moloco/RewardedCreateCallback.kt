/*
 * Completes a rewarded load after the Moloco SDK has tried to create a RewardedInterstitialAd, and
 * passes it to the adapter's shared AdmobRewardedAdAdapter. Official mode fetches a bid token
 * first and fails the load with code 104 if the fetch reports an exception. Otherwise the load
 * goes ahead at once without a token.
 */
package com.google.ads.mediation.moloco

import android.content.Context
import com.google.ads.mediation.moloco.AdmobAdapter.Companion.OFFICIAL_ADAPTER_TESTING_REWARDED_ID
import com.google.ads.mediation.moloco.AdmobAdapter.Companion.adErrorInvalidServerParameters
import com.google.ads.mediation.moloco.AdmobAdapter.Companion.adErrorSignalCollectionError
import com.google.ads.mediation.moloco.AdmobAdapter.Companion.logger
import com.google.android.gms.ads.mediation.MediationAdConfiguration
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.Moloco
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.RewardedInterstitialAd

internal class RewardedCreateCallback(
    private val adapter: AdmobAdapter,
    private val adConfiguration: MediationAdConfiguration,
    private val adUnitId: String,
    private val context: Context,
    private val callback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>,
    private val bidResponse: String?,
    private val adFormatType: AdFormatType
) : (RewardedInterstitialAd?, MolocoAdError.AdCreateError?) -> Unit {
    override fun invoke(ad: RewardedInterstitialAd?, error: MolocoAdError.AdCreateError?) {
        if (ad == null) {
            MolocoLogger.adapter(
                logger.TAG,
                logger.isDebugBuild,
                "${adFormatType.toTitlecase()} Cannot create Rewarded object"
            )
            // A missing ad object is reported as invalid server parameters, code 102.
            callback.onFailure(adErrorInvalidServerParameters)
        } else {
            if (adapter.officialMode) {
                // For a test request, the placement resolved by load is replaced with the fixed
                // official testing rewarded ID.
                val adUnitId = if (adConfiguration.isTestRequest) OFFICIAL_ADAPTER_TESTING_REWARDED_ID else this.adUnitId
                // The load runs only inside the token callback, so nothing is loaded when the
                // fetch reports an exception.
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
                        adapter.admobRewardedAdAdapter.load(ad, adUnitId, context, callback, bidResponse, bidToken)
                    }
                }
            } else {
                // The same shared adapter instance as the official path is used here, called
                // without a bid token.
                adapter.admobRewardedAdAdapter.load(ad, adUnitId, context, callback, bidResponse)
            }
        }
    }
}
