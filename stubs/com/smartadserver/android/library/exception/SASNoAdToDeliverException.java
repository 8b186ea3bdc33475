// Stand-in for the SAS ads SDK (com.smartadserver.android.library), which no registry serves: only
// the members the SAS adapter calls.
package com.smartadserver.android.library.exception;

public class SASNoAdToDeliverException extends Exception {
    public SASNoAdToDeliverException(String message) {
        super(message);
    }
}
