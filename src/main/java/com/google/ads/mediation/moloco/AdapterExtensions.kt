/*
 * Helpers shared by the Moloco adapter: a dp-to-pixel conversion rounded to the nearest pixel, a
 * display name for ad formats, and one entry point that loads a fullscreen ad either by ad unit or
 * from a bid response.
 */
package com.google.ads.mediation.moloco

import android.content.Context
import android.content.res.Resources
import com.moloco.sdk.adapter.loadAd
import com.moloco.sdk.adapter.mediation.MediationType
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdLoad
import kotlin.math.roundToInt

/** Density-independent pixels to pixels, by the display's density. */
internal val Int.toPx: Int
    get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()

/** BANNER -> "Banner", for log lines and error messages. */
internal fun AdFormatType.toTitlecase(): String = name.lowercase().replaceFirstChar { it.titlecase() }

/** One call for both loads: without a bid response through the SDK's loadAd, else from the bid response. */
internal fun AdLoad.loadFullscreenAd(
    adUnitId: String,
    userId: String?,
    displayManagerName: String,
    displayManagerVersion: String,
    adFormatType: AdFormatType,
    context: Context,
    listener: AdLoad.Listener,
    bidResponse: String?,
    bidToken: String,
    mediationType: MediationType
) {
    // On the bid-response path only the response and listener are used; the ad unit, user, display
    // manager values and bid token go only to the SDK's loadAd.
    if (bidResponse == null) {
        loadAd(context, adFormatType, adUnitId, userId, displayManagerName, displayManagerVersion, listener, mediationType, bidToken)
    } else {
        load(bidResponse, listener)
    }
}
