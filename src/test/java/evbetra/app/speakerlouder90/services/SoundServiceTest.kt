/*
 * Robolectric tests that drive SoundService through a ServiceController and check what it does to
 * the loudness enhancer's gain, the notification channel and its overlay windows. start() creates
 * the service and delivers its first start command. It is the only place that sets the controller
 * field, which the @After method destroys, so every test must call start(). Tests then write
 * preferences, send "Off"/"On" intents, or touch views found in the shadow window manager.
 * Looper-driven effects are awaited with waitFor, which advances the paused main looper.
 */
package evbetra.app.speakerlouder90.services

import android.app.AppOpsManager
import android.app.Application
import android.app.NotificationManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Intent
import android.content.res.Resources
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.test.core.app.ApplicationProvider
import audio.BoostController
import audio.EqualizerController
import evbetra.app.speakerlouder90.ApplicationGlobal
import evbetra.app.speakerlouder90.R
import evbetra.app.speakerlouder90.activities.AppsListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowUsageStatsManager
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadow.api.Shadow
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SoundServiceTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val prefs get() = (app as ApplicationGlobal).preferences
    private lateinit var controller: ServiceController<SoundService>

    /**
     * The tests expect boost level × 100 here: 60 gives 6000, 30 gives 3000, 50 gives 5000, and
     * mute gives 0. The !! fails if the service has not yet created the enhancer.
     */
    private val gain get() = BoostController.loudnessEnhancer!!.targetGain.toInt()

    private fun start(): ServiceController<SoundService> {
        // The first command uses flags 0 and startId 1; later commands in the tests use startIds 2
        // and 3.
        controller = Robolectric.buildService(SoundService::class.java).create().startCommand(0, 1)
        return controller
    }

    @After
    fun stop() {
        // After destroy, the shared running flag must read false, so the next test starts from a
        // stopped service.
        controller.destroy()
        assertFalse(SoundServiceState.isRunning)
    }

    /**
     * Polls up to 400 times. Each round sleeps 10 ms of real time and moves the main looper 50 ms
     * forward, so about 20 s of looper time passes in all, enough for delayed posts such as the 3
     * s fade.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(400) {
            if (condition()) return
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        // One last check after the rounds run out turns a condition that never held into a test
        // failure.
        assertTrue(condition())
    }

    @Test
    fun notificationSwitchTurnsTheBoosterOffAndOn() {
        // The level is written before start so the service reads it when it is created: 60 gives
        // gain 6000.
        prefs.putInt(BoostController.BOOST_LEVEL, 60)
        start()
        assertTrue(SoundServiceState.isRunning)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertEquals(6000, gain)
        // The notification is posted under id 2, and while boosting it uses channel "play".
        assertEquals("play", notifications.getNotification(2).channelId)

        // "Off" mutes through the preferences, drops the gain to 0 and reposts notification 2 on
        // channel "pause"; "On" below reverses all three.
        controller.withIntent(Intent(app, SoundService::class.java).setAction("Off")).startCommand(0, 2)
        assertTrue(prefs.getBoolean("boost_mute", false))
        assertEquals(0, gain)
        assertEquals("pause", notifications.getNotification(2).channelId)

        controller.withIntent(Intent(app, SoundService::class.java).setAction("On")).startCommand(0, 3)
        assertFalse(prefs.getBoolean("boost_mute", true))
        assertEquals(6000, gain)
        assertEquals("play", notifications.getNotification(2).channelId)
    }

    @Test
    fun preferenceChangesMadeElsewhereReachTheRunningService() {
        start()
        // No start command is sent here: the change reaches the running service through the
        // preferences object alone, with no looper idling needed.
        prefs.putInt(BoostController.BOOST_LEVEL, 30)
        assertEquals(3000, gain)
        // Mute overrides the stored level: the gain becomes 0 although the level is still 30.
        prefs.putBoolean("boost_mute", true)
        assertEquals(0, gain)

        val eq = (app as ApplicationGlobal).eqSettings
        // Band 0 set to the settings' maximum shows up on the equalizer at half that value; a
        // maximum of 1500, for example, would read 750.
        prefs.putInt("eq_band_0", eq.eqMaxBand)
        assertEquals(eq.eqMaxBand / 2, EqualizerController.equalizer!!.getBandLevel(0).toInt())
    }

    /** Overlay and usage access granted, a selected app ([front], WhatsApp unless told) in front: the ball shows. */
    private fun startWithQuickBall(front: String = "com.whatsapp"): List<View> {
        // The ball needs overlay permission, the usage-stats app op allowed for this uid and
        // package, and a recent ACTIVITY_RESUMED event marking [front] as the foreground package.
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        shadowOf(app.getSystemService(UsageStatsManager::class.java)).addEvent(
            ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(front)
                .setEventType(UsageEvents.Event.ACTIVITY_RESUMED).setTimeStamp(System.currentTimeMillis()).build()
        )
        start()
        // The shadow window manager's list holds every view the service added as a window,
        // including the ball, the exclude target and, later, the panel.
        val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java)).views
        waitFor { windows.first { it.id == R.id.layout_quick_ball }.visibility == View.VISIBLE }
        return windows
    }

    /** The helper waits for the ball to show. */
    @Test
    fun ballShowsOverThisAppWhenItIsInFront() {
        // Passing the app's own package shows that this app also counts as a place where the ball
        // appears.
        startWithQuickBall(app.packageName)
    }

    /**
     * Read anew at each call so that each check sees the windows as they are at that moment, after
     * panels are added or removed.
     */
    private fun windows() = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java)).views

    @Test
    fun ballOpensItsPanelWhoseDialBoostsAndWhoseOpenButtonShowsTheAppsList() {
        val ball = startWithQuickBall().first { it.id == R.id.layout_quick_ball }
        ball.performClick()
        waitFor { windows().any { it.id == R.id.layout_expanded } }
        val panel = windows().first { it.id == R.id.layout_expanded }
        // The panel must be laid out first, because the touch below uses half the dial's width as
        // its x.
        waitFor { panel.findViewById<View>(R.id.seek_bar_boost).width > 0 }
        val dial = panel.findViewById<View>(R.id.seek_bar_boost)
        val now = SystemClock.uptimeMillis()
        // A DOWN and UP at the horizontal middle (x = width / 2, y = 0) sets the level to 50,
        // which gives gain 5000.
        dial.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, dial.width / 2f, 0f, 0))
        dial.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, dial.width / 2f, 0f, 0))
        assertEquals(50, prefs.getInt(BoostController.BOOST_LEVEL, -1))
        assertEquals(5000, gain)

        // The open button starts AppsListActivity, and afterwards the panel window is taken away.
        panel.findViewById<View>(R.id.tv_open).performClick()
        assertEquals(AppsListActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        waitFor { windows().none { it.id == R.id.layout_expanded } }
    }

    /** Opening the panel takes the ball off and puts it back on top, twice in one frame as well. */
    @Test
    fun openingThePanelKeepsTheBallOnScreen() {
        startWithQuickBall()
        // The two calls run without idling between them, so both take effect in the same frame;
        // after idle the ball must still be among the windows.
        controller.get().updateExpandedVisibility()
        controller.get().updateExpandedVisibility()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(windows().any { it.id == R.id.layout_quick_ball })
    }

    @Test
    fun quickBallShowsOverSelectedAppsHidesWhenSwitchedOffAndDropOnExcludeRemovesTheApp() {
        val windows = startWithQuickBall()
        val ball = windows.first { it.id == R.id.layout_quick_ball }
        // The exclude target is the one added window without an id.
        val exclude = windows.first { it.id == View.NO_ID }

        // Switching floating_widget_state hides and shows the ball at once, with no looper idling.
        prefs.putBoolean("floating_widget_state", false)
        assertEquals(View.GONE, ball.visibility)
        prefs.putBoolean("floating_widget_state", true)
        assertEquals(View.VISIBLE, ball.visibility)

        // Drag the ball's centre onto the exclude target and drop it there.
        val ballParams = ball.layoutParams as WindowManager.LayoutParams
        val target = exclude.layoutParams as WindowManager.LayoutParams
        // Offset that puts the ball's centre on the target's centre. With target x 400, target
        // width 200, ball width 100 and ball x 0, it is 400 + 100 − 50 − 0 = 450.
        val dx = target.x + exclude.measuredWidth / 2 - ball.measuredWidth / 2 - ballParams.x
        val dy = target.y + exclude.measuredHeight / 2 - ball.measuredHeight / 2 - ballParams.y
        val now = SystemClock.uptimeMillis()
        // Touch coordinates are relative to the ball, so DOWN at 0,0 and MOVE by dx,dy drags it by
        // that offset.
        ball.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        ball.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, dx.toFloat(), dy.toFloat(), 0))
        // The exclude target is shown only while a drag is in progress.
        assertEquals(View.VISIBLE, exclude.visibility)
        ball.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, dx.toFloat(), dy.toFloat(), 0))

        // Dropping on the target removes the front package from selected_packages, then hides both
        // the ball and the target.
        assertFalse("com.whatsapp" in prefs.getList("selected_packages"))
        assertEquals(View.GONE, ball.visibility)
        assertEquals(View.GONE, exclude.visibility)
        // Snapped to an edge; the ball fades 3 s after the last touch.
        assertTrue(ballParams.x == 0 || ballParams.x == Resources.getSystem().displayMetrics.widthPixels - ball.measuredWidth)
        // The fade to 0.7 is posted 3 s after the last touch, which waitFor reaches by advancing
        // the looper.
        waitFor { ball.alpha == 0.7f }
    }
}
