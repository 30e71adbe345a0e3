// Stand-in for the ad SDK's (com.applovin) mediation adapter: log(message) writes a debug line.
package com.applovin.mediation.adapters;

import android.util.Log;

public class GoogleAdManagerMediationAdapter {
    public void log(String message) {
        Log.d("GoogleAdManagerMediationAdapter", message);
    }
}
