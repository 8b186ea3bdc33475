// Stand-in for the SAS ads SDK (com.smartadserver.android.library), which no registry serves: only
// the members the SAS adapter calls.
package com.smartadserver.android.library.model;

public class SASAdPlacement {
    private final long siteId;
    private final String pageId;
    private final long formatId;
    private final String keywordTargeting;

    public SASAdPlacement(long siteId, String pageId, long formatId, String keywordTargeting) {
        this.siteId = siteId;
        this.pageId = pageId;
        this.formatId = formatId;
        this.keywordTargeting = keywordTargeting;
    }

    @Override
    public String toString() {
        return siteId + "/" + pageId + "/" + formatId + "/" + keywordTargeting;
    }
}
