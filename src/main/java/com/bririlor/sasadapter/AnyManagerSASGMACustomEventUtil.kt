/*
 * Gives the adapter's version as a fixed string and parses the SAS SDK's version text into a
 * VersionInfo.
 */
package com.bririlor.sasadapter

import com.google.android.gms.ads.VersionInfo
import com.smartadserver.android.library.util.SASLibraryInfo

object AnyManagerSASGMACustomEventUtil {
  /** The adapter's version: major.minor.micro.patch. */
  fun getVersionInfo(): String = "2.2.1.0"

  /** The SAS SDK's version, as that SDK reports it (major.minor.micro). */
  fun getSDKVersionInfo(): VersionInfo {
    // Uses only the first three dot-separated parts, e.g. "7.25.1" gives VersionInfo(7, 25, 1);
    // any further parts are dropped.
    val splits = SASLibraryInfo.getSharedInstance().version.split(".")
    return VersionInfo(splits[0].toInt(), splits[1].toInt(), splits[2].toInt())
  }
}
