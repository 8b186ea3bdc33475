/*
 * Bridges Google Mobile Ads mediation to the Moloco SDK for banner, interstitial and rewarded
 * formats. initialize reads an app key from the mediation configurations and starts the SDK, and
 * InitializationListener reports the outcome. Every load call goes through load, which resolves
 * the ad unit, checks that the SDK is initialized and asks the SDK to create the ad. A per-format
 * create callback receives the created object and finishes the load. The companion object holds
 * the shared logger, version strings, error objects and server-parameter parsing used by this
 * class and by the create callbacks.
 */
package com.google.ads.mediation.moloco

import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.VersionInfo
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.mediation.MediationAdConfiguration
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration
import com.google.android.gms.ads.mediation.MediationConfiguration
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration
import com.moloco.sdk.adapter.AdapterLogger
import com.moloco.sdk.adapter.admob.Version
import com.moloco.sdk.adapter.mediation.MediationType
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.MediationInfo
import com.moloco.sdk.publisher.Moloco
import com.moloco.sdk.publisher.MolocoInitializationListener
import com.moloco.sdk.publisher.init.MolocoInitParams

class AdmobAdapter : Adapter() {

    /**
     * The create callbacks read this at each invocation, so its value at load time decides between
     * the bid-token flow and the plain load flow.
     */
    @JvmField
    internal var officialMode = false

    /**
     * Evaluated once at construction from officialMode's value at that moment, so later
     * assignments to officialMode leave it unchanged. It is passed to every format adapter built
     * here and in BannerCreateCallback.
     */
    @JvmField
    internal val displayManager = if (officialMode) OFFICIAL_DISPLAY_MANAGER else DISPLAY_MANAGER

    /**
     * Also fixed at construction. Its mediator value is sent to the SDK in MediationInfo during
     * initialization, and it is given to the shared interstitial and rewarded adapters.
     */
    private val mediationType = if (officialMode) MediationType.ADMOB_OFFICIAL else MediationType.CUSTOM_ADMOB

    /**
     * One instance serves every interstitial load through this adapter and is reached from
     * InterstitialCreateCallback, whereas banners get a fresh AdmobBannerAdAdapter per load.
     */
    val admobInterstitialAdAdapter = AdmobInterstitialAdAdapter(logger, null, displayManager, SDK_VERSION, mediationType)
    /**
     * One instance serves every rewarded load and is reached from RewardedCreateCallback.
     */
    val admobRewardedAdAdapter = AdmobRewardedAdAdapter(logger, null, displayManager, SDK_VERSION, mediationType)

    override fun initialize(
        context: Context,
        initializationCompleteCallback: InitializationCompleteCallback,
        mediationConfigurations: List<MediationConfiguration>
    ) {
        MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "Initialization start")

