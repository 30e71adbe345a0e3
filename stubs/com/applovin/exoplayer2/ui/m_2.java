package com.applovin.exoplayer2.ui;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

/** Stands for an ad SDK's outlined framework call: startForeground with the type the manifest gives SoundService. */
public final class m_2 {
    public static void f(Service service, Notification notification) {
        service.startForeground(2, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
    }
}
