// Stand-in for the ad SDK's (com.applovin) generated R class: its ids are the app's merged resource ids.
package com.applovin.sdk;

public final class R {
    public static final class attr {
        public static final int coordinatorLayoutStyle = evbetra.app.speakerlouder90.R.attr.coordinatorLayoutStyle;
    }

    public static final class id {
        public static final int end = evbetra.app.speakerlouder90.R.id.end;
    }
}
