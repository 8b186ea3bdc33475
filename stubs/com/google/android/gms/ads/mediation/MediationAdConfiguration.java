// Stand-in for the ads SDK (com.google.android.gms.ads), which no registry serves: only the members
// these adapters and the example host call.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;

public class MediationAdConfiguration {
    private final Context context;
    private final Bundle serverParameters;
    private final boolean testRequest;

    public MediationAdConfiguration(Context context, Bundle serverParameters, boolean testRequest) {
        this.context = context;
        this.serverParameters = serverParameters;
        this.testRequest = testRequest;
    }

    public Context getContext() {
        return context;
    }

    public Bundle getServerParameters() {
        return serverParameters;
    }

    public boolean isTestRequest() {
        return testRequest;
    }
}
