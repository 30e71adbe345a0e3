package com.applovin.exoplayer2;

import android.app.NotificationChannel;
import android.os.VibrationEffect;

/** Stands for an ad SDK's outlined framework calls: a channel setter (here: no vibration) and a short vibration. */
public final class m0_2 {
    public static VibrationEffect e() {
        return VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE);
    }

    public static void h(NotificationChannel channel) {
        channel.enableVibration(false);
    }
}
