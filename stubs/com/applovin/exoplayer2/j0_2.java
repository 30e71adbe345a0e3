package com.applovin.exoplayer2;

import android.app.NotificationChannel;

/** Stands for an ad SDK's outlined framework call: a notification channel setter (here: no badge). */
public final class j0_2 {
    public static void f(NotificationChannel channel) {
        channel.setShowBadge(false);
    }
}
