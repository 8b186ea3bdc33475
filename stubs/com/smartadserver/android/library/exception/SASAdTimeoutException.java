// Stand-in for the SAS ads SDK (com.smartadserver.android.library), which no registry serves: only
// the members the SAS adapter calls.
package com.smartadserver.android.library.exception;

public class SASAdTimeoutException extends Exception {
    public SASAdTimeoutException(String message) {
        super(message);
    }
}
