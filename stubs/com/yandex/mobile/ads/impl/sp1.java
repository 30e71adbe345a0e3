// Stand-in for the ad SDK's (com.yandex.mobile.ads) image view binder; b(...) is its deferred bind.
package com.yandex.mobile.ads.impl;

import android.graphics.RectF;
import android.widget.ImageView;

public class sp1 {
    public static void b(sp1 binder, RectF bounds, ImageView view) {
    }
}
