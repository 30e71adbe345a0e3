package evbetra.app.speakerlouder90.services

import android.app.usage.UsageEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

/**
 * Polls usage events for the app that came to the front, keeps it in currentPackageName and shows
 * the quick ball only over the selected apps. Runs until the service cancels the job.
 */
suspend fun watchForegroundApp(service: SoundService) {
    // The app in front before any switch (this app, where the widget was switched on) gets the ball too.
    withContext(Dispatchers.Main) { service.updateQuickBallVisibility(service.currentPackageName) }
    while (coroutineContext.isActive) {
        val now = System.currentTimeMillis()
        val events = service.usageStatsManager.queryEvents(now - 10_000, now)
        val event = UsageEvents.Event()
        var topPackage: String? = null
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event)
            if (event.eventType == UsageEvents.Event.ACTIVITY_RESUMED) topPackage = event.packageName
        }
        if (topPackage != null && topPackage != service.currentPackageName) {
            service.currentPackageName = topPackage
            withContext(Dispatchers.Main) {
                service.updateQuickBallVisibility(topPackage)
            }
        }
        delay(1_000)
    }
}
