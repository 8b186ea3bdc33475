/*
 * Reports the adapter's fixed version string and the Mobile Ads SDK version read at runtime.
 */
package com.moloco.sdk.adapter.admob

import com.google.android.gms.ads.MobileAds

public object Version {
    public const val admobAdapterVersion: String = "3.6.1.0"
    public fun getAdmobSdkVersion(): String = MobileAds.getVersion().toString()
}
