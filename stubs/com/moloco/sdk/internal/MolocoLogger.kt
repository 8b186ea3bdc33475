// Stand-in for the Moloco SDK (com.moloco.sdk), which no registry serves: only the members the
// AdmobAdapter classes call.
package com.moloco.sdk.internal

import android.util.Log

object MolocoLogger {
    fun adapter(tag: String, isDebugBuild: Boolean, message: String) {
        if (isDebugBuild) Log.d(tag, message)
    }
}
