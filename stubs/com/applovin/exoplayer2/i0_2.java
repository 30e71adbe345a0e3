package com.applovin.exoplayer2;

import android.app.NotificationChannel;

/** Stands for an ad SDK's outlined framework call: a notification channel setter (here: no sound). */
public final class i0_2 {
    public static void f(NotificationChannel channel) {
        channel.setSound(null, null);
    }
}
