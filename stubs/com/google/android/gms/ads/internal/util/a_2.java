package com.google.android.gms.ads.internal.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** Stands for an ad SDK's outlined framework call: a notification channel named by its id. */
public final class a_2 {
    public static NotificationChannel b(String id) {
        return new NotificationChannel(id, id, NotificationManager.IMPORTANCE_LOW);
    }
}
