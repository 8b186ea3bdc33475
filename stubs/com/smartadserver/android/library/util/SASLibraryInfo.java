// Stand-in for the SAS ads SDK (com.smartadserver.android.library), which no registry serves: only
// the members the SAS adapter calls.
package com.smartadserver.android.library.util;

public class SASLibraryInfo {
    private static final SASLibraryInfo sharedInstance = new SASLibraryInfo();

    public static SASLibraryInfo getSharedInstance() {
        return sharedInstance;
    }

    public String getVersion() {
        // Fixed string here; the real SDK reports its own version.
        return "7.25.1";
    }
}
