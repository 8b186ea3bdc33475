// Stand-in for the Moloco SDK (com.moloco.sdk), which no registry serves: only the members the
// AdmobAdapter classes call.
package com.moloco.sdk.adapter

import android.content.Context
import android.util.Log
import com.moloco.sdk.adapter.mediation.MediationType
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdLoad

class AdapterLogger(val TAG: String, val isDebugBuild: Boolean)

/**
 * Loads an ad without a bid: the ad server answers the request for the ad unit with an ad
 * response, which the ad then loads. The request is logged under the tag "Moloco".
 */
fun AdLoad.loadAd(
    context: Context,
    adFormatType: AdFormatType,
    adUnitId: String,
    userId: String?,
    displayManagerName: String,
    displayManagerVersion: String,
    listener: AdLoad.Listener,
    mediationType: MediationType,
    bidToken: String
) {
    val request = "format=$adFormatType adUnitId=$adUnitId displayManager=$displayManagerName mediator=${mediationType.mediator} bidToken=$bidToken"
    Log.d("Moloco", "Ad request: $request")
    load(request, listener)
}
