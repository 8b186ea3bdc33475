// Stand-in for the SAS ads SDK (com.smartadserver.android.library), which no registry serves: only
// the members the SAS adapter calls.
package com.smartadserver.android.library.util;

import android.os.Handler;
import android.os.Looper;

public class SASUtil {
    public static Handler getMainLooperHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
