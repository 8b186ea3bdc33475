/*
 * Finishes a banner load once the Moloco SDK has tried to create a Banner. If there is no banner,
 * it fails the AdMob load. Otherwise it gives the banner to a new AdmobBannerAdAdapter, which
 * loads and shows it. In official mode it first fetches a bid token from the SDK and passes it
 * along, and it fails the load instead if the fetch reports an exception.
 */
package com.google.ads.mediation.moloco

import android.content.Context
import com.google.ads.mediation.moloco.AdmobAdapter.Companion.OFFICIAL_ADAPTER_TESTING_BANNER_ID
import com.google.ads.mediation.moloco.AdmobAdapter.Companion.SDK_VERSION
import com.google.ads.mediation.moloco.AdmobAdapter.Companion.adErrorInvalidServerParameters
import com.google.ads.mediation.moloco.AdmobAdapter.Companion.adErrorSignalCollectionError
import com.google.ads.mediation.moloco.AdmobAdapter.Companion.logger
import com.google.android.gms.ads.mediation.MediationAdConfiguration
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.moloco.sdk.adapter.mediation.MediationType
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.Banner
import com.moloco.sdk.publisher.Moloco
import com.moloco.sdk.publisher.MolocoAdError

internal class BannerCreateCallback(
    private val adapter: AdmobAdapter,
    private val adConfiguration: MediationAdConfiguration,
    private val adUnitId: String,
    private val context: Context,
    private val callback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>,
    private val bidResponse: String?,
    private val adFormatType: AdFormatType
) : (Banner?, MolocoAdError.AdCreateError?) -> Unit {
    override fun invoke(banner: Banner?, error: MolocoAdError.AdCreateError?) {
        if (banner == null) {
            MolocoLogger.adapter(
                logger.TAG,
                logger.isDebugBuild,
                "${adFormatType.toTitlecase()} Cannot create Banner object"
            )
            // A missing banner is reported to AdMob as invalid server parameters, code 102.
            callback.onFailure(adErrorInvalidServerParameters)
        } else {
            if (adapter.officialMode) {
                // For a test request, the "moloco_test_placement" unit chosen by load is replaced
                // here by the fixed official testing banner ID. Otherwise the ad unit from load is
                // kept.
                val adUnitId = if (adConfiguration.isTestRequest) OFFICIAL_ADAPTER_TESTING_BANNER_ID else this.adUnitId

                // Loading continues only inside the token callback. An exception fails the load
                // with code 104, and no banner is loaded.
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
                        AdmobBannerAdAdapter(logger, null, adapter.displayManager, SDK_VERSION, MediationType.ADMOB_OFFICIAL)
                            .loadAndShow(banner, adUnitId, context, callback, bidResponse, bidToken)
                    }
                }
            } else {
                // Loads without a bid token and tags the adapter explicitly as CUSTOM_ADMOB.
                AdmobBannerAdAdapter(logger, null, adapter.displayManager, SDK_VERSION, MediationType.CUSTOM_ADMOB)
                    .loadAndShow(banner, adUnitId, context, callback, bidResponse)
            }
        }
    }
}
