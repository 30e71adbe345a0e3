package evbetra.app.speakerlouder90.services

import android.service.notification.NotificationListenerService

/**
 * The notification listener the user grants access to; with that access the music card may read
 * and control the device's active media sessions (MediaSessionManager.getActiveSessions).
 */
class MusicNotificationListener : NotificationListenerService()
