// Stand-in for the Moloco SDK (com.moloco.sdk), which no registry serves: only the members the
// AdmobAdapter classes call.
package com.moloco.sdk.adapter.mediation

enum class MediationType(val mediator: String) {
    ADMOB_OFFICIAL("AdMob"),
    CUSTOM_ADMOB("AdMobCustom")
}
