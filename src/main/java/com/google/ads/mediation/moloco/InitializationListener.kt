/*
 * Turns the Moloco SDK's initialization status into AdMob's initialization callback and logs
 * either outcome.
 */
package com.google.ads.mediation.moloco

import com.google.ads.mediation.moloco.AdmobAdapter.Companion.logger
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.Initialization
import com.moloco.sdk.publisher.MolocoInitStatus

internal class InitializationListener (private val initializationCompleteCallback: InitializationCompleteCallback?) : (MolocoInitStatus) -> Unit {

    override fun invoke(initStatus: MolocoInitStatus) {
        if (initStatus.initialization == Initialization.SUCCESS) {
            MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, "Sdk was initialized.")
            initializationCompleteCallback?.onInitializationSucceeded()
        } else {
            // An empty description falls back to a default message. When the callback is null, as
            // for initialization started from a load, only the log records the failure.
            val message = initStatus.description.ifEmpty { "Failed to initialize MolocoSDK" }
            MolocoLogger.adapter(logger.TAG, logger.isDebugBuild, message)
            initializationCompleteCallback?.onInitializationFailed(message)
        }
    }
}
