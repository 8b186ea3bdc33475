// Stand-in for the Moloco SDK (com.moloco.sdk), which no registry serves: only the members the
// AdmobAdapter classes call.
package com.moloco.sdk.publisher

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout

enum class AdFormatType { BANNER, INTERSTITIAL, REWARDED }

class MolocoAd(val adUnitId: String)

class MolocoAdError(val description: String) {
    enum class AdCreateError { SDK_INIT_WAS_NOT_COMPLETED_SUCCESSFULLY }

    override fun toString() = description
}

interface AdLoad {
    /** Loads the ad from an ad response; an empty one fails. */
    fun load(bidResponse: String, listener: Listener)

    interface Listener {
        fun onAdLoadSuccess(molocoAd: MolocoAd)
        fun onAdLoadFailed(molocoAdError: MolocoAdError)
    }
}

interface AdShowListener {
    fun onAdShowSuccess(molocoAd: MolocoAd)
    fun onAdShowFailed(molocoAdError: MolocoAdError)
    fun onAdClicked(molocoAd: MolocoAd)
    fun onAdHidden(molocoAd: MolocoAd)
}

interface BannerAdShowListener : AdShowListener

interface InterstitialAdShowListener : AdShowListener

interface RewardedInterstitialAdShowListener : AdShowListener {
    fun onUserRewarded(molocoAd: MolocoAd)
    fun onRewardedVideoStarted(molocoAd: MolocoAd)
    fun onRewardedVideoCompleted(molocoAd: MolocoAd)
}

private fun answer(adUnitId: String, bidResponse: String, listener: AdLoad.Listener, loaded: (MolocoAd) -> Unit) {
    val error = Moloco.takeNextError() ?: if (bidResponse.isEmpty()) MolocoAdError("Empty bid response") else null
    if (error != null) {
        listener.onAdLoadFailed(error)
    } else {
        val ad = MolocoAd(adUnitId)
        loaded(ad)
        listener.onAdLoadSuccess(ad)
    }
}

/** A banner view: shown once loaded and attached to a window; a tap is a click. */
class Banner internal constructor(context: Context, private val adUnitId: String) : FrameLayout(context), AdLoad {
    var adShowListener: BannerAdShowListener? = null
    private var ad: MolocoAd? = null
    private var shown = false

    init {
        setOnClickListener { ad?.let { adShowListener?.onAdClicked(it) } }
    }

    override fun load(bidResponse: String, listener: AdLoad.Listener) = answer(adUnitId, bidResponse, listener) { ad = it }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val loaded = ad ?: return
        if (!shown) {
            shown = true
            adShowListener?.onAdShowSuccess(loaded)
        }
    }

    fun destroy() {
        ad = null
    }
}

/** A full-screen ad, shown once: shown, what its kind plays, a tap by the viewer, then hidden. */
open class FullscreenAd<L : AdShowListener> internal constructor(private val adUnitId: String) : AdLoad {
    var adShowListener: L? = null
    private var ad: MolocoAd? = null

    override fun load(bidResponse: String, listener: AdLoad.Listener) = answer(adUnitId, bidResponse, listener) { ad = it }

    fun show(activity: Activity) {
        val listener = adShowListener
        val shown = ad
        val error = Moloco.takeNextError()
        ad = null
        when {
            error != null -> listener?.onAdShowFailed(error)
            shown == null -> listener?.onAdShowFailed(MolocoAdError("No loaded ad to show"))
            listener != null -> {
                listener.onAdShowSuccess(shown)
                play(listener, shown)
                // A click is reported on every successful show here; the real SDK calls
                // onAdClicked only when the viewer taps the ad.
                listener.onAdClicked(shown)
                listener.onAdHidden(shown)
            }
        }
    }

    internal open fun play(listener: L, ad: MolocoAd) {}

    fun destroy() {
        ad = null
    }
}

class InterstitialAd internal constructor(adUnitId: String) :
    FullscreenAd<InterstitialAdShowListener>(adUnitId)

class RewardedInterstitialAd internal constructor(adUnitId: String) :
    FullscreenAd<RewardedInterstitialAdShowListener>(adUnitId) {
    override fun play(listener: RewardedInterstitialAdShowListener, ad: MolocoAd) {
        listener.onRewardedVideoStarted(ad)
        listener.onRewardedVideoCompleted(ad)
        listener.onUserRewarded(ad)
    }
}
