// Stand-in for the ad SDK's (com.applovin) logger: b(tag, message) writes a debug line.
package com.applovin.impl.sdk;

import android.util.Log;

public class y_2 {
    public void b(String tag, String message) {
        Log.d(tag, message);
    }
}
