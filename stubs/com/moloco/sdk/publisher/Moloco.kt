// Stand-in for the Moloco SDK (com.moloco.sdk), which no registry serves: only the members the
// AdmobAdapter classes call.
package com.moloco.sdk.publisher

import android.content.Context
import com.moloco.sdk.publisher.init.MolocoInitParams
import java.util.UUID

class MediationInfo(val name: String)

enum class Initialization { SUCCESS, FAILURE }

class MolocoInitStatus(val initialization: Initialization, val description: String)

fun interface MolocoInitializationListener {
    fun onMolocoInitializationStatus(initStatus: MolocoInitStatus)
}

object Moloco {
    /**
     * Set only by a test's own call: the next bid token, load or show fails with this error. Main
     * code and the example never set it.
     */
    @JvmField
    var nextError: MolocoAdError? = null

    var isInitialized = false
        private set

    /** Succeeds for a non-blank app key. */
    fun initialize(initParams: MolocoInitParams, initializationListener: MolocoInitializationListener? = null) {
        val status = if (initParams.appKey.isNotBlank()) {
            isInitialized = true
            MolocoInitStatus(Initialization.SUCCESS, "")
        } else {
            MolocoInitStatus(Initialization.FAILURE, "The app key is blank")
        }
        initializationListener?.onMolocoInitializationStatus(status)
    }

    fun getBidToken(context: Context, listener: (String, Exception?) -> Unit) {
        val error = takeNextError()
        if (error != null) listener("", Exception(error.description)) else listener(UUID.randomUUID().toString(), null)
    }

    fun createBanner(context: Context, adUnitId: String, callback: (Banner?, MolocoAdError.AdCreateError?) -> Unit) =
        create(callback) { Banner(context, adUnitId) }

    fun createInterstitial(adUnitId: String, callback: (InterstitialAd?, MolocoAdError.AdCreateError?) -> Unit) =
        create(callback) { InterstitialAd(adUnitId) }

    fun createRewardedInterstitial(
        adUnitId: String,
        callback: (RewardedInterstitialAd?, MolocoAdError.AdCreateError?) -> Unit
    ) = create(callback) { RewardedInterstitialAd(adUnitId) }

    private fun <T> create(callback: (T?, MolocoAdError.AdCreateError?) -> Unit, ad: () -> T) =
        if (isInitialized) callback(ad(), null)
        else callback(null, MolocoAdError.AdCreateError.SDK_INIT_WAS_NOT_COMPLETED_SUCCESSFULLY)

    internal fun takeNextError() = nextError.also { nextError = null }
}
