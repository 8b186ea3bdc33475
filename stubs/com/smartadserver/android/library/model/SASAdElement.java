// Stand-in for the SAS ads SDK (com.smartadserver.android.library), which no registry serves: only
// the members the SAS adapter calls.
package com.smartadserver.android.library.model;

/** The ad delivered for a placement. */
public class SASAdElement {
    private final SASAdPlacement placement;

    public SASAdElement(SASAdPlacement placement) {
        this.placement = placement;
    }

    @Override
    public String toString() {
        return "ad for " + placement;
    }
}