        // The first mediation configuration with a non-empty app key wins. If none has one,
        // initialization fails at once and the SDK is never called.
        val appKey = parseAppKey(mediationConfigurations)
        if (appKey != null) {
            initializeMolocoSdk(context, appKey, initializationCompleteCallback)
        } else {
            val message = "Initialization failed as there was no `appKey` sent in the `parameter`"
            MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "Initialization failed. $message")
            initializationCompleteCallback.onInitializationFailed(message)
        }
    }

    /**
     * Converted by toVersionInfo, so a version string it cannot parse is reported as 0.0.0.
     */
    override fun getSDKVersionInfo(): VersionInfo = toVersionInfo(SDK_VERSION)

    override fun getVersionInfo(): VersionInfo = toVersionInfo(ADAPTER_VERSION)

    /**
     * Each AdMob entry point delegates to the matching overload with no bid response.
     */
    override fun loadBannerAd(
        adConfiguration: MediationBannerAdConfiguration,
        callback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>
    ) = loadBannerAd(adConfiguration, callback, null)

    override fun loadInterstitialAd(
        adConfiguration: MediationInterstitialAdConfiguration,
        callback: MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>
    ) = loadInterstitialAd(adConfiguration, callback, null)

    override fun loadRewardedAd(
        adConfiguration: MediationRewardedAdConfiguration,
        callback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>
    ) = loadRewardedAd(adConfiguration, callback, null)

    /**
     * When started from a load, the completion callback is null, and InitializationListener then
     * only logs the outcome.
     */
    private fun initializeMolocoSdk(
        context: Context,
        appKey: String,
        initializationCompleteCallback: InitializationCompleteCallback? = null
    ) = Moloco.initialize(
        initParams = MolocoInitParams(
            applicationContext = context,
            appKey = appKey,
            mediationInfo = MediationInfo(mediationType.mediator)
        ),
        initializationListener = MolocoInitializationListener(InitializationListener(initializationCompleteCallback))
    )

    /**
     * Uses the load request's own server parameters. With no app key it does nothing, and the load
     * still fails because the SDK is not initialized.
     */
    private fun tryInitializeMolocoSdk(context: Context, serverParameters: Bundle) {
        parseAppKey(serverParameters)?.let { appKey ->
            initializeMolocoSdk(context, appKey)
        }
    }

    private fun toVersionInfo(versionString: String): VersionInfo {
        // Strip off any suffix after the first '-'.
        var versionStringStripped = versionString
        // Example: "1.2.3-beta" is cut to "1.2.3" before splitting.
        val index = versionStringStripped.indexOf("-")
        if (index != -1) {
            versionStringStripped = versionStringStripped.substring(startIndex = 0, endIndex = index)
        }
        val splitStr = versionStringStripped.split(".")
        return try {
            // With fewer than three parts an IndexOutOfBoundsException is thrown, and a
            // non-numeric part throws NumberFormatException. Both land in the catch and give
            // 0.0.0.
            val major = splitStr[0].toInt()
            val minor = splitStr[1].toInt()
            val micro = splitStr[2].toInt()

            // A fourth component is folded into the micro version as micro * 100 + build.
            val build = splitStr.getOrNull(3)?.let { (micro * 100 + it.toInt()) } ?: micro
            VersionInfo(major, minor, build)
        } catch (ex: Exception) {
            VersionInfo(0, 0, 0)
        }
    }

    /**
     * Unlike the other formats, banner creation also needs the request's context. The optional bid
     * response travels in the create callback, which reports success or failure to callback.
     */
    internal fun loadBannerAd(
        adConfiguration: MediationAdConfiguration,
        callback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>,
        bidResponse: String? = null
    ) = load(adConfiguration, callback) { adUnitId ->
        Moloco.createBanner(
            adConfiguration.context, adUnitId,
            BannerCreateCallback(this, adConfiguration, adUnitId, adConfiguration.context, callback, bidResponse, AdFormatType.BANNER)
        )
    }

    /**
     * The create callback, not this method, reports the load result to callback.
     */
    fun loadInterstitialAd(
        adConfiguration: MediationAdConfiguration,
        callback: MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>,
        bidResponse: String? = null
    ) = load(adConfiguration, callback) { adUnitId ->
        Moloco.createInterstitial(
            adUnitId,
            InterstitialCreateCallback(this, adConfiguration, adUnitId, adConfiguration.context, callback, bidResponse, AdFormatType.INTERSTITIAL)
        )
    }

    /**
     * AdMob's rewarded format is served by the SDK's rewarded interstitial type.
     */
    fun loadRewardedAd(
        adConfiguration: MediationAdConfiguration,
        callback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>,
        bidResponse: String? = null
    ) = load(adConfiguration, callback) { adUnitId ->
        Moloco.createRewardedInterstitial(
            adUnitId,
            RewardedCreateCallback(this, adConfiguration, adUnitId, adConfiguration.context, callback, bidResponse, AdFormatType.REWARDED)
        )
    }

    /**
     * Creates the ad for the request's ad unit once the SDK is initialized. Without an ad unit the
     * load fails with invalid server parameters; before initialization it starts the SDK from the
     * request's app key, if any, and fails this load.
     */
    private inline fun load(
        adConfiguration: MediationAdConfiguration,
        callback: MediationAdLoadCallback<*, *>,
        create: (adUnitId: String) -> Unit
    ) {
        // The ad unit is checked before initialization, so a request without one fails with code
        // 102 and never starts the SDK.
        val adUnitId = parseAdUnitId(adConfiguration.serverParameters, adConfiguration.isTestRequest)
        when {
            adUnitId == null -> callback.onFailure(adErrorInvalidServerParameters)
            // This load fails with code 101 even though initialization is started here. Only a
            // later load, made after the SDK finishes, can succeed.
            !Moloco.isInitialized -> {
                tryInitializeMolocoSdk(adConfiguration.context, adConfiguration.serverParameters)
                callback.onFailure(adErrorSDKNotInitialized)
            }
            else -> create(adUnitId)
        }
    }

    companion object {
        const val TAG = "AdmobAdapter"
        const val SDK_ERROR_DOMAIN = "com.moloco.sdk"
        const val OFFICIAL_DISPLAY_MANAGER = "admob_mediation"

        /**
         * Mutable, and read both when an adapter instance is constructed and when version info is
         * requested.
         */
        var SDK_VERSION: String = Version.getAdmobSdkVersion()
        var ADAPTER_VERSION: String = Version.admobAdapterVersion

        /**
         * All four errors share SDK_ERROR_DOMAIN. The create callbacks use 102 when the SDK
         * returns no ad object and 104 when the bid token fetch fails.
         */
        val adErrorSDKNotInitialized = AdError(101, "Sdk was not initialized", SDK_ERROR_DOMAIN)
        val adErrorInvalidServerParameters =
            AdError(102, "Missing or invalid server parameters.", SDK_ERROR_DOMAIN)
        val adErrorNoFill = AdError(103, "No fill", SDK_ERROR_DOMAIN)
        val adErrorSignalCollectionError = AdError(104, "Signal collection failed", SDK_ERROR_DOMAIN)

        /**
         * Shared with every create callback for its log tag and debug flag.
         */
        internal val logger = AdapterLogger(TAG, false)

        private const val DISPLAY_MANAGER = "MOLOCO_SDK_ADMOB"
        private const val RENDER_TEST_WATERMARK: Boolean = false

        /**
         * Used in official mode for test requests, where they replace the ad unit that load
         * resolved.
         */
        internal const val OFFICIAL_ADAPTER_TESTING_BANNER_ID = "EyJVhASpfly0x3Tb"
        internal const val OFFICIAL_ADAPTER_TESTING_INTERSTITIAL_ID = "v4mhS6jokEgcPJLY"
        internal const val OFFICIAL_ADAPTER_TESTING_REWARDED_ID = "u4mduDeA0f0OZcUT"

        private const val TEST_WATERMARK_STRING =
            "\n    iVBORw0KGgoAAAANSUhEUgAAAGQAAABkCAYAAABw4pVUAAADTUlEQVR42u2cC2sTQR SFE6qoaKGo+MAUk+ymtex2d5NIfaRoUFG0tEVD/P//5DhnbaDWtklKHntnzgfzA3bO7Jx779yZ Wk0IIYQQQgghhBBCCCG8ZoyNLMP9KMOTKMV21EMc50jiFFGzQLOZ4FmS4IEmakk03uHe boZWO8dhlOOnm/zfM40C43aGz60UGUWikJrNG8IV3ulhjxM6swBTBsVsd/F6p4/HmuE5/oZWjg Ou7kUJcdnY6eJLnKGhGb+C5hB3OwWKTobRMoW4TJhXB3gkBc5BU57LG5YwuJUNh7gVfLR Ubk9rFOIfUQr8aCR4GKxXlPt4RcSYjHLLDM1bGOW4jz6pmhgX/pZOGOZdYMvlE7+qLEYwojC SqvqfcXEwIfVSDEYwVfSMWbJ9DxNJ1KMCA3NiTEaG4zjGHW/kYNHPrBiTsotbUF6I0e/jtjXfuD Krz/HCfhaeIfVBjLOo68h0xZhnFquuTSkUvgYnxhufxJiUVxik2DNyF5Usu4S+xqjLXmml1cVLL8X gX5Lj0J6ZW847ZkgWTeUlzMp9M/P/8pIU23b8w+2xPotRCrKPviVBegEI8t2Sf7z3XRD6iJnwd5G tO5UuzQ+waUOQAkchCMLOSRseEoAYpoqNoQjCPmIJohLKjYqKoxAEMdPxGIqp83jBxpZVYB iCIJYy9bcB+MexndJ7isx3QZj8WhLkaQBJYWroNAR15yOnnucgW6YOqHjfwtvtqjxXN8ZeH8+9L Zl0kdtrORljw0qX+9yCWO319alJ7pyZfzLbl+VTG+lkmL/yxvsVvojBxr+afVwInOObB2KMzNSupsF nLawLwupDzSfKx2GsCtLFR5P9vDOck5hrvma7j78PCrjchGGjoYruiffPPPEmLksPFkw8mFeDSl Gq3Lvl/owAH6RBvYoFSC4ULphaqJSJY0Uu9nCBeBlNzQu3BzchX9e5RZnpsVol7ARcpeHzja5 Whl29xTjFW7hal9lKdHYskLD4qfmeQxiezfPZv4X8NQVOmZjy5pNejluE+Q+wyVdKO/v4UPrNN WV9bkXMsNkfxtO9v/mEzHolsALLMwpOelmNlR8IIYQQQgghhBBCCCGEEEIIIYQQQgghhBBC CCGE3/wBjW9SKC7yayAAAAAASUVORK5CYII=\n"

        /**
         * Reads the app key from the "parameter" entry, and an empty value counts as missing.
         */
        private fun parseAppKey(serverParameters: Bundle): String? =
            serverParameters.getString("parameter")?.ifEmpty { null }

        /**
         * Returns null for an empty list or when no configuration holds a key.
         */
        private fun parseAppKey(mediationConfigurations: List<MediationConfiguration>) =
            mediationConfigurations.firstNotNullOfOrNull { parseAppKey(it.serverParameters) }

        /**
         * Test requests always get the fixed test placement and ignore "label". Otherwise the ad
         * unit comes from "label", and an empty value counts as missing.
         */
        private fun parseAdUnitId(serverParameters: Bundle, isTestRequest: Boolean): String? {
            return if (isTestRequest) {
                "moloco_test_placement".also {
                    MolocoLogger.adapter(
                        logger.TAG,
                        logger.isDebugBuild,
                        "Admob is running in test mode, moloco_test_placement will be used"
                    )
                }
            } else {
                serverParameters.getString("label")?.ifEmpty { null }
            }

        }
    }

}
