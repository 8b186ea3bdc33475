/*
 * Connects Google Mobile Ads mediation to the com.smartadserver interstitial library. The
 * mediation layer calls initialize, then loadInterstitialAd, which parses the server parameter,
 * configures the shared SAS configuration if needed, and builds and loads an
 * SASInterstitialManager. The manager's listener posts each SDK event to the main looper before
 * forwarding it. A successful load hands this object to onSuccess and stores the returned
 * callback, which later listener events and showAd report through. The application context is
 * cached in a companion weak reference that whichever of initialize or loadInterstitialAd runs
 * first sets.
 */
package com.bririlor.sasadapter

import android.content.Context
import android.os.Handler

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.VersionInfo
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationConfiguration
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration
import com.smartadserver.android.library.exception.SASAdTimeoutException
import com.smartadserver.android.library.exception.SASNoAdToDeliverException
import com.smartadserver.android.library.model.SASAdElement
import com.smartadserver.android.library.model.SASAdPlacement
import com.smartadserver.android.library.ui.SASInterstitialManager
import com.smartadserver.android.library.util.SASConfiguration
import com.smartadserver.android.library.util.SASUtil

import java.lang.ref.WeakReference

class AnyManagerSASGMACustomEventInterstitial: Adapter(), MediationInterstitialAd {
  /**
   * Replaced on every load; showAd treats null as nothing to show.
   */
  private var sasInterstitialManager: SASInterstitialManager? = null
  /**
   * Stays null until a load succeeds, so the ?. calls below do nothing before then.
   */
  var mediationInterstitialAdCallback: MediationInterstitialAdCallback? = null

  companion object {
    /**
     * Shared by all instances and assigned only while null, so the first context seen is kept; the
     * weak reference does not keep that context from being collected.
     */
    private var applicationContextWeakReference: WeakReference<Context>? = null
  }

  override fun loadInterstitialAd(
    mediationAdConfiguration: MediationInterstitialAdConfiguration,
    mediationAdLoadCallback: MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>
  ) {
    val context = mediationAdConfiguration.context
    if (applicationContextWeakReference == null) {
      applicationContextWeakReference = WeakReference(context.applicationContext)
    }

    // Server parameter layout: siteId/pageId/formatId[/targeting]
    val serverParameter = mediationAdConfiguration.serverParameters.getString("parameter") ?: ""
    // For example "123/home/456/sport" gives siteId 123, pageId "home", formatId 456 and targeting
    // "sport". A missing parameter becomes "", which splits to [""] and leaves siteId null.
    val parameters = serverParameter.split("/")
    val siteId = parameters.getOrNull(0)?.toLongOrNull()
    val pageId = parameters.getOrNull(1)
    val formatId = parameters.getOrNull(2)?.toLongOrNull()
    // pageId stays text, so only siteId and formatId must parse as Long. Any missing or
    // non-numeric value fails the load before any SDK call.
    if (siteId == null || pageId == null || formatId == null) {
      mediationAdLoadCallback.onFailure(AdError(1, "Invalid server parameter", "undefined"))
      return
    }
    // Segments after the fourth are ignored.
    val targeting = parameters.getOrNull(3) ?: ""

    // Configuration happens once per process, so later loads with a different siteId reuse the
    // first configuration.
    if (!SASConfiguration.getSharedInstance().isConfigured) {
      SASConfiguration.getSharedInstance().configure(context, siteId.toInt())
    }

    sasInterstitialManager = SASInterstitialManager(
      context, SASAdPlacement(siteId, pageId, formatId, targeting)
    ).apply {
      setInterstitialListener(object : SASInterstitialManager.InterstitialListener {
        // Every callback below goes through this handler, so mediation callbacks run on the main
        // thread whatever thread the SDK uses.
        var handler: Handler = SASUtil.getMainLooperHandler()

        override fun onInterstitialAdLoaded(
          sasInterstitialManager: SASInterstitialManager,
          sasAdElement: SASAdElement
        ) {
          handler.post {
            // onSuccess returns the callback used for the shown, clicked, dismissed and
            // failed-to-show events.
            mediationInterstitialAdCallback =
              mediationAdLoadCallback.onSuccess(this@AnyManagerSASGMACustomEventInterstitial)
          }
        }

        override fun onInterstitialAdFailedToLoad(
          sasInterstitialManager: SASInterstitialManager,
          e: Exception
        ) {
          handler.post {
            val message = e.message ?: ""
            val code: Int
            val text: String
            // A no-ad exception maps to code 3 and a timeout maps to code 2. Any other exception
            // maps to code 0 and uses its own message, or "" if it has none.
            when (e) {
              is SASNoAdToDeliverException -> {
                code = 3
                text = "No ad to deliver"
              }
              is SASAdTimeoutException -> {
                code = 2
                text = "Timeout while waiting ad call response"
              }
              else -> {
                code = 0
                text = message
              }
            }
            mediationAdLoadCallback.onFailure(AdError(code, text, "undefined"))
          }
        }

        override fun onInterstitialAdShown(sasInterstitialManager: SASInterstitialManager) {
          handler.post {
            mediationInterstitialAdCallback?.onAdOpened()
          }
        }

        override fun onInterstitialAdFailedToShow(
          sasInterstitialManager: SASInterstitialManager,
          e: Exception
        ) {
          handler.post {
            mediationInterstitialAdCallback?.onAdFailedToShow(
              AdError(0, e.message ?: "", "undefined")
            )
          }
        }

        override fun onInterstitialAdClicked(sasInterstitialManager: SASInterstitialManager) {
          handler.post {
            mediationInterstitialAdCallback?.reportAdClicked()
          }
        }

        override fun onInterstitialAdDismissed(sasInterstitialManager: SASInterstitialManager) {
          handler.post {
            mediationInterstitialAdCallback?.onAdClosed()
          }
        }

        // Video events are not forwarded.
        override fun onInterstitialAdVideoEvent(sasInterstitialManager: SASInterstitialManager, event: Int) {
        }
      })
      loadAd()
    }
  }

  override fun showAd(context: Context) {
    // Shows only when a manager exists and reports itself showable. Otherwise the failure goes to
    // the stored callback, which is null, so nothing is reported, if no load has succeeded.
    if (sasInterstitialManager != null && sasInterstitialManager!!.isShowable) {
      sasInterstitialManager!!.show()
    } else {
      mediationInterstitialAdCallback?.onAdFailedToShow(
        AdError(0, "Could not display interstitial ad", "undefined")
      )
    }
  }

  override fun getVersionInfo(): VersionInfo {
    val versionString = AnyManagerSASGMACustomEventUtil.getVersionInfo()
    val splits = versionString.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    val major = splits[0].toInt()
    val minor = splits[1].toInt()
    val micro = if (splits.size >= 4) {
      splits[2].toInt() * 100 + splits[3].toInt()
    } else {
      splits[2].toInt()
    }
    return VersionInfo(major, minor, micro)
  }

  override fun getSDKVersionInfo(): VersionInfo {
    return AnyManagerSASGMACustomEventUtil.getSDKVersionInfo()
  }

  override fun initialize(
    context: Context,
    initializationCompleteCallback: InitializationCompleteCallback,
    mediationConfigurations: List<MediationConfiguration>
  ) {
    if (applicationContextWeakReference == null) {
      applicationContextWeakReference = WeakReference(context.applicationContext)
    }
    // Succeeds at once without any SDK work, because configuration waits for the first load.
    initializationCompleteCallback.onInitializationSucceeded()
  }
}
